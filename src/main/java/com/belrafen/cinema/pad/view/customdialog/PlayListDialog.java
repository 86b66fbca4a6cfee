/*
 * Shows a title's play list as a dialog docked to the right edge, a third of the longer screen
 * side wide. The host sets the chosen indices, the movie id and the listener before showing.
 * onCreateView then picks one child fragment from the detail data: the drama list, a season list
 * for long seasons, or a plain episode collection. It puts that fragment in a ViewPager and
 * applies the immersive flags and cancel rules. onActivityCreated sizes the window afterwards.
 * Episode taps go through clickListener, and closing the dialog reaches the host through
 * notifyDismiss.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.moviedetail.adapter.DetailFragmentAdapter;
import com.belrafen.cinema.pad.activity.moviedetail.fragment.CollectionFragment;
import com.belrafen.cinema.pad.activity.moviedetail.fragment.DramaFragment;
import com.belrafen.cinema.pad.activity.moviedetail.fragment.SeasonFragment;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MovieSeriesListEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeriesEntity;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放列表dialog
 */
public class PlayListDialog extends DialogFragment {
    /**
     * Used for toasts and screen-size lookups; it comes from the constructor, not from the
     * fragment's host.
     */
    private Context context;
    /**
     * Both stay -1 until setChoiceIndex is called. seriesIndex also becomes the ViewPager's
     * starting page, and seasonIndex is forwarded to the drama or season fragment.
     */
    private int seriesIndex = -1;
    private int seasonIndex = -1;
    private String movieId;
    private ViewPager viewPager;

    /**
     * Pages for the ViewPager. onCreateView adds at most one fragment, and none when the season
     * list is null or empty.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MovieDetailEntity movieDetail;
    private MovieSeasonEntity movieSeason;
    private ProgressBar progressBar;

    /**
     * onCreateView reads movieDetail without a null check, and configureDialog treats a null
     * movieSeason as having no data.
     */
    public PlayListDialog(@NonNull Context context,MovieDetailEntity movieDetail,MovieSeasonEntity movieSeason) {
        this.context=context;
        this.movieDetail=movieDetail;
        this.movieSeason=movieSeason;
    }

    /**
     * OnSeriesItemClick and OnSeasonItemClick are only passed on to DramaFragment here; this
     * dialog itself calls notifyDismiss when it closes.
     */
    public interface OnPlayListClickListener {
        void OnSeriesItemClick(MovieSeriesListEntity.ContentBean.MovieSeriousListBean series, int index, int seasonPostion, int movie_season_now_number);

        void OnSeasonItemClick(MovieSeasonEntity season,int seasonIndex);

        void notifyDismiss();
    }

