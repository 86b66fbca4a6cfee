/*
 * Shows the "about us" dialog, whose rows link out of the app. Close dismisses it, and the WeChat
 * row opens the installed WeChat launcher screen. The Sina row opens a stored page in
 * WebViewActivity, and the support row opens the app-store page for this package. onCreate calls
 * initView, which inflates the layout, wires the click rows to onClick and sizes the window from
 * the shorter screen side.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.web.WebViewActivity;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

/**
 * 关于我们
 */
public class AboutMeDialog extends Dialog implements View.OnClickListener {

    /**
     * Used for inflation, screen measurement, toasts and starting activities from the click
     * handlers.
     */
    private Context context;

    public AboutMeDialog(@NonNull Context context) {
        super(context, R.style.presonal_dialog_style);
        this.context = context;
    }

    /**
     * setContentView runs before the window attributes are read and resized, so the size applies
     * to the inflated content.
     */
    private void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_about_me, null);
        rootView.findViewById(R.id.image_close_about_me).setOnClickListener(this);
        rootView.findViewById(R.id.ll_wechat).setOnClickListener(this);
        rootView.findViewById(R.id.ll_custom_phone).setOnClickListener(this);
        rootView.findViewById(R.id.ll_sina).setOnClickListener(this);
        rootView.findViewById(R.id.ll_custom_service).setOnClickListener(this);
        rootView.findViewById(R.id.ll_support).setOnClickListener(this);
        setContentView(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int screenHeight = ScreenUtils.getScreenHeight(context);
        int realHeight = 0;
        // Picks the shorter screen side so the dialog fits in either orientation; e.g. 1536x2048
        // portrait gives 1536.
        if (ScreenUtils.getScreenWidth(context) < ScreenUtils.getScreenHeight(context)) {
            realHeight = ScreenUtils.getScreenWidth(context);
        }else{
            realHeight = screenHeight;
        }

        // Integer math scales height to 600/768 of that side and width to 508/600 of the height;
        // for 1536 this gives 1200 tall by 1016 wide.
        layoutParams.height = realHeight * 600 / 768;
        layoutParams.width = layoutParams.height * 508 / 600;

        window.setAttributes(layoutParams);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_close_about_me:
                dismiss();
                break;
            case R.id.ll_wechat:
                // The WeChat API handle is used here only to check that the app is installed
                // before launching it.
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                if (!api.isWXAppInstalled()) {

                    Toast.makeText(context, context.getString(R.string.pay_wx_check_noins_failed), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Starts WeChat's launcher activity directly by component name;
                // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                context.startActivity(intent);
                break;
            case R.id.ll_sina:
                // The page address is read from SPUtils under SINA_URL_KEY and passed to
                // WebViewActivity in the WEB_H5 extra.
                String sinaHtml = SPUtils.getInstance().getString("SINA_URL_KEY");
                Intent sinaIntent = new Intent(context, WebViewActivity.class);
                sinaIntent.putExtra("WEB_H5", sinaHtml);
                context.startActivity(sinaIntent);
                break;
            case R.id.ll_support:
                // If no app handles the market URI, startActivity throws ActivityNotFoundException
                // and a toast is shown instead.
                try {
                    //打开应用市场的URI
                    Uri uri = Uri.parse("market://details?id=com.belrafen.cinema.pad");
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
