/*
 * Shows the confirmation step of setting a teen-mode password, reusing the setup layout with its
 * own title and hint. onCreate reads the first password and the update flag from the intent before
 * initViews. This order matters because initViews picks the hint from the flag, and
 * SurePwdInputListener later compares entries against pwd. The listener also uses pwdView and
 * diffView directly, so these fields are package-private.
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

public class SureYoungModelPwdActivity extends PumpkinNoSwipBaseActivity implements View.OnClickListener {

    /**
     * 返回按钮
     */
    private ImageView backView;

    /**
     * 页面标题
     */
    private  TextView titleView;

    /**
     * 确认密码
     */
    private TextView contentView;

    /**
     * 密码框
     */
    TeenagerPwdView pwdView;

    /**
     * 上个流程输入的密码
     */
    String pwd;
    /**
     * 是否是修改密码流程
     */
    private boolean isUpdate;

    /**
     * 两次密码不一致的显示
     */
    TextView diffView;

    /**
     * 初始化View控件
     */
    private void initViews() {
        backView = findViewById(R.id.img_no_open_young_model_back);
        backView.setOnClickListener(this);
        titleView = findViewById(R.id.setting_pwd_title);
        // The title is always replaced, while the hint depends on whether this is a password
        // change.
        titleView.setText(getResources().getString(R.string.sure_pwd_title));
        contentView = findViewById(R.id.setting_pwd_content);
        if(isUpdate){
            contentView.setText(getResources().getString(R.string.update_sure_pwd_content));
        }else{
            contentView.setText(getResources().getString(R.string.sure_pwd_content));
        }
        // SurePwdInputListener makes this view visible on a mismatch; this page never hides it.
        diffView = findViewById(R.id.tv_pwd_diff);
        pwdView = findViewById(R.id.teenager_pwd_view);
        // The listener is attached after pwd has been read in onCreate, so comparisons see the
        // carried password.
        pwdView.setInputFinishListener(new SurePwdInputListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_no_open_young_model_back: //返回按钮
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
        // This is null when the extra is missing, and SurePwdInputListener then ignores every
        // entry.
        pwd = getIntent().getStringExtra("YOUNG_MODEL_PWD");
        isUpdate = getIntent().getBooleanExtra("IS_UPDATE_YOUNG_PWD",false);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // This action is logged each time the page is destroyed, whether the password was saved or
        // the user went back.
        VCLogGlobal.getInstance().setActionLog("QCN7");
        super.onDestroy();
    }

}
