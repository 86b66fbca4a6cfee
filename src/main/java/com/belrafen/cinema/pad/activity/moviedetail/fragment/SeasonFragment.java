/*
 * Splits a season's episodes into tabs of 45, each backed by a CollectionFragment, inside a
 * ViewPager linked to a TabLayout. The setters must run before the view is built, because
 * setupPager reads seasonEntity, movieIndex, movieId and the click listener when it creates the
 * tabs. It then opens the tab that holds the current episode. Tab taps are found by reaching each
 * tab's view through reflection; tab taps and page swipes both go to logTabClick, which picks a
 * log code by whether this is the detail page.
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
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeriesEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 电视剧Item 页
 */
public class SeasonFragment extends PumpkinBaseLazyFragment {

    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private int movieIndex = 0;//当前影片的列表位置
    public List<MovieSeriesEntity> movie_series_list;
    private CollectionFragment.OnClickListener clickListener;
    private MovieSeasonEntity seasonEntity;
    private String movieId;
    /**
     * Passed unchanged to each CollectionFragment.
     */
    private int seasonId;  //季id
    /**
     * Tab opened first; setSelectedIndex presets it, and setupPager may overwrite it from
     * movieIndex.
     */
    private int selectedIndex = 0;
    /**
     * Passed to each CollectionFragment as its season index.
     */
    private int seasonIndex = 0;
    private DramaFragment dramaFragment;
    private boolean isMovieDetail;  //是否在详情页

    /**
     * Parallel to tabTitles: one CollectionFragment per title, in the same order.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> tabTitles = new ArrayList<>();

    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_drama, null);
        return inflate;
    }

    /**
     * setupPager has to run first, because tabs exist only after setupWithViewPager.
     */
    @Override
    protected void findViewById(View inflate) {
        viewPager = inflate.findViewById(R.id.fragment_drama_viewpager);
        tabLayout = (TabLayout) inflate.findViewById(R.id.fragment_drama_tab);
        setupPager();
        initTabClickListeners();
    }

    public void setDramaFragment(DramaFragment dramaFragment) {
        this.dramaFragment = dramaFragment;
    }

    /**
     * Stored here, read later by setupPager; calling it after the view is built has no effect on
     * the tabs.
     */
    public void setEntity(List<MovieSeriesEntity> movie_series_list, int seasonId, CollectionFragment.OnClickListener clickListener, MovieSeasonEntity movieDetail) {
        this.clickListener = clickListener;
        this.movie_series_list = movie_series_list;
        this.seasonId = seasonId;
        this.seasonEntity = movieDetail;
    }

    public void setMovieDetail(boolean isOK) {
        this.isMovieDetail = isOK;
    }

    /**
     * 设置MovieId，跟当前影片在全部影片列表中的位置
     *
     * @param movieId
     * @param index
     */
    public void setMovieId(String movieId, int index) {
        // movieIndex is compared against the 45-episode ranges in setupPager to choose the opening
        // tab.
        this.movieId = movieId;
        this.movieIndex = index;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }


