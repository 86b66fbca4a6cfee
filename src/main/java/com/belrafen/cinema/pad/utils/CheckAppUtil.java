/*
 * Checks for a newer app build and drives the update prompt and download. checkUpdate stores the
 * Context and returns early with a toast when there is no network. Otherwise it sends a version
 * request, including the phone number when one is set, and AppInfoCallback receives the reply.
 * UpdateHandler then acts on message codes: a checked result decides whether to show
 * CheckVersionDialog while counting how often one version has been offered, and the download codes
 * start DownloadAppService in normal or forced mode. The prompt count and the last offered version
 * are kept in SPUtils between checks.
 */
package com.belrafen.cinema.pad.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.download.DownloadAppService;
import com.belrafen.cinema.pad.entity.AppInfo;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.view.customdialog.CheckVersionDialog;
import com.belrafen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.belrafen.vcinemalibrary.request.Network;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.io.File;

public class CheckAppUtil {
    /**
     * Message codes for UpdateHandler; each handled case first removes queued copies of its own
     * code, so a burst of one code causes one action.
     */
    static final int MSG_UPDATE_RESET = 10001;//重置更新状态
    private static final int MSG_RESERVED = 10002;//保留
    static final int MSG_UPDATE_CHECKED = 10003;//检查更新
    static final int MSG_DOWNLOAD = 10004;//更新下载
    static final int MSG_FORCE_DOWNLOAD = 10005;//强制更新下载

    /**
     * Latest result stored by MSG_UPDATE_CHECKED; both download cases pass this same object to
     * DownloadAppService.
     */
    AppInfo appInfo;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread constructing
     * CheckAppUtil, so that thread must have one, such as the main thread.
     */
    UpdateHandler handler = new UpdateHandler();
    boolean isChecking = false;
    /**
     * Overwritten on every checkUpdate, before the network test, and used later by the handler for
     * the files directory, the dialog and the download service.
     */
    Context context;



    public void checkUpdate(boolean isUserRequest, Context context){
        this.context = context;
        String channel = LoginUserManager.getInstance().channel;
        //如果没有网络，则不请求
        if (!NetworkUtil.isNetworkValidate(context)) {
            ToastUtil.cancelToast();
            ToastUtil.showToast(R.string.text_no_network,2000);
            return;
        }

        String phone = UserInfoGlobal.getInstance().getPhone();
        // A phone of "0" counts the same as none, so only a non-empty number other than "0"
        // selects the per-user request.
        if(!TextUtils.isEmpty(phone) && !phone.equals("0")) {
            //已经登陆
            RequestManager.getRequest(Network.getAppBaseUrl()).getNewAppForUser(
                    channel,
                    AppUtil.getVersionCode(context),
                    PumpkinParameters.platform,
                    phone,
                    "pumpkin://app.example/setting").enqueue(new AppInfoCallback(this));
        } else {
            //未登陆
            RequestManager.getRequest(Network.getAppBaseUrl()).getNewApp(
                    channel,
                    AppUtil.getVersionCode(context),
                    PumpkinParameters.platform,
                    "pumpkin://app.example/setting").enqueue(new AppInfoCallback(this));
        }
    }

    /**
     * AppInfo请求的回调处理
     */
    class UpdateHandler extends Handler {
        /**
         * Gives code that holds only the handler a way to reach the owning CheckAppUtil.
         */
        final CheckAppUtil appUtil = CheckAppUtil.this;

        private UpdateHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Normal and forced downloads differ only in the last flag passed to
                // DownloadAppService.
                case MSG_DOWNLOAD:
                    handler.removeMessages(MSG_DOWNLOAD);
                    DownloadAppService.startDownLoadAppService(context, appInfo, false);
                    break;
                case MSG_FORCE_DOWNLOAD:
                    handler.removeMessages(MSG_FORCE_DOWNLOAD);
                    DownloadAppService.startDownLoadAppService(context, appInfo, true);
                    break;
                case MSG_UPDATE_CHECKED:
                    handler.removeMessages(MSG_UPDATE_CHECKED);
                    appInfo = (AppInfo)msg.obj;

                    //appInfo为null，提示当前已是最新版本
                    if (appInfo == null) {
                        ToastUtil.showToast("当前已是最新版本",2000);
                        break;
                    }
                    int times = SPUtils.getInstance().getInt("APP_UPDATE_TIMES");
                    int apkVersion = SPUtils.getInstance().getInt("APP_UPDADE_VERSION");
                    // A missing species is reported like a null result; from here on species must
                    // be numeric text, because each Integer.valueOf throws NumberFormatException
                    // otherwise.
                    if(appInfo.species == null){
                        ToastUtil.showToast("当前已是最新版本",2000);
                        break;
                    }

                    //相同版本，已经提示了5次，不再提示 //如果是强制更新，则不管提示次数
                    if (appInfo.species != null && Integer.valueOf(appInfo.species).intValue()== apkVersion) {
                        // Example: stored version 120 with 5 prompts and species "120", not
                        // forced, exits silently; a forced update skips this exit.
                        if (times == 5 && appInfo.isForceUpdate != 1) {
                            break;
                        }
                    }
                    //新版本比apk版本新，则初始化提示次数为0次
                    if (Integer.valueOf(appInfo.species).intValue() > apkVersion) {
                        //如果存在下载的apk中旧版本，则删除
                        String fileName = appInfo.path.substring(appInfo.path.lastIndexOf("/"));
                        // The name keeps the slash from lastIndexOf, so path "a/b/app.apk" gives
                        // "/app.apk", and File(parent, child) still resolves it inside the files
                        // directory, where an earlier download of that name is removed.
                        File file=new File(context.getFilesDir(),fileName);
                        if (file.exists()){
                            file.delete();
                        }
                        SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0);
                        times = 0;
                    }
                    //当前版本比新版本旧，且提示不足5次时提示
                    if (Integer.valueOf(appInfo.species).intValue() >AppUtil.getVersionCode(context) && times < 5){
                        // Worked case: installed code 110, species "120", count 4, not forced,
                        // gives count 5 and a dialog; the next check of 120 then stops at the
                        // five-prompt exit above.
                        if(appInfo.isForceUpdate != 1){
                            SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", times+1);
                        }else {
                            //强制更新，次数清0，不进行累加
                            SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0);
                        }
                        // Recording the offered version lets a later equal species reach the limit
                        // check instead of resetting the count.
                        SPUtils.getInstance().saveInt("APP_UPDADE_VERSION", Integer.valueOf(appInfo.species));

                        CheckVersionDialog checkVersionDialog = new CheckVersionDialog(context, appInfo);
                        checkVersionDialog.show();

                        checkVersionDialog.setClicklistener(new VersionDialogClickListener(this, checkVersionDialog));
                    } else {
                        // Reached when the offer is not newer than the installed build or the
                        // count is already 5; the count restarts at 0.
                        SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0);
                    }
                    break;

                case MSG_UPDATE_RESET :
                    handler.removeMessages(MSG_UPDATE_RESET);
                    isChecking = false;
                default:
                    break;
            }
        }
    }

}
