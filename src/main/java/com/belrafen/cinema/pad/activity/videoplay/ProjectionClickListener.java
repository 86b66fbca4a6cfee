/*
 * Handles the projection device dialog for PlayActivityNewPlayer. Back resumes local playback on
 * the UI thread through ResumePlayerRunnable. Choosing a DLNA device selects it in ClingManager
 * and asks for a screen URL 1200 ms later, while choosing an app device sends a projection request
 * when the network is up. Both item clicks set isProjecting first, which ResumePlayerRunnable and
 * PlayListClickListener read; refresh requests the device list again at most once per 3000 ms.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import cn.tortetec.exoplayer.utils.NetworkUtils;
import cn.tortetec.exoplayer.utils.ToastUtils;
import cn.belrafen.vclog.VCLogGlobal;

import com.library.upnpdlna.entity.ClingDevice;
import com.library.upnpdlna.service.manager.ClingManager;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.projectionscreen.DeviceEntity;
import com.belrafen.cinema.pad.view.customdialog.ProScreenDevicesDialog;

/**
 * 投屏点击接口
 *
 */

class ProjectionClickListener implements ProScreenDevicesDialog.ClickListenerInterface {
    final PlayActivityNewPlayer hostActivity;

    ProjectionClickListener(PlayActivityNewPlayer playActivityNewPlayer) {
        hostActivity = playActivityNewPlayer;
    }

    @Override
    public void onBackKey() {
        hostActivity.activityContext.runOnUiThread(new ResumePlayerRunnable(this));
    }

    @Override
    public void onDLNAItemClick(int position, ClingDevice device) {
        //DLNA投屏
        hostActivity.isProjecting = true;
        hostActivity.statusCover.showProjectScreenView();
        hostActivity.statusCover.notifyProjectionScreenView(hostActivity.getResources().getString(R.string.projectioning_screen_start), 5);

        //设置当前选中的设备
        ClingManager.getInstance().setSelectedDevice(device);
        hostActivity.statusCover.notifyDeviceName(device.getDevice().getDetails().getFriendlyName());
        hostActivity.playHandler.sendEmptyMessageDelayed(PlayActivityNewPlayer.MSG_REQUEST_SCREEN_URL, 1200);


        VCLogGlobal.getInstance().setActionLog("B14");
    }

    @Override
    public void onProScreenItemClick(int position, DeviceEntity entity) {
        //设备投屏
        hostActivity.isProjecting = true;
        // isProjecting and the projection view are set before the network check, so they stay set
        // offline, where only a toast follows.
        hostActivity.statusCover.showProjectScreenView();

        if (NetworkUtils.isNetworkAvalidate(hostActivity.activityContext)) {
            // selectedDevice is stored before the request, because MqttReceiveListener matches the
            // success notice against its id and name.
            hostActivity.selectedDevice = entity;
            hostActivity.sendScreenDeviceRequest(entity);
        } else {
            ToastUtils.showToast(hostActivity.activityContext, R.string.net_error_check_net);

        }
        VCLogGlobal.getInstance().setActionLog("B13");
    }

    @Override
    public void refresh() {
        VCLogGlobal.getInstance().setActionLog("B8");

        if (NetworkUtils.isNetworkAvalidate(hostActivity.activityContext)) {
            hostActivity.lastHistoryTime = System.currentTimeMillis();
            // lastHistoryPosition holds the time of the last accepted refresh: after one at 10000
            // ms, a click at 12000 ms is ignored (2000 ms is not over 3000) and one at 13500 ms
            // requests the list.
            if (hostActivity.lastHistoryTime - hostActivity.lastHistoryPosition > 3000) {
                hostActivity.lastHistoryPosition = hostActivity.lastHistoryTime;
                hostActivity.requestDeviceList();
            }
        } else {
            ToastUtils.showToast(hostActivity.activityContext, R.string.net_error_check_net);
        }
    }
}
