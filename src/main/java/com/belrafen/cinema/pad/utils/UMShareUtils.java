/*
 * Drives sharing through the social SDK: showShareDiaolog inflates a popup of share targets under
 * an anchor view, dims the activity, and wires each entry to a click listener that calls shareWeb.
 * shareWeb and shareContent build a ShareAction, replace the static progress dialog, and hand
 * results to the single shared ShareListener, which closes that dialog and calls
 * shareResultListener on success. isWeChatAvailable lets that listener pick an error message.
 */
package com.belrafen.cinema.pad.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;
import com.belrafen.cinema.pad.R;

public class UMShareUtils {

    /**
     * Recreated for the passed activity on each share and shown or closed by ShareListener;
     * closeDialog closes whichever one is current.
     */
    static ProgressDialog progressDialog;

    static void shareWeb(Activity activity, SHARE_MEDIA platform, String jumpUrl, String imgurl,
                         String movieName, String movieDescription, String appUrl, String shareDecription, boolean is_vip) {
        progressDialog = new ProgressDialog(activity);
        UMWeb web = new UMWeb(jumpUrl);
        // The thumbnail is loaded from imgurl, and title and description fill the web card.
        web.setThumb(new UMImage(activity, imgurl));
        web.setTitle(movieName);
        web.setDescription(movieDescription);

        //分享内容
        String shareContent;
        // The text becomes just movieName only for Sina when the flag is set; every other case
        // prefixes the invitation string, e.g. movieName X gives the invitation text followed by 《
        // X》.
        if (platform == SHARE_MEDIA.SINA && is_vip) {
            shareContent = movieName;
        } else {
            shareContent = activity.getResources().getString(R.string.invatation_user_see) + "《 " + movieName + "》";
        }

        new ShareAction(activity)
                .withMedia(web)
                .withText(shareContent)
                .setPlatform(platform)
                .setCallback(shareListener)
                .share();
    }


    /**
     * One listener instance serves every share, so its dialog and result handling act on the
     * current static fields.
     */
    private static UMShareListener shareListener = new ShareListener();

    public static void closeDialog() {
        SocializeUtils.safeCloseDialog(progressDialog);
    }

    public interface OnUMShareResultListener {
        void onUMResult();
    }

    /**
     * Stays set until replaced; ShareListener calls it after each successful share.
     */
    static OnUMShareResultListener shareResultListener;

    public static void setOnUMShareResultListener(OnUMShareResultListener onUMShareResultListener) {
        shareResultListener = onUMShareResultListener;
    }

    public static void shareContent(Activity activity, SHARE_MEDIA platform, String backUrl) {
        progressDialog = new ProgressDialog(activity);
        // Shares backUrl as plain text with no media card.
        new ShareAction(activity)
                .withText(backUrl)
                .setPlatform(platform)
                .setCallback(shareListener)
                .share();
    }

    public static void showShareDiaolog(final Activity activity, final String shareUrl, final String shareImg, final String shareTitle, final String shareContent, final String backUrl,
                                        View viewParent, final boolean showShare, boolean showWXFavorite, boolean showWXCircle, boolean showWeibo, boolean isVip) {

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_newmoviedetail_share, null);

        LinearLayout mLinea_share = view.findViewById(R.id.movie_share_linear);
        final TextView txt_weixin = view.findViewById(R.id.movie_share_wx);
        final TextView txt_WXCircle = view.findViewById(R.id.movie_share_wxcircle);
        final TextView txt_WXFavorite = view.findViewById(R.id.movie_share_wxfav);
        final TextView txt_Weibo = view.findViewById(R.id.movie_share_sina);

        // showShare controls the WeChat chat entry; the other three flags map to their own
        // entries.
        txt_weixin.setVisibility(showShare ? View.VISIBLE : View.GONE);
        txt_WXCircle.setVisibility(showWXCircle ? View.VISIBLE : View.GONE);
        txt_WXFavorite.setVisibility(showWXFavorite ? View.VISIBLE : View.GONE);
        txt_Weibo.setVisibility(showWeibo ? View.VISIBLE : View.GONE);// 分享到新浪微博

        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //添加半透明背景
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Dims the whole activity window to 40% opacity while the popup is open; the dismiss
        // listener restores 1.0.
        params.alpha = 0.4f;
        activity.getWindow().setAttributes(params);

        // An empty background drawable is set alongside focusable and outside-touchable so taps
        // outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        int length = unDisplayViewSize(mLinea_share);
        // Centers the popup under the anchor: for a 300-pixel share row and a 100-pixel anchor, x
        // = -150 + 50 = -100.
        popupWindow.showAsDropDown(viewParent, -length / 2 + viewParent.getWidth() / 2, 0);
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams windowParams = activity.getWindow().getAttributes();
            windowParams.alpha = 1.0f;
            activity.getWindow().setAttributes(windowParams);
        });

        // Each listener gets isVip as its last argument, which shareWeb receives as is_vip.
        txt_weixin.setOnClickListener(new WeChatShareClickListener(popupWindow, activity, shareUrl, shareImg, shareTitle, shareContent, backUrl, isVip)); // 分享到微信

        txt_WXCircle.setOnClickListener(new WeChatCircleShareClickListener(popupWindow, activity, shareUrl, shareImg, shareTitle, shareContent, backUrl, isVip));    //分享到微信朋友圈

        txt_WXFavorite.setOnClickListener(new WeChatFavoriteShareClickListener(popupWindow, activity, shareUrl, shareImg, shareTitle, shareContent, backUrl, isVip));//分享到微信收藏

        txt_Weibo.setOnClickListener(new WeiboShareClickListener(popupWindow, activity, shareUrl, shareImg, shareTitle, shareContent, backUrl, isVip));
    }

    /**
     * 测量未显示view的大小
     *
     * @param view view
     */
    public static int unDisplayViewSize(View view) {
        // UNSPECIFIED with size 0 lets the view measure its natural width before it is attached.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    /**
     * 是否安装微信
     *
     * @param context context
     */
    static boolean isWeChatAvailable(Context context) {
        //创建微信对象
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
        wxapi.registerApp("WECHAT_APP_ID");

        // Both an installed app and a positive supported API level are required.
        if (wxapi.isWXAppInstalled() && wxapi.getWXAppSupportAPI() > 0) {
            return true;
        } else {
            return false;
        }
    }

}
