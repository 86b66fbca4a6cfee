/*
 * Settings screen that routes every row to one click handler, shows the app version and the
 * current movie cache location, and runs a quiet update check on each resume. Update checks go
 * through Retrofit with a CheckUpdateCallback that posts codes to messageHandler. The handler's
 * SettingMessageCallback toggles the version icon, opens the CheckVersionDialog and starts the
 * download. The codes, dialog, AppInfo and icon are package-visible so those helpers can reach
 * them. Other rows open the cache path screen, clear image and saved list caches, or log the user
 * out and return to the login activity.
 */
package com.belrafen.cinema.pad.activity.setting;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belrafen.vclog.VCLogGlobal;

import com.bumptech.glide.Glide;
import com.edge.pcdn.PcdnManager;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.login.MultifunctionActivity;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.entity.AppInfo;
import com.belrafen.cinema.pad.entity.AppInfoEntity;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.network.oauth.OAuthManager;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.CheckVersionDialog;
import com.belrafen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.belrafen.vcinemalibrary.entity.StorageBean;
import com.belrafen.vcinemalibrary.request.Network;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.StorageUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 设置界面
 */

public class SettingActivity extends PumpkinBaseActivity implements View.OnClickListener {

    private ImageView backButton;//返回图片按钮

    private TextView titleView;//标题

    private RelativeLayout movieCacheLayout;//电影缓存

    private RelativeLayout checkUpdateLayout;//检测更新

    private TextView aboutMeView;//关于我们

    private TextView versionCodeView;//版本号

    /**
     * Package-visible so that SettingMessageCallback can show or hide it when an update check
     * finishes.
     */
    TextView versionIconView;//版本icon

    private TextView cacheTypeView;//缓存类型

    private TextView clearCacheView;//清除缓存

    private TextView exitLoginView;//退出登录

    /**
     * These message codes are shared with CheckUpdateCallback, SettingMessageCallback and
     * SettingUpdateDialogListener. They must stay distinct because the handler switches on them.
     */
    static final int SHOW_VERSION_ICON_MSG = 42000;//显示
    static final int HIDE_VERSION_ICON_MSG = 42001;//不显示
    static final int SHOW_UPDATE_DIALOG_MSG = 42002;//显示升级对话框
    static final int START_DOWNLOAD_MSG = 42003;//开始下载

    /**
     * Set when the update dialog is shown. onDestroy dismisses it if it is still showing, so its
     * window is not left attached to a finished activity.
     */
    CheckVersionDialog versionDialog;//版本升级对话框
    /**
     * Filled from the message object before the dialog is built. The download message and the
     * dialog listener read it, so START_DOWNLOAD_MSG depends on an earlier SHOW_UPDATE_DIALOG_MSG.
     */
    AppInfo appInfo;//新版本信息

    /**
     * The handler is bound to the looper of the thread that creates the activity, which is the
     * main thread. Its messages and the delayed finish toast therefore run there and may touch
     * views.
     */
    Handler messageHandler = new Handler(new SettingMessageCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // initViews calls findViewById, so it must run after setContentView.
        initViews();
    }


    /**
     * 初始化view
     */
    private void initViews() {

        backButton = (ImageView) findViewById(R.id.back_button);

        titleView = (TextView) findViewById(R.id.title);

        movieCacheLayout = (RelativeLayout) findViewById(R.id.rl_moviecache);

        checkUpdateLayout = (RelativeLayout) findViewById(R.id.check_update);

        aboutMeView = (TextView) findViewById(R.id.about_me);

        versionCodeView = (TextView) findViewById(R.id.version_code);

        versionIconView = (TextView) findViewById(R.id.version_icon);

        cacheTypeView = (TextView) findViewById(R.id.txt_cache_type);

        clearCacheView = (TextView) findViewById(R.id.clear_cache);

        exitLoginView = (TextView) findViewById(R.id.exit_login);

        // All six clickable views share this activity as their listener and are told apart by id
        // in onClick.
        backButton.setOnClickListener(this);

        movieCacheLayout.setOnClickListener(this);

        checkUpdateLayout.setOnClickListener(this);

        aboutMeView.setOnClickListener(this);

        clearCacheView.setOnClickListener(this);

        exitLoginView.setOnClickListener(this);


        backButton.setVisibility(View.VISIBLE);
        titleView.setText(R.string.my_setting);
        // The label shows AppUtil.getVersion, while update checks compare the integer
        // AppUtil.getVersionCode.
        versionCodeView.setText(AppUtil.getVersion(getApplicationContext()));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Running this in onResume rather than onCreate picks up a cache location chosen in
        // MovieCachePathActivity. It also repeats the quiet update check each time the screen
        // comes back to the front.
        refreshCacheState();
    }

