/*
 * Acts as a transit activity that turns a route code into navigation. handleRoute reads "TO_KEY"
 * and "ROUTER_BEFORE_ACTIVITY_NAME" from the launching intent, and a switch maps the code to one
 * helper. Each helper either builds a target Intent, shows a dialog, or sends a join-channel
 * request. The switch also sets four flags (isDialog, keepActivity, isCodeNotParse,
 * shouldBroadcastFinish). After the switch, the flags decide whether to start the intent, set
 * result 201, broadcast FINISH_ACTIVITY, and finish. Unknown codes open a web error page whose URL
 * is stored under "ERROR_CODE_URL".
 */
package com.belrafen.cinema.pad.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.cache.DownloadingMoviesActivity;
import com.belrafen.cinema.pad.activity.collect.MovieCollectActivity;
import com.belrafen.cinema.pad.activity.expire.NewExpireActivity;
import com.belrafen.cinema.pad.activity.login.MultifunctionActivity;
import com.belrafen.cinema.pad.activity.login.OverseasActivity;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.messages.MessageActivity;
import com.belrafen.cinema.pad.activity.moviedetail.CommentDetailActivity;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.activity.moviesnoexist.NoMovieExistActivity;
import com.belrafen.cinema.pad.activity.persioncenter.PersonalInformationActivity;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.RenewDialog;
import com.belrafen.cinema.pad.activity.privatelive.PrivateLiveActivity;
import com.belrafen.cinema.pad.activity.pumpkinlab.PumpkinLabActivity;
import com.belrafen.cinema.pad.activity.setting.SettingActivity;
import com.belrafen.cinema.pad.activity.videoplay.LiveActivityNewPlayer;
import com.belrafen.cinema.pad.activity.web.NewWebViewActivity;
import com.belrafen.cinema.pad.activity.web.WebViewActivity;
import com.belrafen.cinema.pad.activity.web.WebViewDialog;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelBody;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.CheckEquipmentsDialog;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.StringUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 各个跳转路由页面
 *
 */
public class RouterActivity extends PumpkinBaseActivity {
    /**
     * Log tag for every BelrafenLogUtil call in this class.
     */
    public static final String TAG = "RouterActivity";
    /**
     * 是否弹弹窗
     */
    private boolean isDialog = false;
    /**
     * 是否停留在当前界面
     */
    private boolean keepActivity = false;
    /**
     * 解析出错
     */
    private boolean isCodeNotParse = false;
    /**
     * 是否需要发送广播关闭activity
     */
    private boolean shouldBroadcastFinish = false;

