/*
 * Builds a screen with two tabbed pages of channel lists plus buttons for a random channel, search
 * and the user's own hall. While the two pages are created a shimmering skeleton is shown, and the
 * callback the pages share hides it. The random button asks the presenter for a channel.
 * randomChannel then opens an official channel in the live player, opens the user's own channel
 * directly, or asks the presenter to join, whose answer arrives in joinChannel. viewSource is
 * passed on to opened screens and kept across instance-state saves.
 */
package com.belrafen.cinema.pad.activity.search.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import cn.belrafen.vclog.VCLogGlobal;

import com.google.android.material.tabs.TabLayout;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.find.adapter.FindListContentFragmentPagerAdapter;
import com.belrafen.cinema.pad.activity.privatelive.PrivateLiveActivity;
import com.belrafen.cinema.pad.activity.search.MineProjectionHallActivity;
import com.belrafen.cinema.pad.activity.search.SearchPvtLiveActivity;
import com.belrafen.cinema.pad.activity.search.presenter.GetChannelByTypePresenter;
import com.belrafen.cinema.pad.activity.search.presenter.GetChannelByTypePresenterImpl;
import com.belrafen.cinema.pad.activity.search.view.GetChannelByTypeView;
import com.belrafen.cinema.pad.activity.videoplay.LiveActivityNewPlayer;
import com.belrafen.cinema.pad.base.PumpkinBaseLazyFragment;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelBody;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelEntity;
import com.belrafen.cinema.pad.entity.search.GetChannelByTypeResult;
import com.belrafen.cinema.pad.entity.search.RandomChannelResult;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.base.BaseFragment;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;
import com.belrafen.vcinemalibrary.utils.Utils;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 放映厅
 *
 */

public class ProjectionHallFragment extends PumpkinBaseLazyFragment implements View.OnClickListener,GetChannelByTypeView {

    private TextView randomButton;
    private NestedScrollView channelScrollView;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private FindListContentFragmentPagerAdapter pagerAdapter;
    /**
     * setupFragments checks for the first title by its text to give that page TYPE 1; the other
     * title gives TYPE 0.
     */
    private String[] titles = new String[]{"最新", "热闹"};
    /**
     * Page fragments in tab order, filled once by setupFragments.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private GetChannelByTypePresenter presenter;
    private TextView searchButton,mineButton;
    private ShimmerLayout skeletonLayout;

    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so container layout params are not applied to the root
        // view.
        return inflater.inflate(R.layout.fragment_projectionhall, null);
    }

    @Override
    protected void findViewById(View view) {
        // The presenter is created first so that button clicks can use it as soon as the listeners
        // are set.
        presenter = new GetChannelByTypePresenterImpl(this);
        tabLayout = (TabLayout) view.findViewById(R.id.frg_projectionhall_tablayout);
        randomButton = (TextView) view.findViewById(R.id.frg_projectionhall_random);
        searchButton = (TextView) view.findViewById(R.id.frg_projectionhall_search);
        mineButton = (TextView) view.findViewById(R.id.frg_projectionhall_img);
        viewPager = (ViewPager) view.findViewById(R.id.frg_projectionhall_viewpager);
        channelScrollView = (NestedScrollView) view.findViewById(R.id.view_channel_scroll);
        skeletonLayout = (ShimmerLayout) view.findViewById(R.id.view_channel_skeleton_layout);
        randomButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        mineButton.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // Must follow the view lookups, since it shows the skeleton and fills the pager and tabs.
        setupFragments();
        viewPager.addOnPageChangeListener(new ProjectionHallPageChangeListener(this));
    }


    private void setupFragments() {
        // The skeleton is shown and animated until a child page calls valueListener.
        channelScrollView.setVisibility(View.VISIBLE);
        skeletonLayout.setVisibility(View.VISIBLE);
        skeletonLayout.startShimmerAnimation();
        for (int i = 0; i < titles.length; i++) {
            HotOrNewFragment fragment = new HotOrNewFragment();
            if (titles[i].equals("最新")) {
                fragment.setTYPE(1);
            } else {
                fragment.setTYPE(0);
            }
            // Each page gets the same listener, so the first page to call it hides the skeleton.
            fragment.setListener(valueListener);
            fragment.setViewSource(viewSource);
            fragments.add(fragment);
        }
        // setupWithViewPager creates the tabs from the adapter's titles, so setupTabViews must run
        // after it to find them.
        pagerAdapter = new FindListContentFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
        setupTabViews(titles);
    }

    /**
     * Field initializer, so it exists when findViewById adds it to the TabLayout.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new ProjectionHallTabListener(this);
    /**
     * 子页面回调时隐藏骨架屏
    */
    HotOrNewFragment.GetValueListener valueListener = () -> {
        // Hides the scroll container and skeleton, and stops the animation, once any page reports
        // back.
        channelScrollView.setVisibility(View.GONE);
        skeletonLayout.setVisibility(View.GONE);
        skeletonLayout.stopShimmerAnimation();
    };

