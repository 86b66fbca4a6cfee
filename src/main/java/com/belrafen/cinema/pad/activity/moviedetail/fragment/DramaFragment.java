/*
 * Shows a movie's seasons as tabbed ViewPager pages, one per non-empty season in
 * movie_season_list. The caller passes data through setEntity and setMovieDetail before the view
 * is built; findViewById then builds the pages in initDramaData, using a SeasonFragment for
 * seasons with more than 45 updated episodes and a CollectionFragment otherwise. Because empty
 * seasons are skipped, page numbers and list indices differ, and seasonIndexOfPage and
 * updateViewpager convert between them. When flag is set, tab clicks are logged through reflection
 * on each tab's view.
 */
package com.belrafen.cinema.pad.activity.moviedetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.belrafen.vclog.VCLogGlobal;

import com.google.android.material.tabs.TabLayout;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.base.PumpkinBaseLazyFragment;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailEntity;
import com.belrafen.cinema.pad.view.customdialog.PlayListDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DramaFragment extends PumpkinBaseLazyFragment {
    private FragmentPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private CollectionFragment.OnClickListener onClickListener;
    private int movieType;
    private String movieId;
    /**
     * Pages and their tab titles, appended together so entry n of each belongs to the same season;
     * setBBC8Log takes the tab count from titles.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * Passed straight to setCurrentItem, so it is read as a page number, not a movie_season_list
     * index.
     */
    private int mSeriesIndex;
    /**
     * Set by setMovieDetail; turns on tab click logging and is handed to each SeasonFragment.
     */
    boolean flag;
    MovieDetailEntity movieDetailEntity;
    PlayListDialog.OnPlayListClickListener onPlayListClickListener;

    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_drama, null);
    }

    @Override
    protected void noNetView() {

    }

    @Override
    protected void findViewById(View view) {

        viewPager = view.findViewById(R.id.fragment_drama_viewpager);
        tabLayout = view.findViewById(R.id.fragment_drama_tab);
        // initDramaData needs the pager and tabs found above, and setBBC8Log needs the tabs it
        // creates. setEntity and setMovieDetail must run before this point.
        initDramaData();

        if (flag) {
            setBBC8Log(tabLayout);
        }
    }

    /**
     * Values are only stored here; the pages built from them are made once, in findViewById.
     */
    public void setEntity(int index, int movieType, String movieId, MovieDetailEntity movieDetailEntity, CollectionFragment.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        this.movieDetailEntity = movieDetailEntity;
        this.mSeriesIndex = index;
        this.movieType = movieType;
        this.movieId = movieId;
    }

    public void setMovieDetail(boolean flag) {
        this.flag = flag;
    }

    public void setOnPlayListClickListener(PlayListDialog.OnPlayListClickListener onPlayListClickListener) {
        this.onPlayListClickListener = onPlayListClickListener;
    }

    @Override
    public void loadDataStart() {

    }


    private void initDramaData() {

        // With no entity or no seasons the pager still gets an adapter, just with no pages.
        if (movieDetailEntity != null && movieDetailEntity.movie_season_list != null && movieDetailEntity.movie_season_list.size() > 0) {
            for (int i = 0; i < movieDetailEntity.movie_season_list.size(); i++) {

                if (!movieDetailEntity.movie_season_list.get(i).isEmpty) {
                    titles.add(movieDetailEntity.movie_season_list.get(i).movie_name);

                    // Long seasons use the paged season view, short ones the plain episode collection
                    if (movieDetailEntity.movie_season_list.get(i).movie_update_number > 45) {
                        SeasonFragment seasonFragment = new SeasonFragment();
                        // The SeasonFragment gets the list index i, not its page number.
                        seasonFragment.setSelectedIndex(i);
                        seasonFragment.setMovieDetail(flag);
                        seasonFragment.setEntity(movieDetailEntity.movie_season_list.get(i).movie_series_list, movieDetailEntity.movie_season_list.get(i).movie_id, onClickListener, movieDetailEntity.movie_season_list.get(i));
                        seasonFragment.setMovieId(movieId, movieType);
                        seasonFragment.setDramaFragment(this);
                        fragments.add(seasonFragment);
                    } else {
                        CollectionFragment collectionFragment = new CollectionFragment();
                        collectionFragment.setIndex(-1);
                        collectionFragment.setOnClickListener(onClickListener);
                        collectionFragment.setMovieSeasonEntity(movieDetailEntity.movie_season_list.get(i));
                        collectionFragment.setSeasonIndex(i);
                        collectionFragment.setSeasonPosition(movieDetailEntity.movie_season_list.get(i).movie_season_now_number);
                        collectionFragment.setMovie_id(movieId);
                        collectionFragment.setDramaFragment(this);
                        collectionFragment.setSeasonId(movieDetailEntity.movie_season_list.get(i).movie_id);
                        fragments.add(collectionFragment);
                    }

                }
            }
        }
        pagerAdapter = new DramaPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(mSeriesIndex);
        // Added after setCurrentItem, so the initial page choice does not reach this listener.
        viewPager.addOnPageChangeListener(new DramaPageChangeListener(this));
    }

    /**
     * The movie_season_list index of a page. Empty seasons get no page (initDramaData), so it is
     * the season at the same count of non-empty seasons.
     */
    int seasonIndexOfPage(int page) {
        // With seasons [A, empty, B] and page 1, index steps to 0 (A, p becomes 0), 1 (empty, p
        // stays 0), 2 (B, p becomes 1) and 2 is returned. page must be below the count of
        // non-empty seasons, or get runs past the list end.
        int index = -1;
        for (int p = -1; p < page; ) {
            if (!movieDetailEntity.movie_season_list.get(++index).isEmpty) {
                p++;
            }
        }
        return index;
    }

    /**
     * Returns the current page number, which counts only non-empty seasons; seasonIndexOfPage maps
     * it to a list index.
     */
    public int getmSeriesIndex() {
        return viewPager.getCurrentItem();
    }

    /**
     * Matches seasonId against each non-empty season's movie_id. When several match, the last one wins. No
     * match leaves the page unchanged.
     */
    public void updateViewpager(int seasonId) {
        // page counts non-empty seasons seen so far, so index ends as a page number in
        // initDramaData's order; seasons [empty, id 7, id 9] with seasonId 9 give page 1.
        int index = -1;
        int page = 0;
        if (movieDetailEntity != null && movieDetailEntity.movie_season_list != null && movieDetailEntity.movie_season_list.size() > 0) {
            for (int i = 0; i < movieDetailEntity.movie_season_list.size(); i++) {
                if (movieDetailEntity.movie_season_list.get(i).isEmpty) {
                    continue;
                }
                if (seasonId == movieDetailEntity.movie_season_list.get(i).movie_id) {
                    index = page;
                }
                page++;
            }
        }
        if (index != -1) {
            viewPager.setCurrentItem(index);
        }
    }

    //点击打点
    private void setBBC8Log(TabLayout tabLayout) {
        // Tabs are fetched by position, one per title; a missing tab or tab view ends the loop for
        // all later tabs.
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) return;
            Class c = tab.getClass();
            try {
                // The tab's view is not public, so it is reached by reflection
                Field field = c.getDeclaredField("view");
                field.setAccessible(true);
                View view = (View) field.get(tab);
                if (view == null) {
                    return;
                }
                view.setTag(i);
                view.setOnClickListener(v -> setBBC7Log(true));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * true writes BBC7 and false writes BBC8, both with movieId; the tab clicks above pass true.
     */
    final void setBBC7Log(boolean enter) {
        if (enter) {
            VCLogGlobal.getInstance().setActionLog("BBC7", movieId);
        } else {
            VCLogGlobal.getInstance().setActionLog("BBC8", movieId);
        }
    }
}
