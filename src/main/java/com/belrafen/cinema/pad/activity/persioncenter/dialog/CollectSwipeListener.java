/*
 * Handles the two gestures on CollectDialog's favorites list: swipe-delete and item tap. A delete
 * checks the position and the network, sends a collection message for that movie over MQTT, then
 * removes the row from the adapter's list at once without waiting for a reply, and posts the empty
 * state once no rows remain. A tap logs the movie and opens its detail screen.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import android.content.Intent;

import cn.belrafen.terminal.basic.MqttMessageFormat;
import cn.belrafen.terminal.net.MQTT;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.AppUtil;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.activity.persioncenter.adapter.CollectAdapter;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.mqtt.MQTTClient;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

/**
 * 侧滑事件
 */

class CollectSwipeListener implements CollectAdapter.onSwipeListener {

    /**
     * Dialog whose adapter, context and messageHandler this listener reads and changes; the
     * constructor sets it and it is never reassigned.
     */
    final CollectDialog dialog;

    CollectSwipeListener(CollectDialog dialog) {
        this.dialog = dialog;
    }

    //删除事件
    @Override
    public void onDelete(int pos) {


        // Out-of-range positions are ignored, so the get and remove calls below cannot throw.
        if ((pos < 0) || (pos >= dialog.adapter.getDataList().size())){
            return;
        }

        // Without a network, only a toast is shown and the list stays as it is.
        if (!NetworkUtil.isNetworkAvailable(dialog.context)) {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            return;
        }

        //mqtt 发送收藏指令
        String collectMessage = MqttMessageFormat.collectionMovie(
                String.valueOf(UserInfoGlobal.getInstance().getUserId()),
                SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL"),
                UserInfoGlobal.getInstance().getmDeviceId(),
                String.valueOf(dialog.adapter.getDataList().get(pos).movie_id),
                "0",
                AppUtil.getVersion(dialog.context));

        MQTTClient mqttClient = PumpkinGlobal.mMQTT;
        // With no client set, nothing is sent, but the row is still removed below.
        if (mqttClient != null) {
            // The reply goes to an MqttReceiveListener built on this listener; the local removal
            // does not wait for it.
            mqttClient.sendMqttMessage(collectMessage, MQTT.message_type.OPERATE, new MqttReceiveListener(this));
        }

        dialog.adapter.getDataList().remove(pos);
        // Removing before notifying keeps the adapter's count in step with the list. Example: with
        // 5 rows, deleting pos 2 leaves size 4, so rows 2 and 3 are rebound; deleting pos 4 leaves
        // size 4, equal to pos, so the range update is skipped.
        dialog.adapter.notifyItemRemoved(pos);
        if (pos != dialog.adapter.getDataList().size()) { // 如果移除的是最后一个，忽略
            dialog.adapter.notifyItemRangeChanged(pos, dialog.adapter.getDataList().size() - pos);
        }
        dialog.notifyAdapterChanged();

        //如果清空了
        if (dialog.adapter.getDataList().size() == 0) {
            // The empty state is posted to the handler rather than set here.
            dialog.messageHandler.sendEmptyMessage(CollectDialog.MSG_SHOW_EMPTY);
        }

        VCLogGlobal.getInstance().setActionLog("T4");

    }

    // 列表点击事件
    @Override
    public void onItemView(int pos) {


        // Position is not range-checked here, unlike onDelete.
        VCLogGlobal.getInstance().setActionLog("T1", "" + dialog.adapter.getDataList().get(pos).movie_id);

        Intent intent = new Intent(dialog.context, NewMovieDetailActivity.class);
        intent.putExtra("MOVIE_ID", dialog.adapter.getDataList().get(pos).movie_id);
        intent.putExtra("MOVIE_TYPE", dialog.adapter.getDataList().get(pos).movie_type);
        intent.putExtra("CATEGORY_ID", "-27");
        intent.putExtra("FROM_PAGE_CODE", "X17");
        intent.putExtra("MOVIE_POSITION", dialog.adapter.getDataList().get(pos).movie_index);

        // setFlags replaces any earlier flags, leaving only no-animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        dialog.context.startActivity(intent);



    }
}
