/*
 * Teen-mode screen that shows one of two states, chosen by the IS_OPEN_YOUNG_MODEL intent extra:
 * not open, with a prompt switch, or open. onCreate reads the extra and the longer screen side.
 * initViews then sizes each view in proportion to that side, fills up to three description rows
 * from PumpkinAppGlobal.teen_mode_page_desc, and sets texts and icons for the state. The main
 * button logs a code and sends a password-status request whose callback differs for opening and
 * closing. The switch flips a stored IS_SHOW_YOUNG_MODEL flag, and onDestroy logs a code that
 * depends on the state.
 */
package com.belrafen.cinema.pad.activity.youngmodel;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.base.PumpkinNoSwipBaseActivity;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.ForbidRepetitionClickUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.view.customdialog.ForgetYoungPwdDialog;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

import java.util.List;

/**
 *
 * no open young model
 *
 */

public class NoOpenYoungModelActivity extends PumpkinNoSwipBaseActivity implements View.OnClickListener {

    private Button openButton;
    private ImageView backButton, logoImage, switchImage;
    private TextView titleText, contentOneText, contentTwoText, contentThreeText;
    private LinearLayout switchLayout, contentOneLayout, contentTwoLayout, contentThreeLayout;

    /**
     * Longer of the screen width and height in pixels, used as the base for every size in
     * initViews.
     */
    private int screenSize;
    /**
     * isOpened is fixed from the intent in onCreate; showYoungModel holds the stored prompt flag
     * read in initViews.
     */
    private boolean isOpened, showYoungModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_open_young_model);
        // A missing extra means teen mode is treated as not open.
        isOpened = getIntent().getBooleanExtra("IS_OPEN_YOUNG_MODEL", false);
        screenSize = ScreenUtils.getScreenWidth(this);
        // Using the longer side keeps sizes the same in portrait and landscape: a 1536 by 2048
        // screen gives 2048 either way.
        if (ScreenUtils.getScreenWidth(this) < ScreenUtils.getScreenHeight(this)){
            screenSize = ScreenUtils.getScreenHeight(this);
        }

        // initViews must run after screenSize is set, because all its sizes are computed from it.
        initViews();
    }

    private void initViews() {
        logoImage = (ImageView) findViewById(R.id.img_no_open_young_model_logo);

        // Sizes scale as screenSize times a factor over 2048, with integer division after the
        // multiply. At 2048 the logo is 160 px square; at 1536 it is 1536*160/2048 = 120 px.
        int seventy = screenSize * 160 / 2048;
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(seventy, seventy);
        logoParams.gravity = Gravity.CENTER_HORIZONTAL;
        logoImage.setLayoutParams(logoParams);

        openButton = (Button) findViewById(R.id.btn_open_young_model);
        // The button width is 880/2048 of the longer side, which is 660 px at 1536; its height
        // follows its content.
        int onePointseventy = screenSize * 880 / 2048;
        LinearLayout.LayoutParams openParams = new LinearLayout.LayoutParams(onePointseventy, LinearLayout.LayoutParams.WRAP_CONTENT);
        openParams.gravity = Gravity.CENTER_HORIZONTAL;
        openParams.topMargin = screenSize * 115 / 2048;
        openButton.setLayoutParams(openParams);
        openButton.setOnClickListener(this);

        // A new params object is assigned to logoParams for the switch row. The row shares the
        // button width and has a 30/2048 top margin.
        logoParams = new LinearLayout.LayoutParams(onePointseventy, LinearLayout.LayoutParams.WRAP_CONTENT);
        logoParams.gravity = Gravity.CENTER_HORIZONTAL;
        logoParams.topMargin = screenSize * 30 / 2048;
        switchLayout = (LinearLayout) findViewById(R.id.ll_young_model_switch);
        switchLayout.setLayoutParams(logoParams);

        switchImage = (ImageView) findViewById(R.id.img_young_model_switch);
        switchImage.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.tv_open_model_title);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        titleParams.topMargin = screenSize * 24 / 2048;
        titleText.setLayoutParams(titleParams);

        backButton = (ImageView) findViewById(R.id.img_no_open_young_model_back);
        backButton.setOnClickListener(this);

        contentOneLayout = (LinearLayout) findViewById(R.id.ll_model_content_one);
        // All three description rows share a 1174/2048 width. The first gets a 104/2048 top margin
        // and the other two get 43/2048.
        int onePointseventyfour = screenSize * 1174 / 2048;
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(onePointseventyfour, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER_HORIZONTAL;
        contentParams.topMargin = screenSize * 104 / 2048;
        contentOneLayout.setLayoutParams(contentParams);
        contentOneText = (TextView) findViewById(R.id.tv_no_open_model_content_one);

        contentTwoLayout = (LinearLayout) findViewById(R.id.ll_model_content_two);
        contentParams = new LinearLayout.LayoutParams(onePointseventyfour, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER_HORIZONTAL;
        contentParams.topMargin = screenSize * 43 / 2048;
        contentTwoLayout.setLayoutParams(contentParams);
        contentTwoText = (TextView) findViewById(R.id.tv_no_open_model_content_two);

        contentThreeLayout = (LinearLayout) findViewById(R.id.ll_model_content_three);
        contentParams = new LinearLayout.LayoutParams(onePointseventyfour, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER_HORIZONTAL;
        contentParams.topMargin = screenSize * 43 / 2048;
        contentThreeLayout.setLayoutParams(contentParams);
        // The third row is the only clickable row; it opens the forget-password dialog.
        contentThreeLayout.setOnClickListener(this);
        contentThreeText = (TextView) findViewById(R.id.tv_no_open_model_content_three);

        // Row text is set only for one, two or three entries. A null, empty or longer list sets no
        // row text here and leaves visibility as the layout defines it.
        List<String> contentList = PumpkinAppGlobal.teen_mode_page_desc;
        if (contentList != null && contentList.size() > 0) {
            int size = contentList.size();
            if (size == 1) {
                contentOneLayout.setVisibility(View.VISIBLE);
                contentOneText.setText(contentList.get(0));
            } else if (size == 2) {
                contentOneLayout.setVisibility(View.VISIBLE);
                contentTwoLayout.setVisibility(View.VISIBLE);
                contentOneText.setText(contentList.get(0));
                contentTwoText.setText(contentList.get(1));
            } else if (size == 3) {
                contentOneLayout.setVisibility(View.VISIBLE);
                contentTwoLayout.setVisibility(View.VISIBLE);
                contentThreeLayout.setVisibility(View.VISIBLE);
                contentOneText.setText(contentList.get(0));
                contentTwoText.setText(contentList.get(1));
                // An empty third entry leaves its row visible, with no text set from this list.
                if (!TextUtils.isEmpty(contentList.get(2))) {
                    SpannableString spanStr = new SpannableString(contentList.get(2));
                    ColorStateList wordsColor = ColorStateList.valueOf(0xfff42c2c);
                    // Characters 22 through 25 get the highlight color, which needs at least 26
                    // characters. Shorter text is shown without a span.
                    if (!"".equals(spanStr) && spanStr.length() >= 26) {
                        TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.NORMAL, 0, wordsColor, null);
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range
                        // out of the highlight.
                        spanStr.setSpan(highlightSpan, 22, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    contentThreeText.setText(spanStr);
                }
            }

        }

        // The open state shows exit wording and icon and hides the prompt switch. The not-open
        // state shows opening wording and shows the switch.
        if (isOpened){
            openButton.setText(getResources().getString(R.string.exit_young_model_tip));
            logoImage.setImageResource(R.drawable.icon_already_open_young_model);
            titleText.setText(getResources().getString(R.string.already_open_young_model_tip));
            switchLayout.setVisibility(View.GONE);
        } else {
            openButton.setText(getResources().getString(R.string.open_young_model_tip));
            logoImage.setImageResource(R.drawable.icon_no_open_young_model);
            titleText.setText(getResources().getString(R.string.no_open_young_model_tip));
            switchLayout.setVisibility(View.VISIBLE);
        }

        // A stored true shows the icon_close_young_model drawable and false shows
        // icon_open_young_model; clicking the switch uses the same pairing.
        showYoungModel = SPUtils.getInstance().getBoolean("IS_SHOW_YOUNG_MODEL");
        if (showYoungModel){
            switchImage.setBackgroundResource(R.drawable.icon_close_young_model);
        } else {
            switchImage.setBackgroundResource(R.drawable.icon_open_young_model);
        }
    }

    /**
     * 检测密码保护的状态
     */
    private void checkPasswordToOpen(){
        // Both checks send the same status request; only the callback, one for entering and one
        // for exiting, differs.
        RequestManager.get_password_status("pumpkin://belrafen.cn/service/youngmodel", new NoOpenModelStatusEnterCallback(this));
    }

    /**
     * 检测密码保护的状态
     */
    private void checkPasswordToClose(){
        RequestManager.get_password_status("pumpkin://belrafen.cn/service/youngmodel", new NoOpenModelStatusExitCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_no_open_young_model_back:
                finish();
                break;
            case R.id.btn_open_young_model:

                // Nothing happens unless forbidRepetitionClick returns true.
                if (ForbidRepetitionClickUtil.forbidRepetitionClick()){

                    // The floating player service is stopped before either password check is sent.
                    FloatPlayerService.stopPlayService(this);

                    // isOpened picks the direction: not open logs QCN4 and checks to open, while
                    // open logs QCN5 and checks to close.
                    if (!isOpened){
                        // 开启青少年模式
                        VCLogGlobal.getInstance().setActionLog("QCN4");
                        checkPasswordToOpen();

                    } else {
                        VCLogGlobal.getInstance().setActionLog("QCN5");
                        checkPasswordToClose();

                    }
                }


                break;
            // The switch reads the stored flag again rather than showYoungModel, then flips it and
            // sets the matching icon. True becomes false with icon_open, and false becomes true
            // with icon_close.
            case R.id.img_young_model_switch:

                // 是否显示青少年模式提示
                if (SPUtils.getInstance().getBoolean("IS_SHOW_YOUNG_MODEL")){
                    VCLogGlobal.getInstance().setActionLog("QCN27");
                    switchImage.setBackgroundResource(R.drawable.icon_open_young_model);
                    SPUtils.getInstance().saveBoolean("IS_SHOW_YOUNG_MODEL", false);
                } else {
                    VCLogGlobal.getInstance().setActionLog("QCN28");
                    switchImage.setBackgroundResource(R.drawable.icon_close_young_model);
                    SPUtils.getInstance().saveBoolean("IS_SHOW_YOUNG_MODEL", true);
                }

                break;
            case R.id.ll_model_content_three:
                // Tapping the third row opens the forget-password dialog with call and cancel
                // labels from resources; no action code is logged for it.
                String callPhone = getResources().getString(R.string.forget_young_password_call);
                String cancel = getResources().getString(R.string.cancel);
                new ForgetYoungPwdDialog(this, callPhone, cancel).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The destroy code follows the state the screen opened in: QCN13 when open, QCN3 when not.
        if (isOpened){
            VCLogGlobal.getInstance().setActionLog("QCN13");
        } else {
            VCLogGlobal.getInstance().setActionLog("QCN3");
        }
        super.onDestroy();
    }
}
