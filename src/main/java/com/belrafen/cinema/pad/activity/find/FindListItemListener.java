/*
 * Handles taps from the find-list items by reading and writing state on the owning fragment:
 * selectedPosition, list, viewHolder, playLogger, playerManager, presenter and isCommentLoading.
 * Detail, replay and comment taps store the tapped position before range-checking it. Play/pause
 * first compares the tapped position with the previous selection to choose between pausing,
 * requesting a play URL or switching items, and stores the new position only at the end. Play URLs
 * and comments are requested through the presenter.
 */
package com.belrafen.cinema.pad.activity.find;

import android.view.View;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.find.listener.FindItemListener;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetDetailCommentBody;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

class FindListItemListener implements FindItemListener
{

    final FindListContentFragment fragment;

    FindListItemListener(FindListContentFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * @param position 电影详情 跳转详情页面
     */
    @Override
    public void movieDetail(int position, int type) {
        // 记录当前选择的 item，因为是回调设计，
        // 需要知道选的是哪个 item
        fragment.selectedPosition = position;

        // 添加安全检查，防止选择自己之外的item
        if (fragment.selectedPosition >= fragment.list.size()) {
            return;
        }

        // 跳转进入详情页面
        fragment.openMovieDetail(position);
        // The view holder passes 0 for the title text and 1 for the detail button.
        if (type == 0) {
            /**
             * 发送日志，点击电影标题
             */

            VCLogGlobal.getInstance().setActionLog( "F10" , fragment.list.get(fragment.selectedPosition).movie_id + "");

        }else {
            /**
             * 发送日志，点击电影详情按钮
             */

            VCLogGlobal.getInstance().setActionLog("F19");

        }
    }


    /**
     * @param position 针对播放，是收到按钮播放暂停的切换
     */
    @Override
    public void pauseOrStart(int position) {

        // 判断当前是否有网络
        if (!NetworkUtil.isConnectNetwork( fragment.getActivity() ))
        {
            // 提示用户网络连接不可用
            ToastUtil.showToast(R.string.net_error_check_net , 2000);
            return;
        }

        // 安全性检查
        if (fragment.selectedPosition >= fragment.list.size()) {
            return;
        }

        //事件分为两种:一种是点击当前的短视频,一种是点击其他的
        if (fragment.selectedPosition == position) {//点击当前的短视频

            // While the completion overlay is showing, taps on the current item are ignored, so a
            // restart has to go through replay.
            if (fragment.viewHolder != null && fragment.viewHolder.completedLinear.getVisibility() == View.VISIBLE) {
                //正在播放结束 不用处理用户的点击
                return;
            }

            //播放暂停不应该再次请求url
            if (fragment.playLogger == null) {
                //logger 为空说明视频还没有播放
                fragment.presenter.getTraillerPlayUrl("videoapp://media.example/source/vodpreview",
                    fragment.list.get(position).trailler_id);
            } else if (fragment.playerManager != null && fragment.playLogger.mMovieStarted) {
                //说明是在播放中
                fragment.playerManager.onPause();
            } else //重新播放（可能是播放结束、也可能是主动停止播放某个aplayer）
            {
                fragment.presenter.getTraillerPlayUrl("videoapp://media.example/source/vodpreview",
                    fragment.list.get(position).trailler_id);
            }

            //点击切换至非当前位置视频
        } else {
            //销毁老的
            if (fragment.playerManager != null && fragment.playLogger != null && fragment.playLogger.mMovieStarted) {
                fragment.playerManager.onPause();
            }

            /**
             * 发送切换播放日志
             */
            VCLogGlobal.getInstance().setActionLog("F2" , fragment.list.get(position).trailler_id);

            //开始当前播放模块
            fragment.presenter.getTraillerPlayUrl("videoapp://media.example/source/vodpreview",
                fragment.list.get(position).trailler_id);
        }

        //记录当前的播放位置
        fragment.selectedPosition = position;
    }

    /**
     *
     * @param position 重复播放当前位置的电影
     */

    @Override
    public void replayVideo(int position) {
        // 记录当前选择的 item，因为是回调设计，
        // 需要知道选的是哪个 item
        fragment.selectedPosition = position;

        // 添加安全检查，防止选择自己之外的item
        if (fragment.selectedPosition >= fragment.list.size()) {
            return;
        }

        /**
         * 重新播放这个片段发送日志
         */
        VCLogGlobal.getInstance().setActionLog( "F20" );


        // Replays the URL already held on the fragment instead of requesting a new one.
        fragment.startItemPlayback(fragment.playUrl);
    }

    /**
     *
     * @param position 显示评论列表
     */

    @Override
    public void showComments(int position) {

        // 判断当前是否有网络
        if (!NetworkUtil.isConnectNetwork( fragment.getActivity() ))
        {
            // 提示用户网络连接不可用
            ToastUtil.showToast(R.string.net_error_check_net , 2000);
            return;
        }

        // 记录当前选择的 item，因为是回调设计，
        // 需要知道选的是哪个 item
        fragment.selectedPosition = position;

        // 添加安全检查，防止选择自己之外的item
        if (fragment.selectedPosition >= fragment.list.size()) {
            return;
        }

        // Repeated taps are dropped while a request is in flight. Nothing here clears the flag, so
        // comment taps stay ignored until it is reset.
        if (fragment.isCommentLoading) {
            return;
        }

        fragment.isCommentLoading = true;

        GetDetailCommentBody body = new GetDetailCommentBody();
        UserInfoGlobal instance = UserInfoGlobal.getInstance();
        body.user_id = instance.getUserId();
        body.movie_id = fragment.list.get(position).movie_id + "";
        // Requests the first page (page_number 0) of ten comments for the item's movie.
        body.page_count = 10;
        body.page_number = 0;

        // 请求评论数据
        fragment.presenter.getMovieDetailCommentData("videoapp://media.example/source/movie" , body);
    }
}
