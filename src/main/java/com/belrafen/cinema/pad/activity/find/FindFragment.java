/*
 * Lazy-loaded fragment that fetches the category list for the recommend page and builds one tab
 * and one FindListContentFragment page per category. loadDataStart shows a progress dialog and
 * asks the presenter. On success the tabs are filled, or a toast appears when there is no data,
 * and then a 400 ms timer starts with FindDismissTimerListener. onFailure shows the no-network
 * view only when no pages exist yet. The retry button and tab selection are handled by separate
 * listener classes that receive this fragment, and hiding the fragment pauses and recycles the
 * pages.
 */
package com.belrafen.cinema.pad.activity.find;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.tortetec.exoplayer.view.ScrollViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.find.adapter.FindListContentFragmentPagerAdapter;
import com.belrafen.cinema.pad.activity.find.presenter.FindPresenterImpl;
import com.belrafen.cinema.pad.activity.find.presenter.IFindPresenter;
import com.belrafen.cinema.pad.activity.find.view.IFindView;
import com.belrafen.cinema.pad.base.PumpkinBaseLazyFragment;
import com.belrafen.cinema.pad.entity.shortmovie.RenewCategoryTypeEntity;
import com.belrafen.cinema.pad.entity.shortmovie.SplendidEntityResult;
import com.belrafen.cinema.pad.utils.TimerUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends PumpkinBaseLazyFragment implements IFindView {

    private static final String TAG = "FindFragment";
    private ScrollViewPager viewPager;
    private TabLayout tabLayout;
    private View noNetLayout;
    private Button refreshButton;
    private IFindPresenter presenter;
    private FindListContentFragmentPagerAdapter pagerAdapter;
    List<BaseFragment> fragments;
    RenewCategoryTypeEntity categoryTypeEntity;
    TabViewHolder tabViewHolder;

    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find,container,false);
    }

    @Override
    protected void findViewById(View view) {
        // The presenter is created during view binding, so loadDataStart skips the request if it
        // runs before this.
        presenter = new FindPresenterImpl(this);
        noNetLayout = view.findViewById(R.id.find_nonet_view);
        viewPager = view.findViewById(R.id.find_viewpager);
        tabLayout = view.findViewById(R.id.find_tablayout);
        // tabSelectedListener is set by a field initializer, so it already exists when the views
        // are bound here even though it is declared further down.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        refreshButton = view.findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(new FindFragmentRetryListener(this));
    }

    @Override
    public void loadDataStart() {
        // fragments is created once and kept across reloads; showCategories clears it before
        // refilling it.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        if (presenter != null) {
            showProgressDialog(getActivity());
            presenter.loadFindTypeList("RECOMMEND_PAGE");
        }
    }

    TabLayout.OnTabSelectedListener tabSelectedListener = new FindTabSelectedListener(this);

    @Override
    protected void noNetView() {
        noNetLayout.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void getFindTypeListSuccess(RenewCategoryTypeEntity categoryTypeResult) {
        // The no-network view is hidden for any successful response, empty or not.
        noNetLayout.setVisibility(View.GONE);
        // A null result, null content and an empty list all count as no data, and the pages
        // already built stay as they are.
        if (categoryTypeResult == null || categoryTypeResult.content == null || categoryTypeResult.content.size() == 0){
            ToastUtil.showToast(R.string.text_no_data,2000);
        } else {
            showCategories(categoryTypeResult);
        }
        TimerUtil.timer(400, new FindDismissTimerListener(this));
    }

    @Override
    public void getFindListSuccess(SplendidEntityResult splendidEntityResult) {

    }

    @Override
    public void onFailure() {
        dismissProgressDialog();
        // When pages are already shown, a failure only shows a toast so the current content stays
        // visible; otherwise the no-network view and the retry button cover the screen.
        if (fragments != null && fragments.size() > 0){
            ToastUtil.showToast(R.string.text_no_network,2000);
        } else {
            noNetLayout.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.VISIBLE);
        }
    }

    private void showCategories(RenewCategoryTypeEntity categoryTypeResult){
        categoryTypeEntity = categoryTypeResult;
        // titles is indexed in step with fragments, so category i, page i and tab i line up.
        String[] titles = new String[categoryTypeEntity.content.size()];
        // Clearing first makes a reload replace the pages instead of appending to them.
        fragments.clear();
        for (int i = 0; i < categoryTypeEntity.content.size(); i++) {
            //设置viewpager对应的fragment
            FindListContentFragment fragment = new FindListContentFragment();
            fragment.setScrollViewPager(viewPager);
            //设置分类id
            fragment.setCategoryId(categoryTypeEntity.content.get(i).category_id);
            fragments.add(fragment);
            //将title添加到数组中
            titles[i] = categoryTypeEntity.content.get(i).category_name;
        }
        pagerAdapter = new FindListContentFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so once built, every category page is kept
        // instead of being destroyed when scrolled away.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views in setupTabs
        // have to be applied after this call.
        tabLayout.setupWithViewPager(viewPager);
        setupTabs(titles);
    }

    class TabViewHolder {
        TextView title;

        public TabViewHolder(View v) {
            title = v.findViewById(R.id.tv_tab_name);
        }
    }


    /**
     * 设置tab样式
     */
    private void setupTabs(String[] titles) {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // After the loop, tabViewHolder holds the views of the last tab that got a custom view.
        tabViewHolder = null;
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.findlist_content_tab);
                View view = tab.getCustomView();
                if (view != null) {
                    tabViewHolder = new TabViewHolder(tab.getCustomView());
                    tabViewHolder.title.setText(titles[i]);
                    // The first tab starts selected to match setCurrentItem(0), with 21 sp bold
                    // text; the other tabs get 19 sp normal text.
                    if (i == 0) {
                        tabViewHolder.title.setSelected(true);
                        tabViewHolder.title.setTextSize(21);
                        tabViewHolder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        tabViewHolder.title.setSelected(false);
                        tabViewHolder.title.setTextSize(19);
                        tabViewHolder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding does any work here; nothing is resumed when the fragment is shown again.
        if (hidden && fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                // The casts below rely on showCategories putting only FindListContentFragment
                // instances into fragments.
                if (fragments.get(i) != null) {
                    ((FindListContentFragment) fragments.get(i)).pause();
                    ((FindListContentFragment) fragments.get(i)).recycled();
                }
            }
        }
    }
}
