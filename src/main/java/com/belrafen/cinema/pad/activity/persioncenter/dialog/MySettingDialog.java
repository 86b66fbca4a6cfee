/*
 * Shows the settings dialog as one window whose content area is switched between sub-pages by
 * toggling view visibility rather than opening new screens. The sub-pages are account and
 * security, device management, privacy rules, guide and service-term pages, account cancellation,
 * law and report pages, and playback repair. onCreate builds every view in initView and then asks
 * the server whether a newer app version exists. The law entry is first drawn from a locally
 * cached config, and a report configuration is requested from the server. Boolean page flags
 * record which sub-page is showing, and the left-arrow branch of onClick reads them in a fixed
 * priority to decide where back goes, so each entry path must set its flag and the matching back
 * branch must clear it. Network results and list events go to helper callback and listener objects
 * that receive this dialog as a constructor argument.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.bumptech.glide.Glide;
import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.edge.pcdn.PcdnManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.login.MultifunctionActivity;
import com.belrafen.cinema.pad.activity.persioncenter.DiagnosisProcessActivity;
import com.belrafen.cinema.pad.activity.persioncenter.adapter.AllEquipmentAdapter;
import com.belrafen.cinema.pad.activity.persioncenter.adapter.PrivacyRulesAdapter;
import com.belrafen.cinema.pad.activity.youngmodel.NoOpenYoungModelActivity;
import com.belrafen.cinema.pad.application.NetLibrarySetterImpKt;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.base.PumkinBaseDialog;
import com.belrafen.cinema.pad.entity.AppInfo;
import com.belrafen.cinema.pad.entity.MovieSkipEntity;
import com.belrafen.cinema.pad.entity.equipmentmanager.AllEquipmentEntity;
import com.belrafen.cinema.pad.entity.equipmentmanager.DelEquipments;
import com.belrafen.cinema.pad.entity.live.AccustationConfig;
import com.belrafen.cinema.pad.entity.live.LawSystemResult;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.network.oauth.OAuthManager;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.BaseJavaScriptInterface;
import com.belrafen.cinema.pad.utils.Constants;
import com.belrafen.cinema.pad.utils.PermissionManagerUtils;
import com.belrafen.cinema.pad.utils.ResumeCheckUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.belrafen.vcinemalibrary.request.Network;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 描述：设置dialog 弹窗
 */

public class MySettingDialog extends PumkinBaseDialog implements View.OnClickListener, PrivacyRulesAdapter.OnPrivacyRulesItemClickListener {
    private static final String TAG = "MySettingDialog";
    /**
     * Message codes for the handler below, whose handling lives in DialogMessageCallback.
     * MSG_LOGOUT_DONE is the only one posted in this class, and the values must stay distinct from
     * each other.
     */
    static final int MSG_SHOW_VERSION_ICON = 42000;
    static final int MSG_HIDE_VERSION_ICON = 42001;
    static final int MSG_SHOW_UPDATE_DIALOG = 42002;
    static final int MSG_START_DOWNLOAD = 42003;
    static final int MSG_LOGOUT_DONE = 42004;

    /**
     * Created as a field initializer, so it binds to the looper of the thread that constructs the
     * dialog. Every message goes to a DialogMessageCallback that holds this dialog.
     */
    Handler handler = new Handler(new DialogMessageCallback(this));
    Context context;
    private LinearLayout fixInfoLayout;    //问题修复
    private LinearLayout playFixLayout;
    private Button repairStartButton;                            //开始修复
    private LinearLayout accountSafeLayout;        //账号与安全
    private LinearLayout equipmentsManagerLayout;        //客户端管理
    LRecyclerView equipmentsRecycler;
    AllEquipmentAdapter equipmentAdapter;                //客户端管理adapter
    /**
     * Paging for the device list: equipmentPage is handed to loadEquipments as the offset and
     * pageSize (30) as the limit. Both the device entry and the refresh button reset the offset to
     * 0 before loading, so those paths always restart at the first page.
     */
    int equipmentPage = 0;
    int pageSize = 30;
    boolean isRequestPending = false;
    boolean isDataLoaded = false;

    LinearLayout scrollChildLayout;
    RelativeLayout settingContentLayout;                    //主页的内容
    TextView versionIcon;                        //版本号中间的图标
    ImageView leftButton;                    //左按钮
    TextView titleText;                            //主页的标题文字
    ImageView closeButton;
    /**
     * Page flags: each is set when its sub-page opens and cleared by the matching back branch.
     * Privacy rules, devices and cancellation open from account and security, so isAccountSafePage
     * stays true while any of them is showing.
     */
    private boolean isFixPage;
    private boolean isAccountSafePage;
    private boolean isEquipmentsPage;
    private boolean isPrivacyRulesPage;
    /**
     * 跳转到权限设置页面，当从设置页面返回时，需要重新刷新adapter,同步权限状态
     */
    private boolean isJumpPermissionPage;

    /**
     * Made visible over the device list or the cancellation page when there is no network on
     * entry; the refresh button hides it again once a connection exists.
     */
    private RelativeLayout emptyView;                    //这里用另外一个layout代替页面

    /**
     * Set by a report item's click so that back returns straight to the main settings content.
     */
    boolean isLawPage;
    private boolean isUnsubscribePage;

