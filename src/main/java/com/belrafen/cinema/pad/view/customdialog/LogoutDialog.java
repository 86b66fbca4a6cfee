/*
 * Sign-out confirmation dialog that reuses a retry/exception layout with all of its texts
 * replaced. The views are built in onCreate. The cancel and confirm buttons get listener classes
 * that receive this dialog, so they can reach the logoutListener set through setOnLogoutListener.
 * The width is 30% of the longer screen side.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.base.PumkinBaseDialog;

/**
 * 退出设备
 */
public class LogoutDialog extends PumkinBaseDialog {

    private Context context;
    /**
     * Package-visible so the cancel and confirm listener classes can read it. It stays null until
     * setOnLogoutListener is called.
     */
    OnLogoutListener logoutListener;

    public LogoutDialog(@NonNull Context context) {
        super(context, R.style.presonal_dialog_style);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    public void setOnLogoutListener(OnLogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    private void initViews() {
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_retry_start_exception, null);
        // Content is set before the window attributes are read, so the width applies to the
        // inflated dialog.
        setContentView(dialogLayout);
        TextView tvContent = dialogLayout.findViewById(R.id.text_retry_exception_content);
        tvContent.setText(context.getResources().getString(R.string.logout_tip));

        TextView tvCancel = dialogLayout.findViewById(R.id.text_exit);
        tvCancel.setText(context.getResources().getString(R.string.cancel));
        // The exit-labelled view of the reused layout becomes the cancel button.
        tvCancel.setOnClickListener(new LogoutCancelClickListener(this));

        TextView tvTitle = dialogLayout.findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.reminder_title);

        TextView tvConfirm = dialogLayout.findViewById(R.id.text_retry);
        tvConfirm.setText(context.getResources().getString(R.string.exit_equipment));
        // The retry-labelled view becomes the sign-out button.
        tvConfirm.setOnClickListener(new LogoutConfirmClickListener(this));

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // Uses the longer side, so the width is the same in both orientations: 1920x1080 gives 576
        // px, and 1080x1920 also gives (int) (1920 * 0.3) = 576 px.
        int alertDialogWidth = (int) (screenWidth * 0.3);
        if (dm.heightPixels > screenWidth) { //高大于宽时按高度计算宽度
            alertDialogWidth = (int) (dm.heightPixels * 0.3);
        }
        //设置宽度
        lp.width = alertDialogWidth;
        window.setAttributes(lp);
    }

    public interface OnLogoutListener {
        void onCancel();

        void onLogout();
    }
}
