/*
 * Handles three actions on a preview item: collecting, opening details and playing. Collecting may
 * log an action, then, if the network is available, sends a collection message over the shared
 * MQTT connection, with replies going to the activity's listener. Details stores the selected id
 * and opens the movie detail screen for a result. Playing stops the floating player service and
 * starts the full player, adding cached movie details when a cached copy exists.
 */
package com.belrafen.cinema.pad.activity.splendidpreview;

import android.content.Intent;
import android.os.Bundle;

import cn.belrafen.terminal.basic.MqttMessageFormat;
import cn.belrafen.terminal.net.MQTT;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.AppUtil;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.activity.splendidpreview.adapter.SplendidPreviewAdapter;
import com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer;
import com.belrafen.cinema.pad.entity.newhome.PreviewPlayListItemEntity;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

/**
 * 预告片的收藏、详情与播放点击
 */
class PreviewClickListener implements SplendidPreviewAdapter.OnSplendidPreviewClickListener
{
    private final SplendidPreviewActivity activity;

    PreviewClickListener(SplendidPreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClickCollect(int position, int collectionFlag)
    {
        // The JC2 action is logged only for position 0, and only when currentIndex lies inside
        // movieList. The logged movie comes from movieList at currentIndex, not at position.
        if (position == 0)
        {
            if (activity.movieList != null && activity.movieList.size() > 0)
            {
                if (activity.movieList.size() > activity.currentIndex)
                {
                    VCLogGlobal.getInstance().setActionLog("JC2", activity.movieList.get(activity.currentIndex).getMovie_id());
                }
            }
        }
        // Without a network the request is not sent and a toast is shown instead.
        if (!NetworkUtil.isNetworkAvailable(activity))
        {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            return;
        }
        // Any exception while building or sending the message is printed and dropped, so a failed
        // collect shows the user nothing.
        try
        {
            String message = MqttMessageFormat.collectionMovie(
                    String.valueOf(UserInfoGlobal.getInstance().getUserId()),
                    SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL"),
                    UserInfoGlobal.getInstance().getmDeviceId(),
                    collectionFlag + "",
                    position + "", AppUtil.getVersion(activity));
            PumpkinGlobal.mMQTT.sendMqttMessage(message, MQTT.message_type.OPERATE, activity.mqttReceiveListener);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickDetail(PreviewPlayListItemEntity itemEntity)
    {
        VCLogGlobal.getInstance().setActionLog("JC3", itemEntity.getMovie_id());
        // The id is kept on the activity alongside a launch that expects a result under
        // activity.requestCode.
        activity.selectedMovieId = Integer.parseInt(itemEntity.getMovie_id()); //暂存电影id
        Intent intent = new Intent(activity, NewMovieDetailActivity.class);
        intent.putExtra("MOVIE_ID", Integer.valueOf(itemEntity.getMovie_id()));
        intent.putExtra("MOVIE_TYPE", itemEntity.getMovie_type());
        intent.putExtra("CATEGORY_ID", "-8");
        intent.putExtra("FROM_PAGE_CODE", "X3");
        activity.startActivityForResult(intent, activity.requestCode);
    }

    @Override
    public void onClickPlay(PreviewPlayListItemEntity itemEntity)
    {
        if (itemEntity == null)
        {
            ToastUtil.showToast(R.string.text_no_data, 2000);
            return;
        }
        VCLogGlobal.getInstance().setActionLog("JC1", itemEntity.getMovie_id());
        FloatPlayerService.stopPlayService(activity);
        Bundle bundle = new Bundle();
        bundle.putInt("VIDEO_PLAY_PLAY_NUM", 0);
        bundle.putInt("VIDEO_PLAY_MOVIE_ID", Integer.parseInt(itemEntity.getMovie_id()));
        // isCacheMovie is called twice: once to test for a cached copy, and again to fetch its
        // detail. An uncached movie leaves out both the detail and the cache flag.
        if (DataUtils.isCacheMovie(Integer.parseInt(itemEntity.getMovie_id())) != null)
        {
            bundle.putSerializable("VIDEO_PLAY_MOVIE_DETAIL", DataUtils.getMovieDetailEntity(DataUtils.isCacheMovie(Integer.valueOf(itemEntity.getMovie_id()))));
            bundle.putInt("VIDEO_PLAY_MOVIE_IS_CACHE", 1);
        }
        bundle.putString("CATEGORY_ID", activity.categoryId);
        bundle.putString("FROM_PAGE_CODE", "X34");
        bundle.putString("MOVIE_ID", itemEntity.getMovie_id());
        // The player gets the movie id twice, as an int under VIDEO_PLAY_MOVIE_ID and as the raw
        // string under MOVIE_ID, plus a flag marking this page as the source.
        bundle.putBoolean("IS_FROM_SPLENDID_PREVIEW_PAGE", true);
        Intent intent = new Intent(activity, PlayActivityNewPlayer.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