    //获取当前正在使用的电影下载路径
    private void refreshCacheState() {

        String path = "";

        // Walks every storage volume, skipping paths that contain "usb" in any case. It keeps the
        // path of the last removable, mounted volume whose total size is above zero.
        ArrayList<StorageBean> list = StorageUtils.getStorageData(PumpkinGlobal.getInstance().mContext);

        if (list != null && list.size() > 0) {

            for (StorageBean storageBean : list) {

                if (!storageBean.getPath().toLowerCase().contains("usb".toLowerCase()) && !storageBean.getPath().contains("Usb")) {
                    //外置sd卡
                    if (storageBean.getRemovable() && storageBean.getMounted().equals(Environment.MEDIA_MOUNTED)) {
                        if (StorageUtils.getTotalSize(storageBean.getPath()) > 0) {
                            path = storageBean.getPath();//获取外置sd卡路径
                        }
                    }

                    //内置存储
                    if (!storageBean.getRemovable() && storageBean.getMounted().equals(Environment.MEDIA_MOUNTED)) {
                        if (StorageUtils.getTotalSize(storageBean.getPath()) > 0) {
                            storageBean.getPath();
                        }
                    }
                }
            }
        }
            // When no usable removable volume is found, the saved choice is forced back to 0. Type
            // 1 therefore survives only while such a card is present; after the card is removed,
            // the label falls back to phone storage.
            if (path == null || "".equals(path)) {
                SPUtils.getInstance().saveInt("MOVIE_CACHE_PATH", 0);
                LoginUserManager.getInstance().moviePathType = 0;
            }


        // Type 1 is labelled as SD card storage, and any other value as phone storage.
        if (LoginUserManager.getInstance().moviePathType == 1) {
            cacheTypeView.setText(getResources().getString(R.string.movie_cache_sdcard));
        } else {
            cacheTypeView.setText(getResources().getString(R.string.movie_cache_phone));
        }

        exitLoginView.setVisibility(View.VISIBLE);
        // Passing false keeps the check quiet: it only toggles the version icon and shows no toast
        // or dialog.
        checkUpdate(false);//检查升级
    }


