/*
 * Shows the page where a new teen-mode password is typed. It is used for first setup and also,
 * when started with IS_UPDATE_YOUNG_PWD true, after the old password has been verified. onCreate
 * reads that extra before initViews, because initViews chooses the title and hint texts from it. A
 * finished entry goes to SettingPwdInputListener, which carries it to the confirmation page.
 * onDestroy logs a different action code for each of the two modes.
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

/**
 * 初次设置青少年密码  设置青少年模式密码 的页面
 *
 */

public class SettingYoungModelPasswordActivity extends PumpkinNoSwipBaseActivity implements View.OnClickListener {
    /**
     * 返回按钮
     */
    private ImageView backView;

    /**
     * 密码框的控件
     */
    private TeenagerPwdView pwdView;

    /**
     * 是否是修改密码流程
     */
    boolean isUpdate;

    /**
     * 初始化View控件
     */
    private void initViews() {

        backView = findViewById(R.id.img_no_open_young_model_back);
        backView.setOnClickListener(this);
        TextView titileView = findViewById(R.id.setting_pwd_title);
        TextView contentView = findViewById(R.id.setting_pwd_content);
        // Without the update flag, the layout's own title and content texts are kept.
        if (isUpdate) {
            titileView.setText(getResources().getString(R.string.input_young_new_password));
            contentView.setText(getResources().getString(R.string.input_young_new_password_content));
        }
        pwdView = findViewById(R.id.teenager_pwd_view);
        // The listener reads isUpdate from this activity when the entry is finished, so the flag
        // reaches the confirmation page.
        pwdView.setInputFinishListener(new SettingPwdInputListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_no_open_young_model_back:
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_young_model_password);
        // This must run before initViews, which reads isUpdate; a missing extra means first setup.
        isUpdate = getIntent().getBooleanExtra("IS_UPDATE_YOUNG_PWD", false);
        initViews();
    }


    @Override
    protected void onDestroy() {
        if (isUpdate) {
            VCLogGlobal.getInstance().setActionLog("QCN9");
        } else {
            VCLogGlobal.getInstance().setActionLog("QCN6");
        }
        // The log call is made before the superclass teardown.
        super.onDestroy();
    }

}
