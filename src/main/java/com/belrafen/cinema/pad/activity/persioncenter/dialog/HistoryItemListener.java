/*
 * Reacts to swipes and taps on history rows. Deleting a row sends an MQTT delete-record message
 * when a client exists, removes the entry from the local history store and from the adapter, then
 * updates the dialog. Opening a row or its comment action starts the movie detail screen with that
 * row's movie id, type and index.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import android.content.Intent;

import cn.belrafen.terminal.basic.MqttMessageFormat;
import cn.belrafen.terminal.net.MQTT;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.AppUtil;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.activity.persioncenter.adapter.HistoryAdapter;
import com.belrafen.cinema.pad.entity.history.History;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.mqtt.MQTTClient;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

class HistoryItemListener implements HistoryAdapter.onSwipeListener {
    final HistoryDialog dialog;

    HistoryItemListener(HistoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDelete(int pos) {
        // Out-of-range positions are ignored. Without network the delete is refused with a toast
        // before anything changes, so the local store and the list stay untouched.
        if (pos >= 0 && pos < dialog.adapter.getDataList().size()) {
            if (!NetworkUtil.isNetworkAvailable(this.dialog.context)) {
                ToastUtil.showToast(R.string.net_error_check_net, 2000);
                return;
            }
            History history = dialog.adapter.getDataList().get(pos);
            //发送mqtt,删除播放记录
            String mqttMsg = MqttMessageFormat.deletePlayMovieRecord(
                    String.valueOf(UserInfoGlobal.getInstance().getUserId()),
                    UserInfoGlobal.getInstance().getmDeviceId(),
                    String.valueOf(history.movie_id),
                    AppUtil.getVersion(this.dialog.activity));
            BelrafenLogUtil.d("HistoryDialog", "mqttMsg====》dev " + mqttMsg);
            VCLogGlobal.getInstance().setActionLog("Y4");

            // The MQTT message is sent only when the global client exists; the local delete below
            // runs either way.
            MQTTClient mMQTT = PumpkinGlobal.mMQTT;
            if (mMQTT != null) {
                mMQTT.sendMqttMessage(mqttMsg, MQTT.message_type.OPERATE, new HistoryMqttReceiveListener(this));
            }

            // The local store gets the row object before it leaves the list, because it is read
            // from the list by position.
            PumpkinGlobal.getInstance().mHistoryMovieOperator.deleteHistoryInfoByinfo(dialog.adapter.getDataList().get(pos));
            dialog.adapter.getDataList().remove(pos);
            dialog.adapter.notifyItemRemoved(pos);
            // Rows after the removed one shift up by one, so their bound positions are refreshed.
            // For example, removing pos 2 of 5 leaves 4 rows and rebinds positions 2 and 3.
            // Removing the last row needs no range update.
            if (pos != dialog.adapter.getDataList().size()) {
                dialog.adapter.notifyItemRangeChanged(pos, dialog.adapter.getDataList().size() - pos);
            }
            dialog.notifyDataChanged();
            if (dialog.adapter.getDataList().size() == 0) {
                // Deleting the last remaining row switches the dialog to its empty state.
                dialog.handler.sendEmptyMessage(HistoryDialog.MSG_SHOW_EMPTY);
            }
            // The flag records that this dialog removed at least one record.
            dialog.deleted = true;
        }
    }

    @Override
    public void onItemView(int pos) {
        Intent intent = new Intent(dialog.context, NewMovieDetailActivity.class);
        History history = dialog.adapter.getDataList().get(pos);
        VCLogGlobal.getInstance().setActionLog("Y1", String.valueOf(history.movie_id));
        intent.putExtra("MOVIE_ID", history.movie_id);
        intent.putExtra("MOVIE_TYPE", history.movie_type);
        // Opening a row and opening its comment action differ only in the category id passed: -28
        // here and -27 below.
        intent.putExtra("CATEGORY_ID", "-28");
        intent.putExtra("FROM_PAGE_CODE", "X17");
        intent.putExtra("MOVIE_POSITION", history.movie_index);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        dialog.context.startActivity(intent);
    }

    @Override
    public void onWriteComment(int position) {
        Intent intent = new Intent(dialog.context, NewMovieDetailActivity.class);
        intent.putExtra("MOVIE_ID", dialog.adapter.getDataList().get(position).movie_id);
        intent.putExtra("MOVIE_TYPE", dialog.adapter.getDataList().get(position).movie_type);
        intent.putExtra("CATEGORY_ID", "-27");
        intent.putExtra("FROM_PAGE_CODE", "X17");
        intent.putExtra("MOVIE_POSITION", dialog.adapter.getDataList().get(position).movie_index);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        dialog.context.startActivity(intent);
    }
}