    @Override
    protected void onDestroy() {

        // Records the same action code as the back button, so leaving by the system back key or
        // any other route is logged as well.
        VCLogGlobal.getInstance().setActionLog("S0");

        super.onDestroy();
        // A dialog opened by an update check that finished just before leaving is closed here.
        if (versionDialog != null && versionDialog.isShowing()) {
            versionDialog.dismiss();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * 点击事件处理
     *
     * @param view 点击的view
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            //返回按钮
            case R.id.back_button:
                VCLogGlobal.getInstance().setActionLog("S0");
                finish();
                break;

            //电影缓存
            case R.id.rl_moviecache:
                Intent intent_movie_cache = new Intent(SettingActivity.this, MovieCachePathActivity.class);
                startActivity(intent_movie_cache);
                break;

            //检测更新
            case R.id.check_update:
                // This progress dialog is dismissed by CheckUpdateCallback on response or failure,
                // or by checkUpdate itself when there is no network.
                showProgressDialog(SettingActivity.this);
                // Passing true asks for an up-to-date toast, or for the update dialog when a newer
                // version exists.
                checkUpdate(true);
                VCLogGlobal.getInstance().setActionLog("S3");

                break;

            //清空缓存
            case R.id.clear_cache:
                // The 10000 ms in-progress toast is cut short 3000 ms later by
                // ClearCacheFinishRunnable, which cancels it and shows the finished message.
                ToastUtil.showToast(R.string.clear_cache_doing, 10000);
                // Memory caches and stored list data are cleared at once. The disk cache is
                // cleared on a separate thread that is not awaited, so the finished toast does not
                // wait for it.
                clearAppCache();
                VCLogGlobal.getInstance().setActionLog("S5");
                messageHandler.postDelayed(new ClearCacheFinishRunnable(this), 3000);
                break;

            //退出登录
            case R.id.exit_login:
                // The logout steps below clear the session, local history and favorites, stored
                // user data and identifiers before the activity switch at the end.
                showProgressDialog(SettingActivity.this);
                //隐藏退出登录按钮
                exitLoginView.setVisibility(View.GONE);
                //用户登出
                OAuthManager.deleteSession();
                //用户登出以后把会员状态恢复为初始值
                PumpkinGlobal.getInstance().vipStatus = 4;
                //退出登录时候清除历史记录，收藏数据
                PumpkinGlobal.getInstance().mHistoryMovieOperator.deleteAllHistoryInfo();
                // Both local tables are emptied only on this device, before the user data that
                // identifies the account is dropped.
                PumpkinGlobal.getInstance().mFavoriteMovieOperator.deleteAllFavoriteInfo();
                //退出登录的时候删除头像本地地址
                LoginUserManager.getInstance().headUrl = "";
                //退出登录时候清除全局用户数据
                LoginUserManager.getInstance().setUserInfo(null);
                //退出登录的时候删除用户登录信息
                SPUtils.getInstance().deleteData("USERINFO");
                //用户登陆状态清除
                UserInfoGlobal.getInstance().setUserId(0);
                //清除用户手机号
                UserInfoGlobal.getInstance().setPhone("");
                //用户退出后上传日志
                VCLogGlobal.getInstance().checkAndSend(true);
                //更新公共日志中的会员状态
                PumpkinGlobal.getInstance().setCommonLog(4, "0");

                // By this point logs have been sent and the common log updated with status 4,
                // matching vipStatus set above.
                VCLogGlobal.getInstance().setActionLog("S4");

                // The vod PCDN service is stopped only when P2P is enabled in the global config.
                if (PumpkinAppGlobal.getInstance().P2P_ENABLED == 1) {
                    PcdnManager.stop("vod");
                }
                // FLAG_ACTIVITY_CLEAR_TOP, together with finishing this activity, means that if
                // MultifunctionActivity is already in the task, the activities above it are
                // removed.
                Intent intent = new Intent(this, MultifunctionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;

        }
    }


    /**
     * 检测更新
     *
     * @param isForcedExcute 如果为true 有新版本马上提示下载 如果为false 有新版本则在版本后显示图标
     */


    public void checkUpdate(boolean isForcedExcute) {

        String channel = LoginUserManager.getInstance().channel;
        if (NetworkUtil.isNetworkValidate(this)) {
            String userUid = UserInfoGlobal.getInstance().getPhone();
            Call<AppInfoEntity> call = null;
            // Uses the anonymous request when the stored phone is empty or "0", and the per-user
            // request carrying the phone otherwise. Both send the channel, the version code and
            // the platform.
            if (TextUtils.isEmpty(userUid) || userUid.equals("0")) {
                call = RequestManager.getRequest(Network.getAppBaseUrl()).
                        getNewApp(channel, AppUtil.getVersionCode(this), PumpkinParameters.platform, "appscheme://app.example/setting");
            } else {
                call = RequestManager.getRequest(Network.getAppBaseUrl()).
                        getNewAppForUser(channel, AppUtil.getVersionCode(this), PumpkinParameters.platform, userUid, "appscheme://app.example/setting");
            }

            // The request runs asynchronously. The flag travels with CheckUpdateCallback and
            // decides between quiet and prompting behavior when the result arrives.
            call.enqueue(new CheckUpdateCallback(this, isForcedExcute));

        } else {
            // With no network there is no callback to dismiss the progress dialog, so it is
            // dismissed here. The no-network toast appears even for the quiet check from onResume.
            dismissProgressDialog();
            ToastUtil.cancelToast();
            ToastUtil.showToast(R.string.text_no_network, 2000);
        }
    }


    /**
     * 清除本地缓存
     */
    private void clearAppCache() {

        //清除内存缓存
        Glide.get(PumpkinApplication.getInstance().getApplicationContext()).clearMemory();
        //清除磁盘缓存
        new Thread(new GlideDiskCacheRunnable(this)).start();

        //清空影片所有信息
        PumpkinGlobal.getInstance().imageOperator.deleteAllInfo();

        //清空首页列表日期
        SPUtils.getInstance().deleteData("HOME_LISTVIEW_DATE");
        //清空Banner推荐数据
        SPUtils.getInstance().deleteData("HOME_BANNER_DATA_KEY");
        //清空分类数据
        SPUtils.getInstance().deleteData("CLASSIFY_MOVIE_DATA");
        //清空优选
        SPUtils.getInstance().deleteData("SPLENDID_MOVIE_DATA");

    }


}
