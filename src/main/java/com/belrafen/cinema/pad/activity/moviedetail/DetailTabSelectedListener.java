/*
 * Styles the tabs of the movie detail screen and shows the panel that fits the chosen tab. On
 * selection, the tab's custom view is highlighted, the pager's current index is stored on the
 * activity, and the tab's text decides the layout. The recommend tab hides the comment input and
 * count, and shows an empty state when there are no similar movies. The comment tab shows both,
 * plus an empty state when there are no comments. Any other tab hides all three. Unselection
 * undoes only the highlight.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import android.view.View;
import android.widget.TextView;

import cn.belrafen.vclog.VCLogGlobal;

import com.google.android.material.tabs.TabLayout;
import com.belrafen.cinema.pad.R;

class DetailTabSelectedListener implements TabLayout.OnTabSelectedListener{

    /**
     * NewMovieDetailActivity的TabLayout选项卡选中监听器
     */

    final NewMovieDetailActivity activity;

    DetailTabSelectedListener(NewMovieDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {


        // A tab without a custom view has no text, count or underline to style, so nothing is
        // done.
        if (tab == null || tab.getCustomView() == null){
            return;
        }

        tab.getCustomView().findViewById(R.id.detail_tab_text).setSelected(true);

        final TextView textView = ((TextView) tab.getCustomView().findViewById(R.id.detail_tab_text));

        textView.setTextColor(activity.getResources().getColor(R.color.color_efefef));

        final TextView tabNum = ((TextView) tab.getCustomView().findViewById(R.id.detail_tab_num));;

        textView.getPaint().setFakeBoldText(true);
        tab.getCustomView().findViewById(R.id.detail_tab_line).setVisibility(View.VISIBLE);

        String tabText = textView.getText().toString();

        // 记录tab的index
        activity.initialTabIndex = activity.recommendViewPager.getCurrentItem();

        // Tabs are matched by whether their label contains the resource string, not by equality,
        // and the recommend string is checked first.
        if (tabText.contains(activity.getResources().getString(R.string.video_detail_search_recommend_reminder))){
            activity.publishCommentLayout.setVisibility(View.GONE);
            tabNum.setVisibility(View.GONE);
            activity.emptyRecommendLayout.setVisibility(View.GONE);
            // The empty layout was hidden just above and is shown again only for a null or empty
            // list, so an empty state left by another tab does not stay visible.
            if (activity.similarMovies == null || activity.similarMovies.size() == 0) {
                activity.emptyRecommendLayout.setVisibility(View.VISIBLE);
                activity.emptyRecommendImage.setImageResource(R.drawable.image_no_recommend);
                activity.emptyRecommendText.setText(R.string.detail_no_recommend);
            }
        }else if (tabText.contains(activity.getResources().getString(R.string.video_detail_comment))){
            if (!activity.commentRefreshed) {
                // 如果之前没有刷新过则表示第一次进入这个页面，进行日志统计
                VCLogGlobal.getInstance().setActionLog("A30");
                activity.commentRefreshed = false;
            }
            activity.publishCommentLayout.setVisibility(View.VISIBLE);
            tabNum.setVisibility(View.VISIBLE);
            // 判断是否需要显示没有数据的页面
            if (activity.commentResult == null || activity.commentResult.content == null ||
                    (activity.commentResult.content.splendid_list == null && activity.commentResult.content.normal_list == null) ||
                    ((activity.commentResult.content.splendid_list == null || activity.commentResult.content.splendid_list.size() == 0) &&
                            (activity.commentResult.content.normal_list == null || activity.commentResult.content.normal_list.size() == 0))){
                // 说明没有内容
                activity.emptyRecommendLayout.setVisibility(View.VISIBLE);
                activity.emptyRecommendImage.setImageResource(R.drawable.no_comment);
                activity.emptyRecommendText.setText(R.string.comment_no_content);
            }else {
                // Reached when at least one of the splendid or normal lists has an item, for
                // example no splendid list but three normal comments.
                activity.emptyRecommendLayout.setVisibility(View.GONE);
            }
        }else {
            // 都没有满足，均显示为GONE
            activity.emptyRecommendLayout.setVisibility(View.GONE);
            // Other tabs show no empty state, comment input or count.
            activity.publishCommentLayout.setVisibility(View.GONE);
            tabNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

        // Same guard as on selection. Styling here reverses it with the grey colour and no bold,
        // and the underline becomes INVISIBLE rather than GONE, so the tab keeps its size.
        if (tab == null || tab.getCustomView() == null){
            return;
        }
        tab.getCustomView().findViewById(R.id.detail_tab_text).setSelected(false);

        final TextView textView = ((TextView) tab.getCustomView().findViewById(R.id.detail_tab_text));

        textView.setTextColor(activity.getResources().getColor(R.color.color_9f9f9f));

        textView.getPaint().setFakeBoldText(false);
        tab.getCustomView().findViewById(R.id.detail_tab_line).setVisibility(View.INVISIBLE);

    }

    /**
     * Reselecting leaves the styling from the earlier selection as it is.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {


    }
}
