/*
 * Screen shown while leaving teen mode, which asks for the teen password. onCreate sets the layout
 * before initViews, because every findViewById there depends on it. initViews wires the back
 * button and the forget and update texts to this activity's onClick, and gives the password view
 * an ExitYoungModelPwdListener to receive the finished input. Clicks are dispatched by view ID,
 * and every branch except back records its action code first.
 */
package com.belrafen.cinema.pad.activity.youngmodel;

import android.content.Intent;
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
 * 退出青少年模式的时候，需要输入青少年密码
 *
 */

public class ExitYoungModelSurePwdActivity extends PumpkinNoSwipBaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView forgetPwdText, updatePwdText;
    TeenagerPwdView pwdView;

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.img_no_open_young_model_back);
        backButton.setOnClickListener(this);

        forgetPwdText = (TextView) findViewById(R.id.tv_exit_forget_pwd);
        forgetPwdText.setOnClickListener(this);

        updatePwdText = (TextView) findViewById(R.id.tv_exit_update_pwd);
        updatePwdText.setOnClickListener(this);

        pwdView = (TeenagerPwdView) findViewById(R.id.teenager_pwd_view);
        // The listener is attached before the key input is shown, so it is already in place when
        // typing can begin.
        pwdView.setInputFinishListener(new ExitYoungModelPwdListener(this));
        pwdView.showKeyInput();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_young_model_sure_pwd);
        initViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_no_open_young_model_back:
                // back button
                finish();
                break;
            case R.id.tv_exit_forget_pwd:
                // forget password
                VCLogGlobal.getInstance().setActionLog("QCN14");
                // Both labels come from string resources and become the dialog's call and cancel
                // texts.
                String callPhone = getResources().getString(R.string.forget_young_password_call);
                String cancel = getResources().getString(R.string.cancel);
                new ForgetYoungPwdDialog(this, callPhone, cancel).show();
                break;
            case R.id.tv_exit_update_pwd:
                // update password
                VCLogGlobal.getInstance().setActionLog("QCN15");
                // UpdatePwdActivity opens on top of this screen without finishing it, so back
                // returns here.
                Intent intent = new Intent(ExitYoungModelSurePwdActivity.this, UpdatePwdActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // QCN13 is logged on every destroy, whichever way the screen was left.
        VCLogGlobal.getInstance().setActionLog("QCN13");
        super.onDestroy();
    }
}
