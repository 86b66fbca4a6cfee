/*
 * Shows movie categories as tabs over a pager, with one SubClassifyFragment page per category.
 * onCreateView wires the views and a MovieClassifyPresenterImpl, then loadClassifyData either asks
 * for the category list or, if it was already asked for, rebuilds the tabs from the list it kept.
 * The reply arrives in getMovieClassifyTypeData, which stores the categories and calls setupTabs.
 * loadError for task 1 shows the empty view and allows a new request, and the refresh button in
 * that view sends the request again when the network check passes.
 */
package com.belrafen.cinema.pad.activity.classify;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.classify.presenter.MovieClassifyPresenter;
import com.belrafen.cinema.pad.activity.classify.presenter.MovieClassifyPresenterImpl;
import com.belrafen.cinema.pad.activity.classify.view.MovieClassifyView;
import com.belrafen.cinema.pad.base.PumpkinBaseFragment;
import com.belrafen.cinema.pad.entity.classify.ClassifyEntity;
import com.belrafen.cinema.pad.entity.classify.ClassifyResult;
import com.belrafen.cinema.pad.entity.common.MoviesResult;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.view.ColorTrackTabLayout;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：电影分类fragment 。
 */

public class ClassifyFragment extends PumpkinBaseFragment implements MovieClassifyView ,View.OnClickListener{

    //tablayout展示的数据
    private List<ClassifyEntity> classifyEntities;
    //方便展示错误界面的问题
    private View emptyView = null;
    /**
     * 刷新按钮
     */
    private Button refreshButton;
    //控制电影的分类逻辑
    private MovieClassifyPresenter presenter;

    private ColorTrackTabLayout tabLayout;

    private ViewPager viewPager;

    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_classify, container, false);
        presenter = new MovieClassifyPresenterImpl(this);

        tabLayout = (ColorTrackTabLayout) view.findViewById(R.id.tablayout_classify);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_classify);

        emptyView = view.findViewById(R.id.empty_view);
        refreshButton = (Button) view.findViewById(R.id.btn_refresh);
        refreshButton.setVisibility(View.VISIBLE);
        refreshButton.setOnClickListener(this);
        loadClassifyData();
        return view;
    }

    /**
     * Set once the category request is sent and cleared by loadError for task 1. While it is set,
     * a view rebuilt by onCreateView gets its tabs from classifyEntities and makes no new request.
     * The refresh button sends a request without looking at it.
     */
    private boolean requested;

    /**
     * With no connection the empty view is shown and nothing is sent. The flag is set only after a
     * request goes out, so the next view creation tries again.
     */
    private void loadClassifyData() {
        if (!requested) {
            if (NetworkUtil.isConnectNetwork(getActivity())) {
                emptyView.setVisibility(View.GONE);
                presenter.loadClassifyType("pumpkin://belrafen.cn/epg/category");
                requested = true;
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }else {
            setupTabs();
        }
    }

    /**
     * Does nothing when there are no categories. Otherwise it rebuilds fragments from scratch in
     * category order, so page i matches entry i, then attaches a new adapter and selects the first
     * tab. Each page gets the category id, the button name as its display name, the button id and
     * the show flag, in that order.
     */
    private void setupTabs(){
        if(classifyEntities == null || classifyEntities.size() == 0){
            return;
        }
        if(fragments != null){
            fragments.clear();
        }
        for (int i = 0; i < classifyEntities.size(); i++) {
            SubClassifyFragment fragment = new SubClassifyFragment();
            fragment.setSubClassifyData(classifyEntities.get(i).category_id,
                    classifyEntities.get(i).category_view_button_name,
                    classifyEntities.get(i).category_view_button_id,
                    classifyEntities.get(i).category_view_button_show);
            fragments.add(fragment);
        }
        // The child fragment manager ties the pages to this fragment rather than to the activity.
        ClassifyPagerAdapter adapter = new ClassifyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setCurrentItem(0);
        // Selecting a tab logs action C13 with that tab's category id and enlarges its label to
        // text_20. Unselected and reselected tabs get text_18. For example, selecting tab 2 logs
        // classifyEntities.get(2).category_id.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                VCLogGlobal.getInstance().setActionLog("C13", classifyEntities.get(tab.getPosition()).category_id + "");
                tabLayout.getColorTrackView(tab.getPosition()).setTextSize((int) getActivity().getResources().getDimension(R.dimen.text_20));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabLayout.getColorTrackView(tab.getPosition()).setTextSize((int) ClassifyFragment.this.getActivity().getResources().getDimension(R.dimen.text_18));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                tabLayout.getColorTrackView(tab.getPosition()).setTextSize((int) ClassifyFragment.this.getActivity().getResources().getDimension(R.dimen.text_18));

            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void getMovieClassifyData(MoviesResult result) {

    }

    /**
     * Serves the fragments built in setupTabs. Count and titles come from classifyEntities, which
     * setupTabs matches in length to fragments.
     */
    private class ClassifyPagerAdapter extends FragmentPagerAdapter {

        public ClassifyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null?0:classifyEntities.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return classifyEntities.get(position).category_name;
        }
    }
    /**
     * A null or empty reply returns early, so any tabs already built stay as they are.
     */
    @Override
    public void getMovieClassifyTypeData(ClassifyResult result) {
        if(result == null || result.content == null || result.content.size() <=0 ){
            return;
        }
        classifyEntities = result.content;
        setupTabs();
    }

    /**
     * Every error closes the progress dialog. Only task 1 also resets requested and shows the
     * empty view.
     */
    @Override
    public void loadError(int taskId) {
        dismissProgressDialog();
        if(taskId == 1){
            requested = false;
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                // On failure the empty view stays visible and a toast with duration 2000 asks the
                // user to check the network.
                if (NetworkUtil.isNetworkValidate(getActivity())) {
                    emptyView.setVisibility(View.GONE);
                    if (presenter != null) {
                        presenter.loadClassifyType("pumpkin://belrafen.cn/epg/category");
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                }
                break;
        }
    }

}
