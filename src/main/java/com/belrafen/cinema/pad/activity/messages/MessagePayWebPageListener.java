/*
 * Opens RenewDialog over MessageActivity when the web page asks for the pay page, passing in the
 * logged-in user's phone number.
 */
package com.belrafen.cinema.pad.activity.messages;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.activity.persioncenter.dialog.RenewDialog;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseGoPayWebPageListener;

// 跳转到续费页面
class MessagePayWebPageListener implements OnBaseGoPayWebPageListener {

    private final MessageActivity activity;

    MessagePayWebPageListener(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    @Override
    public void goPayWebPage() {
        BelrafenLogUtil.d("MessageActivity", "---goPayWebPage--->");
        // Requires a logged-in user, since user_phone is read directly from getUserInfo().
        String userPhone = LoginUserManager.getInstance().getUserInfo().user_phone;
        RenewDialog renewDialog = new RenewDialog(activity, userPhone);
        // 续费弹窗会替换全局的网页监听,关闭后重新注册本页的全部监听
        renewDialog.setOnDismissListener(dialog -> activity.registerListeners());
        // Shown through the activity's support fragment manager under the tag Message.
        renewDialog.show(activity.getSupportFragmentManager(), "Message");
    }

}
