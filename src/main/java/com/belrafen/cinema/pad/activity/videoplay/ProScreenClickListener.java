/*
 * Handles the projection device dialog. Refresh re-queries devices at most once per three seconds,
 * and choosing a device entry selects it and requests its play address. Choosing a DLNA entry
 * registers it with ClingManager and defers the address request through playHandler. The back key
 * hides the bottom menu through HideBottomMenuTask.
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
 * 投屏弹出窗点击监听
 */
class ProScreenClickListener implements ProScreenDevicesDialog.ClickListenerInterface {
    final PlayActivity activity;

    ProScreenClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        VCLogGlobal.getInstance().setActionLog("B8");
        if (!NetworkUtils.isNetworkAvalidate(activity.hostActivity)) {
            ToastUtils.showToast(activity.hostActivity, R.string.net_error_check_net);
            return;
        }
        // lastPlayMillis moves only when a request is sent; with the last send at 0, a refresh at
        // 2000 ms is dropped and one at 3500 ms sends.
        activity.lastSeekMillis = System.currentTimeMillis();
        if ((activity.lastSeekMillis - activity.lastPlayMillis) > 3000) {
            activity.lastPlayMillis = activity.lastSeekMillis;
            activity.requestScreenDevices();
        }
    }

    /**
     * 返回时隐藏底部菜单
     */
    @Override
    public void onBackKey() {
        activity.hostActivity.runOnUiThread(new HideBottomMenuTask(this));
    }

    @Override
    public void onProScreenItemClick(int position, DeviceEntity deviceEntity) {

        // The action log is written whether or not the network is up.
        if (!NetworkUtils.isNetworkAvalidate(activity.hostActivity)) {
            ToastUtils.showToast(activity.hostActivity, R.string.net_error_check_net);
        } else {
            activity.selectedDevice = deviceEntity;
            activity.queryScreenPlayUrl(deviceEntity);
        }
        VCLogGlobal.getInstance().setActionLog("B13");
    }

    @Override
    public void onDLNAItemClick(int position, ClingDevice device) {
        // No network check here; MSG_REQUEST_SCREEN_URL arrives 1200 ms after the device is set.
        activity.playerView.notifyProjectionScreen(activity.getResources().getString(R.string.projectioning_screen_start), 5);
        ClingManager.getInstance().setSelectedDevice(device);
        activity.playerView.notifyProjectionScreenDeviceName(device.getDevice().getDetails().getFriendlyName());
        activity.playHandler.sendEmptyMessageDelayed(PlayActivity.MSG_REQUEST_SCREEN_URL, 1200);
        VCLogGlobal.getInstance().setActionLog("B14");
    }
}