    /**
     * 初始化TabLayout点击事件，为TabLayout的View 设置Tag，与监听
     */
    private void initTabClickListeners() {
        // Each tab's view gets its index as a tag and a listener that logs the tap.
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tabView = tabLayout.getTabAt(i);
            if (tabView == null) {
                // A missing tab ends the whole loop, so later tabs get no listener.
                return;
            }
            Class<? extends TabLayout.Tab> tabClass = tabView.getClass();
            try {
                // The tab's view is not public, so it is read from the "view" field by reflection.
                Field tabField = tabClass.getDeclaredField("view");
                tabField.setAccessible(true);
                View view = (View) tabField.get(tabView);
                if (view == null) {
                    return;
                }
                view.setTag(i);
                view.setOnClickListener((v) -> {
                    int tabIndex = (Integer) view.getTag();
                    logTabClick(true, tabIndex);
                });
            } catch (Exception e) {
                // A failure is printed and the loop moves on to the next tab.
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置ViewPager，TabLayout
     */
    private void setupPager() {
        // Without a season entity, or with an update count of 0, no tabs are made and the pager is
        // set up empty.
        if (seasonEntity != null) {
            int updateCount = seasonEntity.movie_update_number;
            if (updateCount > 0) {
                // Full pages of 45 plus a remainder; for example, 100 episodes give 2 full pages
                // and 10 left over, titled "1 - 45", "46 - 90" and "91 - 100".
                int pageCount = updateCount / 45;
                int lastCount = updateCount % 45;
                if (pageCount > 0) {
                    for (int i = 0; i < pageCount; i++) {
                        tabTitles.add(i * 45 + 1 + " - " + 45 * (i + 1));
                        // A full page is chosen when movieIndex is strictly between i*45 and
                        // 45*(i+1); for example, 50 picks tab 1.
                        if (movieIndex > i * 45 && movieIndex < 45 * (i + 1)) {
                            selectedIndex = i;
                        }
                    }
                    if (lastCount > 0) {
                        tabTitles.add(pageCount * 45 + 1 + " - " + (lastCount + pageCount * 45));
                        // The last, partial page uses an inclusive lower bound; for example, with
                        // 100 episodes a movieIndex from 90 to 99 picks tab 2.
                        if (movieIndex >= pageCount * 45 && movieIndex < (lastCount + pageCount * 45)) {
                            selectedIndex = tabTitles.size() - 1;
                        }
                    }
                } else if (lastCount > 0) {
                    // Fewer than 45 episodes give a single tab, which is always the one selected.
                    tabTitles.add(1 + " - " + lastCount);
                    selectedIndex = 0;
                }


                // Each tab's fragment gets its page index plus the shared season data, ids and
                // click listener.
                for (int i = 0; i < tabTitles.size(); i++) {
                    CollectionFragment collectionFragment = new CollectionFragment();
                    collectionFragment.setIndex(i);
                    collectionFragment.setMovieSeasonEntity(seasonEntity);
                    collectionFragment.setSeasonIndex(seasonIndex);
                    collectionFragment.setSeasonPosition(seasonEntity.movie_season_now_number);
                    collectionFragment.setMovie_id(movieId);
                    collectionFragment.setSeasonId(seasonId);
                    collectionFragment.setDramaFragment(dramaFragment);
                    collectionFragment.setOnClickListener(clickListener);
                    fragments.add(collectionFragment);
                }

            }
        }

        // The adapter reads fragments and tabTitles from this fragment.
        pagerAdapter = new SeasonPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The opening tab is set after setupWithViewPager so the TabLayout shows the same
        // selection.
        viewPager.setCurrentItem(selectedIndex);
        // The listener is added after setCurrentItem, so the first selection is not logged as a
        // page change.
        viewPager.addOnPageChangeListener(new SeasonPageChangeListener(this));
    }

    @Override
    public void loadDataStart() {

    }

    @Override
    protected void noNetView() {

    }

    /**
     * 选集合集点击事件log
     *
     * @param isSelectDramaPage 区分两种日志类型（点击Tab时为 true）
     * @param tabIndex          点击合集位置
     */
    final void logTabClick(boolean isSelectDramaPage, int tabIndex) {
        // Two flags choose one of four log codes, and the tab index is logged counting from 1; for
        // example, tabIndex 2 is logged as "3".
        if (isMovieDetail) {
            if (isSelectDramaPage) {
                VCLogGlobal.getInstance().setActionLog("BBC9", (tabIndex + 1) + "");
            } else {
                VCLogGlobal.getInstance().setActionLog("BBC10", (tabIndex + 1) + "");
            }
        } else {
            if (isSelectDramaPage) {
                VCLogGlobal.getInstance().setActionLog("BC3", (tabIndex + 1) + "");
            } else {
                VCLogGlobal.getInstance().setActionLog("BC4", (tabIndex + 1) + "");
            }
        }
    }
}