    @Override public void loadDataStart() {

    }

    /**
     * Reached after presenter.joinChannel from randomChannel; it stops the floating player before
     * opening the private live screen for the joined channel.
     */
    @Override public void joinChannel(JoinChannelEntity joinChannelEntity) {
        dismissProgressDialog();
        if (joinChannelEntity != null && joinChannelEntity.getContent() != null) {
            FloatPlayerService.stopPlayService(getActivity());
            ToastUtil.showToast(R.string.projectionhall_random_cue, 2000);

            Intent intent = new Intent(getActivity(), PrivateLiveActivity.class);
            intent.putExtra("CHANNEL_ID",joinChannelEntity.getContent().getChannel_id());
            startActivity(intent);
        }
    }

    @Override public void joinError(String message) {
        dismissProgressDialog();
        ToastUtil.showToast(message, 2000);
    }

    /**
     * Only the dialog is dismissed; no error view is shown here.
     */
    @Override public void loadingError() {
        dismissProgressDialog();
    }

    @Override public void getChannelByType(GetChannelByTypeResult getChannelByTypeResult) {
    }

    @Override protected void noNetView() {

    }

    @Override
    public void onClick(View view) {
        // Ignores a click that comes within 700 ms of the one before.
        if (Utils.isFastDoubleClick(700)) {
            return;
        }
        // The restored value may be null, so it is turned into an empty string before being put in
        // intents.
        viewSource = (viewSource==null?"":viewSource);
        Intent intent;
        switch (view.getId()){
            // Random channel needs the network; the answer arrives in randomChannel, which
            // dismisses the dialog.
            case R.id.frg_projectionhall_random:
                if (NetworkUtil.isNetworkValidate(getActivity())){
                    showProgressDialog(getActivity());
                    presenter.randomChannel();
                }else{
                    ToastUtil.showToast(R.string.no_net_tip, 2000);
                }
                break;
            case R.id.frg_projectionhall_search:
                VCLogGlobal.getInstance().setActionLog("YU9");
                intent = new Intent(getContext(), SearchPvtLiveActivity.class);
                intent.putExtra("LIVE_VIEW_SOURCE",viewSource);
                startActivity(intent);
                break;
            case R.id.frg_projectionhall_img:
                if (NetworkUtil.isNetworkValidate(getActivity())) {
                    VCLogGlobal.getInstance().setActionLog("YU8");
                    intent = new Intent(getContext(), MineProjectionHallActivity.class);
                    intent.putExtra("LIVE_VIEW_SOURCE",viewSource);
                    startActivity(intent);
                }else {
                    ToastUtil.showToast(R.string.no_net_tip, 2000);
                }
                break;
        }
    }

