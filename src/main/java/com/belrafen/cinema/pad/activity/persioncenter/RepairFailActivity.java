/*
 * Full-screen page shown after a video repair fails, showing customer service contacts and the
 * user's phone number for copying. initViews wires the four copyable text views to this activity
 * for both click and long click. Either gesture opens a copy popup on the pressed view, whose
 * button goes to CopyTextClickListener. onResume hides the system bars again each time the page
 * returns, and onDestroy logs an action code.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.vcinemalibrary.base.BaseActivity;
import com.belrafen.vcinemalibrary.utils.DipUtil;

/**
 * 视频修复失败引导页面
 */
public class RepairFailActivity extends BaseActivity implements View.OnLongClickListener, View.OnClickListener {

    private ImageView leftArrow;
    private TextView qqView;
    private TextView weixinView;
    private TextView phoneView;
    private TextView userIdView;
    private LinearLayout videoLayout;

    /**
     * This must run after setContentView, since each lookup searches the inflated layout. The back
     * arrow is the only view with its own close listener instead of this activity.
     */
    private void initViews() {
        videoLayout = (LinearLayout)findViewById(R.id.layout_video_repair_fail);

        qqView = (TextView) findViewById(R.id.txt_customerservice_qq);
        qqView.setOnLongClickListener(this);
        qqView.setOnClickListener(this);

        weixinView = (TextView) findViewById(R.id.txt_customerservice_weixin);
        weixinView.setOnLongClickListener(this);
        weixinView.setOnClickListener(this);

        phoneView = (TextView) findViewById(R.id.txt_customerservice_phone);
        phoneView.setOnLongClickListener(this);
        phoneView.setOnClickListener(this);

        userIdView = (TextView) findViewById(R.id.repair_user_id);
        userIdView.setOnLongClickListener(this);
        userIdView.setOnClickListener(this);

        leftArrow = (ImageView) findViewById(R.id.repair_fail_left_arrow);
        leftArrow.setOnClickListener(new RepairFailCloseListener(this));

        // The user ID row shows the phone number when one is set and a placeholder otherwise. A
        // non-null user from LoginUserManager is required here.
        String phone = LoginUserManager.getInstance().getUserInfo().user_phone;
        if (!TextUtils.isEmpty(phone)) {
            userIdView.setText(phone);
        } else {
            userIdView.setText(R.string.video_repair_no_user_phone);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * 复制qq、微信公众号、电话号码，或者用户ID
     */
    @Override
    public void onClick(View view) {

        // Taps and long presses open the same popup. IDs outside the four text views, such as the
        // back arrow with its own listener, fall through and do nothing.
        switch (view.getId()) {
            case R.id.repair_user_id:
                showCopyPopup(userIdView);
                break;
            case R.id.txt_customerservice_qq:
                showCopyPopup(qqView);
                break;
            case R.id.txt_customerservice_weixin:
                showCopyPopup(weixinView);
                break;
            case R.id.txt_customerservice_phone:
                showCopyPopup(phoneView);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_video_repair_fail);

        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //用户播放视频修复失败引导页面行为打点
        VCLogGlobal.getInstance().setActionLog("ND4");
    }

    /**
     * 复制qq、微信公众号、电话号码，或者用户ID
     */
    @Override
    public boolean onLongClick(View view) {

        // Returning true consumes the long press, so no click follows it and the popup opens only
        // once. Unknown IDs return false.
        switch (view.getId()) {
            case R.id.repair_user_id:
                showCopyPopup(userIdView);
                break;
            case R.id.txt_customerservice_qq:
                showCopyPopup(qqView);
                break;
            case R.id.txt_customerservice_weixin:
                showCopyPopup(weixinView);
                break;
            case R.id.txt_customerservice_phone:
                showCopyPopup(phoneView);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only the exact brand string Meizu triggers the local SHOW_BOTTOM_BAR broadcast, which is
        // sent on every resume.
        if (Build.BRAND.equals("Meizu")) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("SHOW_BOTTOM_BAR"));
        }
        // 隐藏状态栏和导航栏
        if (Build.VERSION.SDK_INT > 18) {
            videoLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            videoLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * 显示复制弹窗
     */
    private void showCopyPopup(TextView textView) {

        View window_show = LayoutInflater.from(this).inflate(R.layout.item_popup_copy, null);

        TextView copy = (TextView)window_show.findViewById(R.id.text_copy);

        // Because it is focusable and outside-touchable and has a background drawable, the popup
        // closes on a touch outside it or on the back key.
        final PopupWindow popup = new PopupWindow(window_show, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        // The offset lifts the popup by 50dp, converted to pixels, from its default place below
        // the anchor.
        popup.showAsDropDown(textView, 0, -DipUtil.dip2px(this,50.0F));

        copy.setOnClickListener(new CopyTextClickListener(this, textView, popup));
    }
}
