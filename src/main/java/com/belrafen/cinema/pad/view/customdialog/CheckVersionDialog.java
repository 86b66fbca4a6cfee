/*
 * Builds the update prompt from an AppInfo: its name and update text fill the two labels, and the
 * cancel button and divider are hidden when isForceUpdate is 1. The window width is set to half
 * the longer screen side. The key listener and both button listeners are built with this dialog,
 * so clickListener has to be set before any of them fires.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.AppInfo;
import com.belrafen.vcinemalibrary.utils.StringUtils;

/**
 * Update prompt for appInfo. Every button and the back key are forwarded to clickListener. The
 * buttons close the dialog; back never does.
 */
public class CheckVersionDialog extends Dialog {


    /**
     * Read only in initViews, so it must be non-null when the dialog is first shown.
     */
    private AppInfo appInfo;

    private Context dialogContext;

    /**
     * Package-private so that the listener objects built with this dialog can read it.
     */
    ClickListenerInterface clickListener;

    public CheckVersionDialog(Context context, AppInfo appInfo) {
        super(context, R.style.version_dialog_style);
        dialogContext = context;
        this.appInfo = appInfo;

    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        initViews();
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    private void initViews() {

        // The back-key listener is registered before the content is inflated, so it is active as
        // soon as the dialog is created.
        setOnKeyListener(new BackKeyListener(this));
        View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_update, null);
        setContentView(view);
        TextView txtDate = (TextView) view.findViewById(R.id.tv_du_updateDate);
        txtDate.setText(appInfo.name);
        TextView txtContent = (TextView) view.findViewById(R.id.tv_du_content);
        txtContent.setText(StringUtils.setText(appInfo.updateContent));

        Button btnCancel = (Button) view.findViewById(R.id.bt_du_cancel);
        View dividerLine = view.findViewById(R.id.line);
        // A forced update leaves only the update button, so the user cannot get past this dialog
        // with cancel.
        if(appInfo.isForceUpdate==1){
            btnCancel.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }


        // The cancel button keeps its listener even when hidden; hiding it only removes it from
        // view.
        btnCancel.setOnClickListener(new CheckVersionWaitListener(this));
        Button btnUpdate = (Button) view.findViewById(R.id.bt_du_update);
        btnUpdate.setOnClickListener(new CheckVersionContinueListener(this));

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics dm = dialogContext.getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        //竖屏
        if (heightPixels > widthPixels) {
            // Width is half the longer screen side; on a 1920x1200 screen it is 960 px in either
            // orientation.
            layoutParams.width = (int) (heightPixels * 0.5);
        } else {
            layoutParams.width = (int) (widthPixels * 0.5);
        }
        window.setAttributes(layoutParams);
    }

    public interface ClickListenerInterface {

        void onContinue();

        void onWait();

        void onBackKey();
    }
}