    List<AllEquipmentEntity> equipmentList = new ArrayList<>();
    private RecyclerView privacyRulesRecycler;
    private PrivacyRulesAdapter privacyRulesAdapter;
    /**
     * privacyRulesWebView only shows the single rule page chosen in onRules. guideWebView is
     * shared by the privacy guide, service terms, cancellation and report pages, so only one of
     * those can be shown at a time, and every back branch that leaves one hides it.
     */
    WebView privacyRulesWebView, guideWebView;
    /**
     * Index-aligned with privacyRulesTitles, with eight entries each. onRules indexes both arrays
     * with the same adapter position, so their order and length must match.
     */
    private String[] privacyRulesUrls = {"https://h5-common.app.example/common/camera_privacy.html",//相机
            "https://h5-common.app.example/common/album_privacy.html",//相册
            "https://h5-common.app.example/common/calendar_privacy.html",//日历
            "https://h5-common.app.example/common/call_privacy.html",//电话
            "https://h5-common.app.example/common/filestorage_privacy.html",//存储
            "https://h5-common.app.example/common/address_privacy.html",//位置
            "https://h5-common.app.example/common/phone_privacy.html"//手机信息
            , "https://h5-common.app.example/common/microphone_privacy.html"//麦克风
    };

    /**
     * Resolved from application resources when the field initializer runs, that is at
     * construction. The application instance must therefore already exist, and the titles are read
     * once rather than on each display.
     */
    private String[] privacyRulesTitles = {
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.camera_rules_title),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.album_rules_title),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.calendar_rules_title),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.call_phone_rules_title),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.storage_rules_title),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.location_rules_title),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.phone_rules_title),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.microphone_rules_title)};
    /**
     * Shared by the privacy guide and service-terms entries, so both are left through the same
     * back branch.
     */
    private boolean isGuidePage;
    AppInfo appInfo;

    /**
     * Field initializers (handler, URL and title arrays, lists) run before this body. The context
     * is kept for inflating, resources and starting activities, and no view is built until
     * onCreate calls initView.
     */
    public MySettingDialog(@NonNull Context context) {
        super(context, R.style.setting_dialog_style);
        this.context = context;
    }

    /**
     * Law entry views; they are only touched by showLawEntry, which shows them when its config has
     * show_status true.
     */
    private View lawLine;
    private LinearLayout lawLayout;                            //法律法规栏目
    private TextView lawText;                                //法律法规栏目文案

    /**
     * Inflates and wires every sub-page at once, then sizes the window and starts the two
     * law/report loads. setContentView must come first because some lookups below go through the
     * dialog itself. The law views must be found before loadLocalLawConfig runs, and the web views
     * before initWebViews.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_setting, null);
        setContentView(view);

        // Parent used when report items are inflated in createAccusationItem.
        scrollChildLayout = view.findViewById(R.id.ll_setting_scroll_child);

        LinearLayout versionLayout = (LinearLayout) view.findViewById(R.id.ll_version_info);//版本
        versionLayout.setOnClickListener(this);

        // The version label is filled from the global context's app version, not from this
        // dialog's context.
        String currentVersion = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
        TextView currentVersionText = (TextView) view.findViewById(R.id.text_version);
        currentVersionText.setText(currentVersion);

        LinearLayout clearLayout = (LinearLayout) view.findViewById(R.id.ll_clear_cache);//清除缓存
        clearLayout.setOnClickListener(this);

        Button logoutBtn = (Button) view.findViewById(R.id.btn_exit_login);//退出登录
        logoutBtn.setOnClickListener(this);

        closeButton = (ImageView) view.findViewById(R.id.image_close_setting);
        closeButton.setOnClickListener(this);

        /*隐私设置**/
        LinearLayout privacyRulesLayout = (LinearLayout) view.findViewById(R.id.ll_privacy_rules);
        privacyRulesLayout.setOnClickListener(this);
        /*儿童模式*/
        LinearLayout youngModelLayout = (LinearLayout) view.findViewById(R.id.ll_young_model);
        youngModelLayout.setOnClickListener(this);

        /*个人隐私规范和指引**/
        LinearLayout privacyGuideLayout = (LinearLayout) view.findViewById(R.id.ll_privacy_guide);
        privacyGuideLayout.setOnClickListener(this);

        /*服务条款*/
        LinearLayout fixLayout = (LinearLayout) view.findViewById(R.id.ll_service_clause);
        fixLayout.setOnClickListener(this);

        /*新增一个relative在desc和版本号中间*/
        settingContentLayout = (RelativeLayout) view.findViewById(R.id.rl_setting_content);

        versionIcon = (TextView) view.findViewById(R.id.version_icon);

        /*左按钮*/
        leftButton = (ImageView) view.findViewById(R.id.image_setting_left);
        leftButton.setOnClickListener(this);

        titleText = (TextView) view.findViewById(R.id.text_setting_title);

        /*使用app打开H5页面的webview**/
        privacyRulesWebView = (WebView) view.findViewById(R.id.webview_pricary_rules);
        guideWebView = (WebView) view.findViewById(R.id.webview_pricary_guide);

        //问题修复
        fixInfoLayout = (LinearLayout) view.findViewById(R.id.ll_fix_info);
        playFixLayout = (LinearLayout) view.findViewById(R.id.linear_play_fix);
        repairStartButton = (Button) view.findViewById(R.id.btn_play_repair_start);
        fixInfoLayout.setOnClickListener(this);
        repairStartButton.setOnClickListener(this);

        LinearLayout accountSafeLayout = (LinearLayout) view.findViewById(R.id.ll_account_safe);//账号与安全
        accountSafeLayout.setOnClickListener(this);
        this.accountSafeLayout = (LinearLayout) view.findViewById(R.id.layout_account_safe_view);

        LinearLayout equipmentsManagerLayout = (LinearLayout) view.findViewById(R.id.ll_equipments_manager);//设备管理
        equipmentsManagerLayout.setOnClickListener(this);

        LinearLayout unsubscribeLayout = (LinearLayout) view.findViewById(R.id.ll_unsubscribe);//注销账号
        unsubscribeLayout.setOnClickListener(this);

        /*没有网络时展示库存页不展示的文案*/
        emptyView = (RelativeLayout) findViewById(R.id.empty_view);
        Button emptyButton = (Button) findViewById(R.id.btn_refresh);
        // The refresh button is forced visible; its click is handled by the btn_refresh case in
        // onClick.
        emptyButton.setVisibility(View.VISIBLE);
        emptyButton.setOnClickListener(this);

        this.equipmentsManagerLayout = (LinearLayout) view.findViewById(R.id.layout_equipments_manager);

        // The device list wraps AllEquipmentAdapter in an LRecyclerViewAdapter. Pull-to-refresh
        // and load-more go to listeners built with this dialog, and item clicks go to
        // AllEquipmentItemClickListener.
        equipmentsRecycler = (LRecyclerView) view.findViewById(R.id.recycler_equipments);
        equipmentsRecycler.setLayoutManager(new LinearLayoutManager(context));
        equipmentAdapter = new AllEquipmentAdapter(context);
        LRecyclerViewAdapter LequimentAdapter = new LRecyclerViewAdapter(equipmentAdapter);
        equipmentsRecycler.setAdapter(LequimentAdapter);
        equipmentsRecycler.setRefreshProgressStyle(0);

        equipmentsRecycler.setOnRefreshListener(new MySettingRefreshListener(this));
        equipmentsRecycler.setOnLoadMoreListener(new MySettingLoadMoreListener(this));
        equipmentAdapter.setOnAllEquipmentItemClickListener(new AllEquipmentItemClickListener(this));

        lawLayout = (LinearLayout) view.findViewById(R.id.ll_law_text);
        lawText = (TextView) view.findViewById(R.id.tv_law_text);
        lawLine = view.findViewById(R.id.view_law_line);
        // The cached law config is applied here, before any network request, so the entry can
        // appear without waiting for the server.
        loadLocalLawConfig();

        initWebViews();//设置webview属性
        // Row clicks in this list call back into onRules and onSetting through the listener set
        // below.
        privacyRulesRecycler = (RecyclerView) view.findViewById(R.id.recycler_setting_privacy_rule);//所有隐私条款的展示
        privacyRulesRecycler.setLayoutManager(new LinearLayoutManager(context));
        privacyRulesAdapter = new PrivacyRulesAdapter(context);
        privacyRulesRecycler.setAdapter(privacyRulesAdapter);
        privacyRulesAdapter.setOnPrivacyRulesItemClickListener(this);

        // Sizes the window from the shorter screen side. For example, on a 1920x1080 screen the
        // shorter side is 1080, so 1080*600/768 = 843 after integer division; the height becomes
        // 843 and the width 843*508/600 = 713. Multiplying before dividing keeps the truncation to
        // one step per value.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置弹窗尺寸
        int mWidth = ScreenUtils.getScreenWidth(context);
        int mHeight = ScreenUtils.getScreenHeight(context);
        int minScreen = mWidth < mHeight ? mWidth : mHeight;
        minScreen = minScreen * 600 / 768;
        lp.width = minScreen * 508 / 600;
        lp.height = minScreen;
        dialogWindow.setAttributes(lp);

        // The report configuration is requested last, once every view is in place. Its result goes
        // to AccusationCallback.
        loadAccusationConfig();
    }


    /**
     * @DESC: 设置webview
     */
    @SuppressLint("JavascriptInterface")
    private void initWebViews() {
        //privacy_rules
        privacyRulesWebView.setBackgroundColor(context.getResources().getColor(R.color.color_222222));
        WebSettings settings = privacyRulesWebView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        // 设置适应Html5 //设置双击缩放功能 //缩放至屏幕的大小 //设置会根据网页来调整大小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setSupportZoom(false);//是否可以缩放，默认true
        settings.setAppCacheEnabled(false);//是否使用缓存

        //适配H5
        String ua = settings.getUserAgentString();
        settings.setUserAgentString(ua + ";PumpkinFilm");

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存,只从网络获取数据

        // setMixedContentMode exists only from API 21, hence the version check. This view allows
        // http content inside https pages, while the guide view below uses NEVER_ALLOW.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //兼容https
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        privacyRulesWebView.getSettings().setAllowFileAccess(true);

        privacyRulesWebView.getSettings().setBuiltInZoomControls(false); // 隐藏缩放按钮
        privacyRulesWebView.setWebChromeClient(new SettingWebChromeClient());
        privacyRulesWebView.setWebViewClient(new PrivacyRulesWebViewClient());

        //guide_rules
        guideWebView.setBackgroundColor(context.getResources().getColor(R.color.color_222222));
        WebSettings guideSettings = guideWebView.getSettings();
        guideSettings.setSavePassword(false);
        guideSettings.setSaveFormData(false);
        guideSettings.setJavaScriptEnabled(true);
        // 设置适应Html5 //设置双击缩放功能 //缩放至屏幕的大小 //设置会根据网页来调整大小
        guideSettings.setUseWideViewPort(true);
        guideSettings.setLoadWithOverviewMode(true);

        guideSettings.setSupportZoom(false);//是否可以缩放，默认true
        guideSettings.setAppCacheEnabled(false);//是否使用缓存

        //适配H5
        guideSettings.setUserAgentString(guideSettings.getUserAgentString() + ";PumpkinFilm");

        guideSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存,只从网络获取数据

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //兼容https
            guideSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        guideWebView.getSettings().setAllowFileAccess(true);

        privacyRulesWebView.getSettings().setBuiltInZoomControls(false); // 隐藏缩放按钮

        guideWebView.setWebChromeClient(new SettingWebChromeClient());
        guideWebView.setWebViewClient(new GuideWebViewClient());

        // Exposes a BaseJavaScriptInterface object to page scripts under the name jsObj. The cast
        // means the dialog must be created with an Activity context, or this throws
        // ClassCastException. Every page loaded into guideWebView, including the cancellation URL
        // read from preferences and report item URLs, can reach this object.
        guideWebView.addJavascriptInterface(new BaseJavaScriptInterface((Activity) context, guideWebView), "jsObj");
    }


    /**
     * The action log is written after the base dismiss. Every close path in this class (close
     * button, logout, repair, children's mode) goes through here, so each one records it.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        VCLogGlobal.getInstance().setActionLog("S0");
    }

    /**
     * 从设置页面返回时，需要重新刷新adapter,同步权限状态
     */
    public boolean getIsJumpPermissionPage() {
        // Returns the flag set by onSetting. Nothing in this class resets it; clearing it is left
        // to callers through setIsJumpPermissionPage.
        return isJumpPermissionPage;
    }

    @Override
    public void onClick(View v) {
        // One listener serves every clickable view, dispatched on the view id.
        switch (v.getId()) {
            /*退出登录*/
            case R.id.btn_exit_login:
                // Logout tears down state in order. The floating player stops first, then the CDN
                // dispatch flag, session, membership status, local history and favourites are
                // cleared. Only after that are the user info reset and the login screen opened.
                FloatPlayerService.stopPlayService(getContext());

                PumpkinAppGlobal.isGetDispatchCdn = false;
                OAuthManager.deleteSession();
                PumpkinGlobal.getInstance().vipStatus = 4;
                PumpkinGlobal.getInstance().mHistoryMovieOperator.deleteAllHistoryInfo();
                PumpkinGlobal.getInstance().mFavoriteMovieOperator.deleteAllFavoriteInfo();

                LoginUserManager.getInstance().headUrl = "";
                SPUtils.getInstance().deleteData("USERINFO");
                // Stored MovieSkipEntity rows are deleted asynchronously, and the listener only
                // logs the row count, so logout does not wait for the deletion.
                LitePal.deleteAllAsync(MovieSkipEntity.class).listen(rowsAffected -> {
                    BelrafenLogUtil.e(TAG, "rowsAffected:" + rowsAffected);
                });
                // Pending action logs are flushed, and MSG_LOGOUT_DONE is queued for one second
                // later. The dialog is dismissed at the end of this case, but dismiss does not
                // remove queued messages, so DialogMessageCallback still receives it.
                VCLogGlobal.getInstance().checkAndSend(true);
                handler.sendEmptyMessageDelayed(MSG_LOGOUT_DONE, 1000);

                PumpkinGlobal.getInstance().setCommonLog(4, "0");
                VCLogGlobal.getInstance().setActionLog("S4");
                // The vod stream is stopped through PcdnManager only when the P2P_ENABLED switch
                // equals 1.
                if (PumpkinAppGlobal.getInstance().P2P_ENABLED == 1) {
                    PcdnManager.stop("vod");
                }
                // Resetting the user id to 0 and the phone to empty also affects checkAppVersion:
                // an empty phone makes it use the non-user update request.
                LoginUserManager.getInstance().setUserInfo(null);
                UserInfoGlobal.getInstance().setUserId(0);//退出登录后替换默认值
                UserInfoGlobal.getInstance().setPhone("");
                // CLEAR_TOP closes any activities above an existing instance of the login screen.
                // The extra tells that screen which page started it.
                Intent deviceIntent = new Intent(context, MultifunctionActivity.class);
                deviceIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                deviceIntent.putExtra("FRON_PAGE", "MySettingDialog");
                context.startActivity(deviceIntent);
                dismiss();
                break;
            /*播放修复*/
            case R.id.btn_play_repair_start:
                /*启动诊断工具*/
                if (NetworkUtil.isNetworkAvailable(context)) {
                    VCLogGlobal.getInstance().setActionLog("ND7");
                    Intent detectIntent = new Intent(context, DiagnosisProcessActivity.class);
                    context.startActivity(detectIntent);
                    dismiss();
                } else {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                }
                break;

            case R.id.btn_refresh://刷新无网页面
                // Uses isConnectNetwork; if still offline it returns with the empty view left
                // showing. The cancellation page is checked before the device page, and each path
                // hides the empty view before reloading.
                if (!NetworkUtil.isConnectNetwork(context)) {
                    return;
                }
                if (isUnsubscribePage) {
                    guideWebView.reload();
                    emptyView.setVisibility(View.GONE);
                } else if (isEquipmentsPage) {
                    emptyView.setVisibility(View.GONE);
                    // Reloads from offset 0 so the device list restarts at its first page.
                    equipmentPage = 0;
                    //设备管理
                    loadEquipments(equipmentPage, pageSize);
                }
                break;
            case R.id.image_close_setting://点了弹窗上面的叉
                dismiss();
                break;

            /*左箭头，切换标题和webview的显示隐藏*/
            case R.id.image_setting_left:

                // Back is resolved by checking flags in a fixed priority: rule page, guide,
                // privacy rules, account and security, devices, cancellation, law, repair. For
                // example, with account and security open and then device management, the first
                // back skips the account branch because isEquipmentsPage is true, and the device
                // branch returns to account and security. The second back then matches the account
                // branch and returns to the main settings. This rule-page branch leaves
                // isPrivacyRulesPage true, so the next back returns to account and security.
                if (isRulesPage) {//具体的隐私条款
                    leftButton.setVisibility(View.VISIBLE);
                    privacyRulesRecycler.setVisibility(View.VISIBLE);
                    privacyRulesWebView.setVisibility(View.GONE);
                    settingContentLayout.setVisibility(View.GONE);
                    titleText.setText(context.getResources().getString(R.string.pricary_setting));
                } else {
                    // Serves both the privacy guide and the service terms, since both set
                    // isGuidePage.
                    if (isGuidePage) {
                        closeButton.setVisibility(View.VISIBLE);
                        isGuidePage = false;
                        leftButton.setVisibility(View.GONE);
                        settingContentLayout.setVisibility(View.VISIBLE);
                        guideWebView.setVisibility(View.GONE);
                        titleText.setText(context.getResources().getString(R.string.my_setting));
                    } else {
                        // Shows account and security again; isAccountSafePage is still true, so
                        // the following back leaves it.
                        if (isPrivacyRulesPage) {//隐私设置
                            isPrivacyRulesPage = false;
                            leftButton.setVisibility(View.VISIBLE);
                            accountSafeLayout.setVisibility(View.VISIBLE);
                            privacyRulesRecycler.setVisibility(View.GONE);
                            titleText.setText(context.getResources().getString(R.string.account_safe));
                        } else {
                            // Only reached when neither devices nor cancellation is open. If the
                            // shared guide web view is still showing and has history, back steps
                            // within that page history and stays in place. Otherwise it returns to
                            // the main settings and logs the exit.
                            if (isAccountSafePage && !isEquipmentsPage && !isUnsubscribePage) {//账号与安全
                                if (guideWebView.getVisibility() == View.VISIBLE && guideWebView.canGoBack()) {//如果有历史记录就返回
                                    guideWebView.goBack();
                                    leftButton.setVisibility(View.VISIBLE);
                                    titleText.setText(context.getResources().getString(R.string.unsubscribe));
                                } else {
                                    VCLogGlobal.getInstance().setActionLog("BS11");
                                    isAccountSafePage = false;
                                    leftButton.setVisibility(View.GONE);
                                    settingContentLayout.setVisibility(View.VISIBLE);
                                    closeButton.setVisibility(View.VISIBLE);
                                    accountSafeLayout.setVisibility(View.GONE);
                                    guideWebView.setVisibility(View.GONE);
                                    titleText.setText(context.getResources().getString(R.string.my_setting));
                                }
                            } else {
                                if (isEquipmentsPage) {//设备管理
                                    isEquipmentsPage = false;
                                    leftButton.setVisibility(View.VISIBLE);
                                    accountSafeLayout.setVisibility(View.VISIBLE);
                                    equipmentsManagerLayout.setVisibility(View.GONE);
                                    titleText.setText(context.getResources().getString(R.string.account_safe));
                                    closeButton.setVisibility(View.GONE);
                                } else {
                                    if (isUnsubscribePage) {//注销账户
                                        isUnsubscribePage = false;
                                        VCLogGlobal.getInstance().setActionLog("XZ2");
                                        leftButton.setVisibility(View.VISIBLE);
                                        accountSafeLayout.setVisibility(View.VISIBLE);
                                        guideWebView.setVisibility(View.GONE);
                                        titleText.setText(context.getResources().getString(R.string.account_safe));
                                        closeButton.setVisibility(View.GONE);
                                    } else {
                                        // Report pages set isLawPage, so this branch leaves them
                                        // and returns to the main settings.
                                        if (isLawPage) {
                                            closeButton.setVisibility(View.VISIBLE);
                                            isLawPage = false;
                                            leftButton.setVisibility(View.GONE);
                                            settingContentLayout.setVisibility(View.VISIBLE);
                                            guideWebView.setVisibility(View.GONE);
                                            titleText.setText(context.getResources().getString(R.string.my_setting));
                                        } else {
                                            // Leaving the repair page restores the main settings
                                            // content and logs the exit; with no flag set, a back
                                            // press changes nothing here.
                                            if (isFixPage) {//帮助修复
                                                isFixPage = false;
                                                leftButton.setVisibility(View.GONE);
                                                closeButton.setVisibility(View.VISIBLE);
                                                playFixLayout.setVisibility(View.GONE);
                                                guideWebView.setVisibility(View.GONE);
                                                settingContentLayout.setVisibility(View.VISIBLE);
                                                titleText.setText(context.getResources().getString(R.string.my_setting));

                                                VCLogGlobal.getInstance().setActionLog("ND8");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Cleared after every back press, whichever branch ran; only the first branch
                // reads it.
                isRulesPage = false;
                break;
            // Every entry path hides the close button, so back is the only way out of a sub-page,
            // and plays the same slide-in animation on the view it reveals.
            case R.id.ll_account_safe:
                VCLogGlobal.getInstance().setActionLog("BS9");
                isAccountSafePage = true;
                closeButton.setVisibility(View.GONE);
                accountSafeLayout.setVisibility(View.VISIBLE);
                settingContentLayout.setVisibility(View.GONE);
                Animation loginAnim = AnimationUtils.loadAnimation(context, R.anim.popul_right_enter);//加载进入动画
                accountSafeLayout.startAnimation(loginAnim);
                leftButton.setVisibility(View.VISIBLE);
                titleText.setText(context.getResources().getString(R.string.account_safe));
                break;
            case R.id.ll_clear_cache:
                // The toast lasts 10 seconds. The finish runnable is posted 3 seconds later on a
                // Handler bound to the current looper. It runs on that fixed delay and does not
                // wait for the background disk thread started in clearCache.
                ToastUtil.showToast(R.string.clear_cache_doing, 10000);
                clearCache();

                VCLogGlobal.getInstance().setActionLog("S5");

                new Handler().postDelayed(new ClearCacheFinishRunnable(this), 3000);

                break;
            case R.id.ll_equipments_manager://设备管理
                closeButton.setVisibility(View.GONE);
                isEquipmentsPage = true;
                equipmentsManagerLayout.setVisibility(View.VISIBLE);
                VCLogGlobal.getInstance().setActionLog("BS10");
                equipmentsManagerLayout.setVisibility(View.VISIBLE);
                accountSafeLayout.setVisibility(View.GONE);
                Animation equipmentsAnim = AnimationUtils.loadAnimation(context, R.anim.popul_right_enter);//加载进入动画
                equipmentsManagerLayout.startAnimation(equipmentsAnim);
                leftButton.setVisibility(View.VISIBLE);
                titleText.setText(context.getResources().getString(R.string.device_manager));
                // When offline, the empty view is shown but the first-page request is still sent;
                // the refresh button later hides the view and reloads.
                if (!NetworkUtil.isConnectNetwork(context)) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                equipmentPage = 0;
                loadEquipments(equipmentPage, pageSize);
                break;
            /*问题修复*/
            case R.id.ll_fix_info:
                // The floating player is stopped before the repair page is shown.
                FloatPlayerService.stopPlayService(context);

                isFixPage = true;
                closeButton.setVisibility(View.GONE);
                playFixLayout.setVisibility(View.VISIBLE);
                settingContentLayout.setVisibility(View.GONE);
                Animation playFixAnim = AnimationUtils.loadAnimation(context, R.anim.popul_right_enter);//加载进入动画
                playFixLayout.startAnimation(playFixAnim);
                leftButton.setVisibility(View.VISIBLE);
                titleText.setText(context.getResources().getString(R.string.fix_title));
                VCLogGlobal.getInstance().setActionLog("S2");
                break;
            /*个人隐私规范和指引*/
            case R.id.ll_privacy_guide:
                // Opens the privacy guide URL from Constants in the shared guide web view.
                closeButton.setVisibility(View.GONE);
                isGuidePage = true;
                VCLogGlobal.getInstance().setActionLog("SZ02");
                guideWebView.loadUrl(Constants.PRIVACY_GUIDE_URL);
                guideWebView.setVisibility(View.VISIBLE);
                settingContentLayout.setVisibility(View.GONE);
                Animation privateGuieAnim = AnimationUtils.loadAnimation(context, R.anim.popul_right_enter);//加载进入动画
                guideWebView.startAnimation(privateGuieAnim);
                leftButton.setVisibility(View.VISIBLE);
                titleText.setText(context.getResources().getString(R.string.dialog_privacy_guide));
                break;
            /*服务条款*/
            case R.id.ll_service_clause:
                // Same path as the privacy guide, with the service-terms URL, so one back branch
                // serves both.
                closeButton.setVisibility(View.GONE);
                isGuidePage = true;
                VCLogGlobal.getInstance().setActionLog("SZ01");
                guideWebView.loadUrl(Constants.TERMOFSERVICEURL);
                guideWebView.setVisibility(View.VISIBLE);
                settingContentLayout.setVisibility(View.GONE);
                Animation serviceClaunseAnim = AnimationUtils.loadAnimation(context, R.anim.popul_right_enter);//加载进入动画
                guideWebView.startAnimation(serviceClaunseAnim);
                leftButton.setVisibility(View.VISIBLE);
                titleText.setText(context.getResources().getString(R.string.dialog_service_term));
                break;

            case R.id.ll_privacy_rules://隐私设置
                // Only swaps the account-and-security layout for the rule list; the privacy-rules
                // back branch reverses exactly this.
                VCLogGlobal.getInstance().setActionLog("AQ2");
                isPrivacyRulesPage = true;
                privacyRulesRecycler.setVisibility(View.VISIBLE);
                accountSafeLayout.setVisibility(View.GONE);
                Animation privacyRulesAnim = AnimationUtils.loadAnimation(context, R.anim.popul_right_enter);//加载进入动画
                privacyRulesRecycler.startAnimation(privacyRulesAnim);
                leftButton.setVisibility(View.VISIBLE);
                titleText.setText(context.getResources().getString(R.string.pricary_setting));
                break;

            case R.id.ll_unsubscribe://注销账户
                closeButton.setVisibility(View.GONE);
                isUnsubscribePage = true;
                VCLogGlobal.getInstance().setActionLog("XZ1");

                // The cancellation page URL comes from the WRITTEN_OFF_USER_URL preference and
                // loads into the shared guide web view. When offline, the empty view covers it
                // until refresh reloads the page.
                String url = SPUtils.getInstance().getString("WRITTEN_OFF_USER_URL");
                guideWebView.loadUrl(url);
                guideWebView.setVisibility(View.VISIBLE);
                accountSafeLayout.setVisibility(View.GONE);
                Animation unSubscribeAnim = AnimationUtils.loadAnimation(context, R.anim.popul_right_enter);//加载进入动画
                guideWebView.startAnimation(unSubscribeAnim);
                leftButton.setVisibility(View.VISIBLE);
                titleText.setText(context.getResources().getString(R.string.unsubscribe));
                if (!NetworkUtil.isConnectNetwork(context)) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_version_info:
                VCLogGlobal.getInstance().setActionLog("S3");
                // Passes true, unlike the silent check made in onCreate.
                checkAppVersion(true);
                break;

            case R.id.ll_young_model:
                VCLogGlobal.getInstance().setActionLog("S13");
                /*未开启儿童模式，跳转到未开启界面*/
                Intent intent = new Intent(context, NoOpenYoungModelActivity.class);
                context.startActivity(intent);
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, since the version check and its callback work with a built
        // dialog.
        initView();
        checkAppVersion(false);
    }

    private boolean isRulesPage;

    @Override
    public void onRules(int position) {
        // The position must lie between 0 and 7 to index both parallel arrays. The rule list is
        // hidden and the single rule page is shown in its place; isRulesPage sends the next back
        // press to the first branch of onClick.
        isRulesPage = true;
        privacyRulesWebView.setVisibility(View.VISIBLE);
        privacyRulesRecycler.setVisibility(View.GONE);
        settingContentLayout.setVisibility(View.GONE);
        Animation rulesPageAnim = AnimationUtils.loadAnimation(context, R.anim.popul_right_enter);//加载进入动画
        privacyRulesWebView.startAnimation(rulesPageAnim);
        leftButton.setVisibility(View.VISIBLE);
        titleText.setText(privacyRulesTitles[position]);
        privacyRulesWebView.loadUrl(privacyRulesUrls[position]);
    }

    @Override
    public void onSetting() {
        // The flag is set before leaving for the permission screen. The application context is
        // used for that jump.
        setIsJumpPermissionPage(true);
        PermissionManagerUtils.jumpPermissionManagerPage(PumpkinApplication.getInstance().getApplicationContext());
    }

    public void refreshAdapterDatas() {
        // The null check covers calls made before onCreate has built the adapter.
        if (privacyRulesAdapter != null) {
            privacyRulesAdapter.notifyDataSetChanged();
        }
    }

    public void setIsJumpPermissionPage(boolean isJumpPermissionPage) {
        this.isJumpPermissionPage = isJumpPermissionPage;
    }

    private void clearCache() {
        // The memory cache is cleared directly here, on the calling thread, while the rest of the
        // disk work runs in DiskCacheClearRunnable on a new thread. Stored image records, the
        // cached home, banner, category and featured data, and MovieSkipEntity rows are then
        // removed, followed by the HTTP cache.
        Glide.get(context).clearMemory();
        new Thread(new DiskCacheClearRunnable(this)).start();

        //***清空记录
        PumpkinGlobal.getInstance().imageOperator.deleteAllInfo();
        SPUtils.getInstance().deleteData("HOME_LISTVIEW_DATE");
        SPUtils.getInstance().deleteData("HOME_BANNER_DATA_KEY");
        SPUtils.getInstance().deleteData("CLASSIFY_MOVIE_DATA");
        SPUtils.getInstance().deleteData("SPLENDID_MOVIE_DATA");
        LitePal.deleteAllAsync(MovieSkipEntity.class)
                .listen(new RowsAffectedLogCallback(this));

        // 清除http缓存
        NetLibrarySetterImpKt.clearHttpCache();
    }

    private void loadAccusationConfig() {
        // The server result is delivered to AccusationCallback, which holds this dialog.
        RequestManager.get_accusation_config(new AccusationCallback(this));
    }

    /**
     * 先加载历史数据，再进行更新
     */
    private void loadLocalLawConfig() {
        // A missing or empty stored string skips parsing. Only JsonSyntaxException is caught, so a
        // malformed string leaves the entry unchanged. When the parsed config has show_status
        // false, nothing is changed either; only true reaches showLawEntry.
        String lawConfig = SPUtils.getInstance().getString("LOCAL_LAW_CONFIG");
        if (!TextUtils.isEmpty(lawConfig)) {
            Gson gson = new Gson();
            LawSystemResult.LawSystemConfig config = null;
            try {
                config = gson.fromJson(lawConfig, LawSystemResult.LawSystemConfig.class);
                if (config.show_status) {
                    showLawEntry(config);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 需要根据这里返回的数据判断是否显示该项 show_status 为 true 显示，否则隐藏
     */
    private void showLawEntry(LawSystemResult.LawSystemConfig result) {
        // Each call replaces the click listener with one holding the config passed in. The hide
        // branch serves callers that pass show_status false.
        if (result.show_status) {
            lawLayout.setVisibility(View.VISIBLE);
            lawLine.setVisibility(View.VISIBLE);
            lawText.setText(result.name);
            lawLayout.setOnClickListener(new LawTextClickListener(this, result));
        } else {
            lawLayout.setVisibility(View.GONE);
            lawLine.setVisibility(View.GONE);
        }
    }

    final class SettingWebChromeClient extends WebChromeClient {

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

    }

    /**
     * 个人隐私规范与指引
     * 服务条款
     * 注销账号
     */
    final class GuideWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links with any scheme other than the one excluded prefix are loaded explicitly into
            // guideWebView; that prefix is not loaded here. Either way, the return value comes
            // from the base WebViewClient.
            if (!url.startsWith("sinaweibo://")) {
                //微博地址不在webview中加载
                guideWebView.loadUrl(url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    final class PrivacyRulesWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Same handling as the guide client, applied to the privacy-rule web view.
            if (!url.startsWith("sinaweibo://")) {
                //微博地址不在webview中加载
                privacyRulesWebView.loadUrl(url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    private void checkAppVersion(boolean isShowMessage) {

        // The channel comes from the login user manager and is sent with the installed version
        // code and platform to the update check.
        String channel = LoginUserManager.getInstance().channel;

        // A phone that is non-empty and not "0" selects the per-user request; otherwise the
        // generic one is used. For example, after logout the phone is empty, so getNewApp is
        // called. The result goes to CheckVersionCallback together with isShowMessage.
        if (NetworkUtil.isNetworkValidate(context)) {
            String phone = UserInfoGlobal.getInstance().getPhone();
            // 有有效手机号时按用户检查更新
            (!TextUtils.isEmpty(phone) && !phone.equals("0")
                    ? RequestManager.getRequest(Network.getAppBaseUrl())
                            .getNewAppForUser(channel, AppUtil.getVersionCode(context),
                                    PumpkinParameters.platform, phone, "pumpkin://app.example/setting")
                    : RequestManager.getRequest(Network.getAppBaseUrl()).getNewApp(channel,
                            AppUtil.getVersionCode(context), PumpkinParameters.platform, "pumpkin://app.example/setting"))
                    .enqueue(new CheckVersionCallback(this, isShowMessage));
        } else {
            // When offline, any current toast is cancelled and the no-network toast is shown, even
            // for the silent call made from onCreate.
            ToastUtil.cancelToast();
            ToastUtil.showToast(R.string.text_no_network, 2000);
        }
    }


    //加载客户端管理数据
    void loadEquipments(int offset, int limit) {
        // The offset and limit are passed straight to the request; the page of devices comes back
        // to EquipmentListCallback.
        RequestManager.get_all_equipments("pumpkin://app.example/user", offset, limit, new EquipmentListCallback(this));
    }

    //删除设备
    void deleteEquipment(final int length, DelEquipments equipments) {
        // The length is only forwarded to EquipmentDeleteCallback together with this dialog.
        RequestManager.del_equipments("pumpkin://app.example/user", equipments, new EquipmentDeleteCallback(this, length));
    }


    View createAccusationItem(AccustationConfig item) {
        // Inflated against scrollChildLayout with attachToRoot false, so it gets that parent's
        // layout params but is not added; the caller must add the returned view. An item whose URL
        // is empty does nothing when clicked. When ResumeCheckUtil.checkTag returns true for the
        // law_text tag, the click is ignored. Otherwise the URL opens in the shared guide web view
        // with isLawPage set, so back returns to the main settings.
        View accusationLayout = LayoutInflater.from(context).inflate(R.layout.include_layout_system_report_layout, scrollChildLayout, false);
        TextView title = (TextView) accusationLayout.findViewById(R.id.inc_setting_tv_title);
        title.setText(item.getName());
        accusationLayout.findViewById(R.id.inc_ll_setting_common_container).setOnClickListener(v -> {
            //有url的直接给url地址
            if (!TextUtils.isEmpty(item.getUrl())) {
                //避免多次点击重复打开
                if (ResumeCheckUtil.checkTag("law_text")) {
                    return;
                }

                closeButton.setVisibility(View.GONE);
                isLawPage = true;
                VCLogGlobal.getInstance().setActionLog("SZ02");
                guideWebView.loadUrl(item.getUrl());
                guideWebView.setVisibility(View.VISIBLE);
                settingContentLayout.setVisibility(View.GONE);
                Animation guideAnim = AnimationUtils.loadAnimation(context, R.anim.popul_right_enter);//加载进入动画
                guideWebView.startAnimation(guideAnim);
                leftButton.setVisibility(View.VISIBLE);
                titleText.setText(item.getName());
            }
        });

        return accusationLayout;
    }

}