    /**
     * Chooses how to enter the random channel: an official channel (official_status 1) opens the
     * live player, a channel whose creator id equals the user id opens directly, and any other
     * channel is joined through the presenter first.
     */
    @Override public void randomChannel(RandomChannelResult randomChannelResult) {
        dismissProgressDialog();
        if (randomChannelResult != null && randomChannelResult.content != null) {
            int userId = UserInfoGlobal.getInstance().getUserId();
            // A user id of 0 ends here with no screen opened.
            if (userId ==0 ){
                return;
            }
            VCLogGlobal.getInstance().setActionLog("YU6", randomChannelResult.content.channel_id);
            if (randomChannelResult.content.official_status == 1) {
                //停止播放服务
                FloatPlayerService.stopPlayService(getContext());
                Intent intent = new Intent(getContext(), LiveActivityNewPlayer.class);
                intent.putExtra("CHANNEL_ID", randomChannelResult.content.channel_id);
                // The live player is given this fixed category with the channel id.
                intent.putExtra("CATEGORY_ID",-67);
                startActivity(intent);
            } else {
                // create_user_id is compared as a string against the numeric user id, e.g. user 42
                // matches "42".
                if (!TextUtils.isEmpty(randomChannelResult.content.create_user_id) && randomChannelResult.content
                    .create_user_id.equals(String.valueOf(userId))) {
                    dismissProgressDialog();
                    FloatPlayerService.stopPlayService(getActivity());
                    ToastUtil.showToast(R.string.projectionhall_random_cue, 2000);
                    Intent intent = new Intent(getActivity(), PrivateLiveActivity.class);
                    intent.putExtra("CHANNEL_ID",randomChannelResult.content.channel_id);
                    startActivity(intent);
                } else {
                    // Joins as a common member; the result comes back to joinChannel, or to
                    // joinError on failure.
                    JoinChannelBody joinChannelBody = new JoinChannelBody(userId, randomChannelResult.content.channel_id,
                        "COMMON");
                    presenter.joinChannel(joinChannelBody);
                }
            }
        }
    }
    /**
     * Source tag forwarded with LIVE_VIEW_SOURCE to the child pages and the screens this fragment
     * opens; it is saved under "view_source".
     */
    String viewSource = "";
    public void setViewSource(String viewSource) {
        this.viewSource = viewSource;
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("view_source",viewSource);
    }
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState!= null){
            // getString returns null when the key is absent, which onClick later turns into an
            // empty string.
            viewSource = savedInstanceState.getString("view_source");
        }
    }

    /**
     * 频道操作埋点
     * @param isClick true是点击 false是切换
     * @param tabPosition 当前位置
    */
    final void logTabClick(boolean isClick,int tabPosition){
        if (isClick){
            if (tabPosition == 0){
                VCLogGlobal.getInstance().setActionLog("YU11");
            }else{
                VCLogGlobal.getInstance().setActionLog("YU12");
            }
        }else{
            if (tabPosition == 0){
                VCLogGlobal.getInstance().setActionLog("YU13");
            }else{
                VCLogGlobal.getInstance().setActionLog("YU14");
            }
        }
    }
    TabViewHolder tabViewHolder;
    /**
     * 设置tablayout的自定义标签布局
    *@param titles 标签标题
    */
    private void setupTabViews(String[] titles) {
        // Ends up holding the holder of the last tab that had a custom view.
        tabViewHolder = null;
        // 设置tablayout布局
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(R.layout.classify_tablayout_item);
                View customView = tabAt.getCustomView();
                // The tab index is stored as the tag and read back by the click handler to pick
                // the page.
                tabAt.setTag(i);
                if (customView != null) {
                    tabViewHolder = new TabViewHolder(customView);
                    tabViewHolder.titleView.setText(titles[i]);
                    // The first tab starts selected, in white at 20 dip; the others start grey at
                    // 16 dip.
                    if (i == 0) {
                        tabViewHolder.titleView.setSelected(true);
                        tabViewHolder.titleView.setTextColor(getResources().getColor(R.color.c_ffffff));
                        tabViewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    } else {
                        tabViewHolder.titleView.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                        tabViewHolder.titleView.setSelected(false);
                        tabViewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    }
                    // A tap on the title logs a click for that tab and moves the pager to the
                    // matching page.
                    tabViewHolder.titleView.setOnClickListener(v -> {
                        logTabClick(true,(int)tabAt.getTag());
                        viewPager.setCurrentItem((int)tabAt.getTag());
                    });
                }
            }
        }
    }

    /**
     * Holds the title view of one custom tab layout.
     */
    class TabViewHolder {
        TextView titleView;

        public TabViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_tab_name);
        }
    }


}
