/*
 * Opens a legal document in MySettingDialog's embedded web view when its text is clicked. It swaps
 * the settings content for the web view with a slide-in animation and shows the left button. It
 * also hides the close button, sets isLawPage, and takes the title from the config.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.live.LawSystemResult;
import com.belrafen.cinema.pad.utils.ResumeCheckUtil;

class LawTextClickListener implements View.OnClickListener {
    final MySettingDialog dialog;
    final LawSystemResult.LawSystemConfig config;

    LawTextClickListener(MySettingDialog mySettingDialog, LawSystemResult.LawSystemConfig lawSystemConfig) {
        this.dialog = mySettingDialog;
        this.config = lawSystemConfig;
    }

    @Override
    public void onClick(View view) {
        // A config with an empty url makes the click do nothing.
        if (!TextUtils.isEmpty(config.url)) {
            // The page opens only when checkTag for "law_text" returns false.
            if (!ResumeCheckUtil.checkTag("law_text")) {
                this.dialog.closeButton.setVisibility(View.GONE);
                this.dialog.isLawPage = true;
                VCLogGlobal.getInstance().setActionLog("SZ02");
                this.dialog.guideWebView.loadUrl(config.url);
                this.dialog.guideWebView.setVisibility(View.VISIBLE);
                this.dialog.settingContentLayout.setVisibility(View.GONE);
                this.dialog.guideWebView.startAnimation(AnimationUtils.loadAnimation(this.dialog.context, R.anim.popul_right_enter));
                this.dialog.leftButton.setVisibility(View.VISIBLE);
                this.dialog.titleText.setText(config.name);
            }
        }
    }
}