    /**
     * 谁调用该页面的，记录调用页面
     */
    private String routerBeforeActivityName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router);
        // Routing runs once, synchronously, inside onCreate; the activity has no UI of its own
        // beyond the dialog routes.
        handleRoute();
    }

    /**
     * 路由转发
     */
    private void handleRoute() {
        Intent intent = getIntent();
        // Without an intent there is nothing to route, so the activity finishes without showing
        // the error page.
        if (intent == null) {
            finish();
            return;
        }
        String key = intent.getStringExtra("TO_KEY");
        routerBeforeActivityName = intent.getStringExtra("ROUTER_BEFORE_ACTIVITY_NAME");
        // A missing code shows the error page and returns early, so none of the post-switch logic
        // or flags apply.
        if (key == null) {
            openErrorPage();
            finish();
            return;
        }
        BelrafenLogUtil.d(TAG, "转换之后的跳转码 " + key);
        Intent toIntent = new Intent();
        // Codes are compared as strings, so "62" and "620001" share a target only because they
        // share a case.
        switch (key) {
            case "1":
            case "2":      //影片详情
                toIntent = toMovieDetail(toIntent, key);
                break;
            case "3":      //消息列表
                toIntent = toMessages(toIntent, key);
                break;
            case "41":    // 自家H5
                toIntent = toWebPage(toIntent, key);
                break;
            case "42":    // 弹窗打开H5
                keepActivity = true;
                isDialog = true;
                //此跳转不需要结束页面
                toIntent = showUrlDialog(toIntent, key);
                break;
            case "43":    // 使用默认的外部浏览器打开
                toIntent = openInBrowser(toIntent, key);
                break;
            case "5":
                toIntent = passThroughCategory(toIntent, key);
                break;
            case "68":
                toIntent = passThroughSplash(toIntent, key);
                break;
            case "61":
                // The returned Intent is ignored because toMainActivity changes toIntent in place;
                // the tab indexes used are 61→0, 62/620001/65→1, 70→2 and 63→3.
                toMainActivity(toIntent, 0);
                break;
            case "62":
            case "620001":
                toMainActivity(toIntent, 1);
                break;
            case "63":
                toMainActivity(toIntent, 3);
                break;
            case "730001":
                toIntent = passThroughPlain(toIntent, key);
                break;
            case "640001":      //个人信息
                toIntent = toPersonalInfo(toIntent, key);
                break;
            case "65":
                toMainActivity(toIntent, 1);
                break;
            case "66":   //缓存页-正在缓存列表
                toIntent = toDownloading(toIntent, key);
                break;
            case "69":     //收藏
                toIntent = toIntent.setClass(this, MovieCollectActivity.class);
                break;
            case "70":
                toMainActivity(toIntent, 2);
                break;
            case "71":    // 续费弹窗
                //此跳转不需要结束页面
                keepActivity = true;
                isDialog = true;
                showRenewDialog(toIntent, key);
                break;
            case "72":
                toIntent = passThroughLive(toIntent, key);
                break;
            case "77": //影评详情
                toIntent = toCommentDetail(toIntent, key);
                break;
            case "73":      //设置
                toIntent = toSettings(toIntent, key);
                break;
            case "730003":
                toIntent = toMainTab(toIntent, key);
                break;
            case "730004":
                toIntent = noRoute(toIntent, key);
                break;
            case "790001": // 种子消费弹窗
                keepActivity = true;
                isDialog = true;
                showSeedConsumeDialog(toIntent, key);
                break;
            case "110002":
                toIntent = toMultifunctionVip(toIntent, key);
                break;
            case "900001":
                toIntent = toVipRenewal(toIntent, key);
                break;
            case "800001":
                toIntent = toOverseasVip(toIntent, key);
                break;
            case "900009":
                keepActivity = true;
                isDialog = true;
                showEquipmentCheck(toIntent, key);
                break;
            case "900010":
                toIntent = toAlreadyWrittenOff(toIntent, key);
                break;
            case "900008":
                toIntent = toNoMovieExist(toIntent, key);
                // This is the only route that sets shouldBroadcastFinish, so it is the only one
                // that sends FINISH_ACTIVITY.
                shouldBroadcastFinish = true;
                break;
            case "ERROR_PROTOCOL":
                // Shares the default branch's behaviour: the error page opens, nothing is started
                // or broadcast, and the activity still finishes.
                isCodeNotParse = true;
                openErrorPage();
                break;
            case "900007":
                toIntent = toOverseas(toIntent, key);
                break;
            case "640008":
                toIntent = toPumpkinLab(toIntent, key);
                break;
            case "640009":
                //进直播播放页
                toIntent = toLivePlayer(toIntent, key);
                break;
            case "810001":
                toIntent = toPrivateLive(toIntent, key);
                break;
            case "640010":
                // toIntent is handed to JoinChannelCallback rather than started here, and the
                // check below skips startActivity for this code.
                joinChannel(toIntent, key);
                break;
            default:
                isCodeNotParse = true;
                openErrorPage();
                break;
        }
        BelrafenLogUtil.d(TAG, "isCodeNotParse------" + isCodeNotParse + "----isDialog-----" + isDialog);
        // Example: key "3" gives isCodeNotParse false, isDialog false and a non-null intent, so
        // MessageActivity starts and the router finishes. Key "43" with an id that does not start
        // with "http" returns null, so the result is set to 201 instead.
        if (!isCodeNotParse) {
            if (!isDialog) {
                //不是dialog就跳下个页面
                if (!key.equals("640010")) {
                    BelrafenLogUtil.d(TAG, "toIntent-----" + toIntent);
                    if (toIntent != null) {
                        BelrafenLogUtil.d(TAG, "开始跳转");
                        startActivity(toIntent);
                    } else {
                        // Reached when a helper returns null (for example noRoute, or a URL route
                        // with a missing or bad id), so the caller gets result 201 and nothing is
                        // started.
                        setResult(201);
                    }
                }
            }

            if (shouldBroadcastFinish) {
                // The broadcast carries the caller name recorded from the launch intent, which
                // lets receivers match the page that invoked the router.
                Intent finishIntent = new Intent("FINISH_ACTIVITY");
                finishIntent.putExtra("ROUTER_BEFORE_ACTIVITY_NAME", routerBeforeActivityName);
                LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
                manager.sendBroadcast(finishIntent);
            }

        }
        // Every route finishes here except 42, 71, 790001 and 900009, whose dialogs need this activity to
        // stay open.
        if (!keepActivity) {
            finish();
        }
    }

    /**
     * 影片详情
     */
    private Intent toMovieDetail(Intent toIntent, String key) {
        // An id that StringUtils.isNum rejects becomes MOVIE_ID 0; for example "123" gives 123 and
        // "abc" gives 0. A null CATEGORY_ID is sent as "".
        String movieId = getIntent().getStringExtra("id");
        String mCategoryId = getIntent().getStringExtra("CATEGORY_ID");
        toIntent.setClass(this, NewMovieDetailActivity.class).putExtra("MOVIE_ID",
                StringUtils.isNum(movieId) ? Integer.parseInt(movieId) : 0)
                .putExtra("CATEGORY_ID", mCategoryId == null ? "" : mCategoryId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return toIntent;
    }

    /**
     * 纯透传
     */
    private Intent passThroughCategory(Intent toIntent, String key) {
        return toIntent;
    }

    /**
     * 缓存页-正在缓存列表
     */
    private Intent toDownloading(Intent toIntent, String key) {
        return toIntent.setClass(this, DownloadingMoviesActivity.class);
    }

    /**
     * 标记为海外用户并跳转海外页面
     */
    private Intent toOverseasVip(Intent toIntent, String key) {
        // Changes global state (overseas flag and vipStatus) before navigating, so these values
        // stay changed even if the target screen is closed at once.
        PumpkinGlobal.getInstance().isOverseas = true;
        PumpkinGlobal.getInstance().vipStatus = 3;
        return toIntent.setClass(this, OverseasActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * 使用浏览器打开
     */
    private Intent openInBrowser(Intent toIntent, String key) {
        Intent intent = getIntent();
        String intentKey = intent.getStringExtra("id");
        String url = null;
        BelrafenLogUtil.d(TAG, String.valueOf(intentKey));
        // The id must start with "http"; URLDecoder then decodes it, so "%2F" becomes "/" and "+"
        // becomes a space.
        if (!TextUtils.isEmpty(intentKey) && intentKey.startsWith("http")) {
            try {
                String decoded = URLDecoder.decode(intentKey, "utf-8");
                url = decoded;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // A decoding failure returns null, which ends the route with result 201 instead of
                // starting anything.
                return null;
            }
            // ACTION_VIEW with the URL as data lets the system pick the app that handles the link.
            toIntent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            toIntent.setData(content_url);
            //弹出调起浏览器选择框
            if (toIntent.resolveActivity(getPackageManager()) != null) {
                Intent chooser = Intent.createChooser(toIntent, "请选择浏览器");
            }
            return toIntent;

        }
        return null;
    }

    /**
     * 直播播放页
     */
    private Intent toLivePlayer(Intent toIntent, String key) {
        FloatPlayerService.stopPlayService(this);
        // The floating player service is stopped before the live player is opened, and
        // toPrivateLive does the same.
        return toIntent.setClass(this, LiveActivityNewPlayer.class);
    }

    /**
     * pumpkinlab页面
     */
    private Intent toPumpkinLab(Intent toIntent, String key) {
        return toIntent.setClass(this, PumpkinLabActivity.class);
    }

    /**
     * 直接跳到开通VIP页面
     */
    private Intent toMultifunctionVip(Intent toIntent, String key) {
        PumpkinGlobal.getInstance().vipStatus = 3;
        // Sets vipStatus to 3 and passes MULTIFUNCTION_TYPE 0; CLEAR_TOP reuses the target if it
        // is already in the task.
        return toIntent.setClass(this, MultifunctionActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("MULTIFUNCTION_TYPE", 0);
    }

    /**
     * 获取种子
     */
    private Intent toMultifunction(Intent toIntent, String key) {
        return toIntent.setClass(this, MultifunctionActivity.class);
    }

    /**
     * 消息列表
     */
    private Intent toMessages(Intent toIntent, String key) {
        return toIntent.setClass(this, MessageActivity.class);
    }

    /**
     * 影评详情
     */
    private Intent toCommentDetail(Intent toIntent, String key) {
        String commentId = getIntent().getStringExtra("id");
        // COMMENT_ID is passed on as the raw string, unlike MOVIE_ID, which is parsed into an int.
        return toIntent.setClass(this, CommentDetailActivity.class).putExtra("COMMENT_ID", commentId);
    }

    /**
     * 跳转海外
     */
    private Intent toOverseas(Intent toIntent, String key) {
        return toIntent.setClass(this, OverseasActivity.class);
    }

    /**
     * 跳转私有直播
     */
    private Intent toPrivateLive(Intent toIntent, String key) {
        FloatPlayerService.stopPlayService(this);
        // With CLEAR_TOP and SINGLE_TOP, an existing PrivateLiveActivity in the task has the
        // screens above it removed and receives this intent instead of being recreated.
        return toIntent.setClass(this, PrivateLiveActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("CHANNEL_ID", getIntent().getStringExtra("id"))
                .putExtra("LIVE_VIEW_SOURCE", "-79");
    }

    /**
     * 续费跳转，海外用户跳转海外页面
     */
    private Intent toVipRenewal(Intent toIntent, String key) {
        BelrafenLogUtil.d(TAG, "quitVipRenewalBasic----" + routerBeforeActivityName);
        PumpkinGlobal.getInstance().vipStatus = 3;
        // Overseas users go to OverseasActivity with CLEAR_TOP; all others go to
        // NewExpireActivity. vipStatus is set to 3 in both cases.
        if (PumpkinGlobal.getInstance().isOverseas) {
            toIntent = toIntent.setClass(this, OverseasActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            toIntent = toIntent.setClass(this, NewExpireActivity.class);

        }
        return toIntent;
    }

    /**
     * 这个额外的key 和现在调用的地方没有对应的跳转
     */
    private Intent passThroughExtras(Intent toIntent, String key) {
        toIntent.getStringExtra("id");
        return toIntent;
    }

    /**
     * 个人信息页
     */
    private Intent toPersonalInfo(Intent toIntent, String key) {
        return toIntent.setClass(this, PersonalInformationActivity.class);
    }

    /**
     * 更多设置页
     */
    private Intent toSettings(Intent toIntent, String key) {
        return toIntent.setClass(this, SettingActivity.class);
    }

    /**
     * 进入主页面 并打开第0个tab页
     */
    private Intent toMainTab(Intent toIntent, String key) {
        // Relies on toMainActivity changing toIntent in place, so returning toIntent yields the
        // MainActivity target with tab 0.
        toMainActivity(toIntent, 0);
        return toIntent;
    }

    /**
     * 进入主页面 并打开第0个tab页
     */
    private Intent toMainDefaultTab(Intent toIntent, String key) {
        toMainActivity(toIntent, 0);
        return toIntent;
    }

    /**
     * 用自家H5页面打开URL
     */
    private Intent toWebPage(Intent toIntent, String key) {
        Intent intent = getIntent();
        String intentKey = intent.getStringExtra("id");
        String url = intentKey;
        BelrafenLogUtil.d(TAG, String.valueOf(intentKey));
        // Unlike openInBrowser, a decoding failure here keeps the raw id as the URL and still
        // opens NewWebViewActivity.
        if (!TextUtils.isEmpty(intentKey) && intentKey.startsWith("http")) {
            try {
                String decoded = URLDecoder.decode(intentKey, "utf-8");
                BelrafenLogUtil.d(TAG, String.valueOf(decoded));
                url = decoded;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return toIntent.setClass(this, NewWebViewActivity.class)
                    .putExtra("WEB_H5", url);
        }
        return null;
    }

    /**
     * 打开续费弹窗
     */
    private void showRenewDialog(Intent toIntent, String key) {
        // The dialog is attached through the support fragment manager, and the dismiss listener
        // receives this activity, which keepActivity left open.
        String phone = LoginUserManager.getInstance().getUserInfo().user_phone;
        RenewDialog renewDialog = new RenewDialog(this, phone);
        renewDialog.show(getSupportFragmentManager(), "Router");
        renewDialog.setOnDismissListener(new RenewDialogDismissListener(this));
    }

    /**
     * 弹窗打开H5页面
     */
    private Intent showUrlDialog(Intent toIntent, String key) {
        String movieId = getIntent().getStringExtra("id");
        String url = movieId;
        BelrafenLogUtil.d(TAG, String.valueOf(movieId));
        // Only a non-empty id starting with "http" shows the dialog; otherwise null is returned.
        // Because isDialog is already set, nothing is started either way.
        if (!TextUtils.isEmpty(movieId) && movieId.startsWith("http")) {
            try {
                String decoded = URLDecoder.decode(movieId, "utf-8");
                url = decoded;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The numeric arguments are passed to WebViewDialog as they stand.
            WebViewDialog webViewDialog = new WebViewDialog(RouterActivity.this, url, 1016, 1200, false);
            webViewDialog.isShowLeftText(true);
            webViewDialog.show();
        } else {
            return null;
        }

        return toIntent;
    }

    /**
     * 种子消费通知弹窗
     */
    private void showSeedConsumeDialog(Intent toIntent, String key) {
        String seddPage = SPUtils.getInstance().getString("SEED_CONSUME_URL");
        // The user id is appended as a query parameter; for example, a stored page "P" and user 42
        // give "P?user_id=42".
        seddPage = seddPage + "?user_id=" + UserInfoGlobal.getInstance().getUserId();
        WebViewDialog webViewDialog = new WebViewDialog(RouterActivity.this, seddPage, 1016, 1200, false);
        webViewDialog.isShowLeftText(true);
        webViewDialog.show();
        // The dismiss listener receives this activity, which stayed open because keepActivity was
        // set for this route.
        webViewDialog.setOnDismissListener(new ExitOnDismissListener(this));
    }

    /**
     * 纯透传
     */
    private Intent passThroughLive(Intent toIntent, String key) {
        return toIntent;
    }

    /**
     * 纯透传
     */
    private Intent passThroughSplash(Intent toIntent, String key) {
        return toIntent;
    }

    /**
     * 纯透传
     */
    private Intent passThroughMessage(Intent toIntent, String key) {
        return toIntent;

    }

    /**
     * 纯透传的方法
     */
    private Intent passThroughPlain(Intent toIntent, String key) {
        return toIntent;
    }

    /**
     * 不处理
     */
    private Intent noRoute(Intent toIntent, String key) {
        // Returning null makes handleRoute set result 201 and then finish without starting
        // anything.
        return null;
    }

    private Intent toMainActivity(Intent toIntent, int key) {
        // setClass, setFlags and putExtra all return the same Intent, so callers may ignore the
        // return value. Here "TO_KEY" carries an int tab index for MainActivity, not a route code.
        return toIntent.setClass(this, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("TO_KEY", key);
    }

    /**
     * 已登录时加入频道
     */
    private void joinChannel(Intent toIntent, String key) {
        // A user id of 0 sends no request, so route 640010 then only finishes the router.
        int userId = UserInfoGlobal.getInstance().getUserId();
        if (userId != 0) {
            String movieId = getIntent().getStringExtra("id");
            JoinChannelBody body = new JoinChannelBody(userId, movieId, "INVITE");
            RequestManager.join_channel(body, new JoinChannelCallback(RouterActivity.this, toIntent));
        }
    }

    private Intent toAlreadyWrittenOff(Intent toIntent, String key) {
        toIntent.setClass(this, AlreadyWrittenOffActivity.class);
        return toIntent;
    }

    private void showEquipmentCheck(Intent toIntent, String key) {
        // The dismiss listener is given this activity, which keepActivity left open while the
        // check dialog is shown.
        CheckEquipmentsDialog checkEquipmentsDialog = new CheckEquipmentsDialog(this);
        checkEquipmentsDialog.show();
        checkEquipmentsDialog.setOnDismissListener(new ExitOnDismissListener(this));
    }

    /**
     * 影片页面不存在
     */
    private Intent toNoMovieExist(Intent toIntent, String key) {
        return toIntent.setClass(this, NoMovieExistActivity.class);
    }

    /**
     * 拿到用户的id
     */
    private int parseUserId(Intent intent) {
        //默认是设备登录的用户ID
        int mUserId = UserInfoGlobal.getInstance().getUserId();
        if (intent != null) {
            //当用户传递了ID 的时候就用传递的
            if (intent.getStringExtra("id") != null && !intent.getStringExtra("id").equals("")) {
                String temp = intent.getStringExtra("id");
                if (StringUtils.isNum(temp)) {
                    mUserId = Integer.parseInt(temp);
                }
            }
        }
        return mUserId;
    }

    /**
     * 如果没有匹配到 打开H5页面
     */
    private void openErrorPage() {
        SPUtils sp = SPUtils.getInstance();
        // The error page URL comes from stored preferences; the callers decide whether the router
        // then finishes.
        String url = sp.getString("ERROR_CODE_URL");
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("WEB_H5", url);
        startActivity(intent);
    }
}
