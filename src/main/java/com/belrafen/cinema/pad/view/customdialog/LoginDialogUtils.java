/*
 * Shared helper that shows a non-cancelable consent dialog with tappable terms-of-service and
 * privacy-policy links. showDialog replaces any earlier dialog, inflates the layout and sizes it
 * to 320/1024 of the screen width. It then colors and links two ranges of a fixed sentence and
 * wires the buttons to listener classes. Those span and button classes receive this helper, so
 * they can reach the current dialog and clickListener. dismissDialog closes and drops the dialog,
 * leaving the helper ready for the next show.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belrafen.cinema.pad.R;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

//登录事应弹窗帮助类
public class LoginDialogUtils {
    static LoginDialogUtils instance;
    String TAG="LoginDialogUtils";
    private Dialog dialog;
    private Activity activity;
    private View dialogView;
    private TextView serviceTermText;
    private TextView privacyPolicyText;
    private TextView okButton;
    private TextView cancelButton;
    LoginDialogClickListener clickListener;

    /**
     * Check-then-create without locking, so it relies on being called from a single thread.
     */
    public static LoginDialogUtils getInstance(){
        if (instance == null){
            instance = new LoginDialogUtils();
        }
        return instance;
    }

    public LoginDialogUtils setLoginDialogClickListener(LoginDialogClickListener listener){
        this.clickListener = listener;
        return  this;
    }
    //显示事应弹窗
    public void showLoginRemindDiaolog(Activity activity){
        //弹窗id
        int resourceId = R.layout.login_first_dialog_item;
        // Style 0 is passed on to the cancel button's listener.
        int style = 0;
        showDialog(activity,resourceId,style);
    }

    final void showDialog(Activity activity,int resourceId,int style){
        // A dialog of a destroyed activity left the screen with it; dismissing it then would throw.
        if (dialog != null && !dialog.getOwnerActivity().isDestroyed()) {
            // Reached only when the earlier dialog's owner activity is still alive. Otherwise the
            // old reference is simply replaced below.
            dismissDialog();
        }
        // Creating the dialog with an Activity makes that activity its owner, which the destroyed
        // check above reads on the next call.
        dialog = new Dialog(activity,R.style.dialog_transparent_style);
        dialogView = LayoutInflater.from(activity).inflate(resourceId,null);
        dialog.setContentView(dialogView);
        // Non-cancelable also means the back key does not close it; only the buttons do.
        dialog.setCancelable(false);//设置弹窗非点击外部不消失
        int screenWidth = ScreenUtils.getScreenWidth(activity);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision: a 2048 px screen gives 2048 * 320 /
        // 1024 = 640 px.
        params.width = screenWidth*320/1024;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        serviceTermText = dialogView.findViewById(R.id.service_term);
        privacyPolicyText = dialogView.findViewById(R.id.private_policy);
        okButton = dialogView.findViewById(R.id.tv_ok_and_agree);
        cancelButton =  dialogView.findViewById(R.id.tv_cancel_and_exit);
        TextView coverTextView = dialogView.findViewById(R.id.service_and_private);
        String dialogContent = "您可以通过阅读完整的《服务协议》及《隐私保护指引》来了解详细信息";
        SpannableString spannableString = new SpannableString(dialogContent);
        // The offsets are character indexes in the fixed sentence: 0-10 is the lead-in, 10-16 and
        // 17-25 are the two 《》 titles in red, and 16-17 is the joining character. Changing the
        // sentence means updating every offset.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),0,10,Spannable.SPAN_MARK_MARK);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F42C2C")),10,16,Spannable.SPAN_MARK_MARK);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),16,17,Spannable.SPAN_MARK_MARK);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F42C2C")),17,25,Spannable.SPAN_MARK_MARK);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),25,spannableString.length(),Spannable.SPAN_MARK_MARK);
        spannableString.setSpan(new TermsOfServiceSpan(this,activity),10,16,Spannable.SPAN_MARK_MARK);
        cancelButton.setOnClickListener(new  LoginDialogButtonListener(this,style,activity));
        spannableString.setSpan(new PrivacyPolicySpan(this,activity),17,25,Spannable.SPAN_MARK_MARK);
        // LinkMovementMethod routes taps to the clickable spans; without it the two titles would
        // only be colored.
        coverTextView.setMovementMethod(LinkMovementMethod.getInstance());
        coverTextView.setText(spannableString);
        okButton.setOnClickListener(new LoginDialogOkListener(this));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
    /**
     * Setting the field to null makes the next showDialog skip the dismissal step.
     */
    final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();//销毁弹窗
            dialog = null;
        }
    }

    public interface LoginDialogClickListener {
        void ok();
        void cancel();
    }

}
