/*
 * Shows the first step of changing the teen-mode password, where the current password is typed. A
 * finished entry goes to UpdatePwdInputListener, which asks the server to verify it. On success,
 * the setting page opens in update mode. The forget link logs an action and opens
 * ForgetYoungPwdDialog, and leaving the page logs another action in onDestroy.
 */
package com.belrafen.cinema.pad.activity.youngmodel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.base.PumpkinNoSwipBaseActivity;
import com.belrafen.cinema.pad.view.TeenagerPwdView;
import com.belrafen.cinema.pad.view.customdialog.ForgetYoungPwdDialog;

/**
 * 修改青少年模式密码（输入原密码）
 *
 */

public class UpdatePwdActivity extends PumpkinNoSwipBaseActivity implements View.OnClickListener {
    /**
     * 返回按钮
     */
    private ImageView backView;

    /**
     * 忘记密码提示按钮
     */
    private TextView forgetView;

    /**
     * 密码框的控件
     */
    TeenagerPwdView pwdView;
    /**
     * 初始化View控件
     */
    private void initViews() {
        backView = findViewById(R.id.img_no_open_young_model_back);
        backView.setOnClickListener(this);
        forgetView = findViewById(R.id.tv_update_forget_pwd);
        forgetView.setOnClickListener(this);
        pwdView = findViewById(R.id.teenager_pwd_view);
        // UpdatePwdVerifyCallback reaches pwdView through this activity to clear it when
        // verification fails, so the field is package-private.
        pwdView.setInputFinishListener(new UpdatePwdInputListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_no_open_young_model_back: //返回按钮
                // Going back only closes this page; no request is made.
                finish();
                break;
            case R.id.tv_update_forget_pwd: //忘记密码按钮
                // The action is logged before the dialog is built.
                VCLogGlobal.getInstance().setActionLog("QCN10");
                String sure = getResources().getString(R.string.forget_young_password_call);
                String cancel = getResources().getString(R.string.cancel);
                // The dialog gets this activity as its context, with the confirm and cancel labels
                // read from resources.
                ForgetYoungPwdDialog dialog = new ForgetYoungPwdDialog(this,sure,cancel);
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        initViews();
    }


    @Override
    protected void onDestroy() {
        // This action is logged however the page is left, including after the setting page has
        // opened and later finished.
        VCLogGlobal.getInstance().setActionLog("QCN8");
        super.onDestroy();
    }

}