    /**
     * Must run before the view is created, because onCreateView reads both values only once.
     */
    public void setChoiceIndex(int seriesIndex, int seasonIndex) {
        this.seriesIndex = seriesIndex;
        this.seasonIndex = seasonIndex;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    /**
     * Read during onCreateView, so it must be set before showing or DramaFragment receives null.
     */
    public OnPlayListClickListener mOnPlayListClickListener;

    public void setOnPlayListClickListener(OnPlayListClickListener onPlayListClickListener) {
        mOnPlayListClickListener = onPlayListClickListener;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    /**
     * Like hideBottomUIMenu on API 19+, but it also lays content out as if the status and
     * navigation bars were absent.
     */
    private void hideSystemUi(View decorView) {
        if (Build.VERSION.SDK_INT >= 19) {
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.play_list_layout, null);
        viewPager = view.findViewById(R.id.play_list_viewpager);
        TextView dialogTitle = view.findViewById(R.id.dialog_title);

        progressBar = view.findViewById(R.id.progressBar);
        // The title appears only when there is exactly one season; a null list or any other size
        // hides it.
        if(movieDetail.movie_season_list != null && movieDetail.movie_season_list.size()==1){
            dialogTitle.setVisibility(View.VISIBLE);
        }else{
            dialogTitle.setVisibility(View.GONE);
        }
        // A value of 1 selects the drama list, built from the current indices and the whole detail
        // entity. The progress bar is hidden on every branch, so it never stays visible.
        if (movieDetail.movie_season_is_show == 1) {
            DramaFragment dramaFragment = new DramaFragment();;
            dramaFragment.setEntity(seriesIndex, seasonIndex, movieId, movieDetail, clickListener);
            dramaFragment.setOnPlayListClickListener(mOnPlayListClickListener);
            fragments.add(dramaFragment);
            progressBar.setVisibility(View.GONE);
        } else {
            if (movieDetail.movie_season_list != null) {
                progressBar.setVisibility(View.GONE);
                if (movieDetail.movie_season_list.size() > 0) {
                    // Only the first season is checked. More than 45 episodes gives a
                    // SeasonFragment; 45 or fewer, or a null episode list, gives a
                    // CollectionFragment. For example, 46 episodes gives SeasonFragment and 45
                    // gives CollectionFragment.
                    if (movieDetail.movie_season_list.get(0).movie_series_list != null && movieDetail.movie_season_list.get(0).movie_series_list.size() > 45) {
                        SeasonFragment mSeasonFragment = new SeasonFragment();
                        mSeasonFragment.setEntity(movieDetail.movie_season_list.get(0).movie_series_list,
                                movieDetail.movie_season_list.get(0).movie_id, clickListener,movieSeason);
                        mSeasonFragment.setMovieId(movieId,seasonIndex);
                        fragments.add(mSeasonFragment);
                    } else {
                        CollectionFragment collectionFragment = new CollectionFragment();
                        // Index -1 and season index 0 are passed regardless of the values set
                        // through setChoiceIndex.
                        collectionFragment.setIndex(-1);
                        collectionFragment.setSeasonIndex(0);
                        collectionFragment.setMovie_id(movieId);
                        collectionFragment.setSeasonPosition(movieDetail.movie_season_list.get(0).movie_season_now_number);
                        collectionFragment.setMovieSeasonEntity(movieDetail.movie_season_list.get(0));
                        collectionFragment.setSeasonId(movieDetail.movie_season_list.get(0).movie_id);
                        collectionFragment.setOnClickListener(clickListener);
                        fragments.add(collectionFragment);
                    }
                }
            } else {
                // With no season list the pager itself is hidden, and configureDialog then shows
                // the no-data toast.
                progressBar.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
            }
        }
        // The child fragment manager makes the pages belong to this dialog rather than to the host
        // activity.
        DetailFragmentAdapter adapter = new DetailFragmentAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        // ViewPager clamps the requested item to the adapter's range, so any seriesIndex,
        // including -1, shows the single page when there is one.
        viewPager.setCurrentItem(seriesIndex);
        // The DialogFragment has already created its dialog before building the view, so
        // getDialog() is usable for window flags and listeners here.
        hideBottomUIMenu();
        configureDialog();
        return view;
    }

    /**
     * <p>隐藏虚拟按键</p>
     */
    protected void hideBottomUIMenu() {
        //for new api versions.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = this.getDialog().getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {

            View decorView = this.getDialog().getWindow().getDecorView();

            int uiOptions;

            // Fullscreen plus hidden navigation with IMMERSIVE_STICKY: a swipe brings the bars
            // back only briefly instead of clearing these flags.
            uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Episode clicks: when online the dialog closes and the episode is reported.
     */
    CollectionFragment.OnClickListener clickListener = new PlayListItemClickListener(this);

    public void setSeriesAdapterData(List<MovieSeriesEntity> data, int seasonIndex) {
    }

    /**
     * Tells the host about every dismissal that reaches the fragment. DismissLister makes the same
     * call when it is the listener registered on the dialog.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnPlayListClickListener != null) {
            mOnPlayListClickListener.notifyDismiss();
        }
    }

    private void configureDialog() {
        // Missing data only shows a toast and returns early, so the outside-touch, cancel and
        // back-key setup below is skipped in that case.
        if (movieDetail == null || movieSeason == null) {
            Toast.makeText(context, R.string.text_no_data, Toast.LENGTH_SHORT).show();
            return;
        }
        if (movieDetail.movie_season_list == null || movieDetail.movie_season_list.size() == 0) {
            Toast.makeText(context, R.string.text_no_data, Toast.LENGTH_SHORT).show();
            return;
        }
        getDialog().setCanceledOnTouchOutside(true);
        setCancelable(true);
        DismissLister dismissLister = new DismissLister();
        getDialog().setOnDismissListener(dismissLister);
        // Back dismisses the dialog and consumes the key. Every other key returns false, so the
        // dialog's default handling still runs.
        getDialog().setOnKeyListener((dialogInterface,keyCode,keyEvent)-> {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                dismiss();
                return true;
                default:
                return false;
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        // Width uses the longer screen side in either orientation: 1080x1920 and 1920x1080 both
        // use 1920, which gives 640 px.
        int height = ScreenUtils.getScreenWidth(context);
        if (ScreenUtils.getScreenWidth(context) < ScreenUtils.getScreenHeight(context)) {
            height = ScreenUtils.getScreenHeight(context);
        }
        double d = height;
        // The cast applies to d before the division, so this is integer division that drops the
        // remainder; for example, 2000 / 3 gives 666.
        attributes.width = (int) d / 3;
        attributes.height = LinearLayout.LayoutParams.MATCH_PARENT;
        // Full height, docked on the right edge, with the RightToLeftAnimation style for the
        // window animations.
        attributes.gravity = Gravity.RIGHT;
        attributes.windowAnimations = R.style.RightToLeftAnimation;
        getDialog().getWindow().setAttributes(attributes);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.play_dialog_bg);
    }

    /**
     * configureDialog registers this on the dialog only when data was present; it forwards the
     * dismissal to the host listener in the same way onDismiss does.
     */
    public class DismissLister implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (mOnPlayListClickListener != null) {
                mOnPlayListClickListener.notifyDismiss();
            }
        }
    }
}
