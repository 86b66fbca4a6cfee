/*
 * Once the user lookup succeeds, shows a user info dialog for the sender of a bullet message. The
 * dialog's actions go back to LiveActivityNewPlayer: dismiss, toggle follow, or put an @mention in
 * the edit box. Failed lookups are ignored.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.belrafen.cinema.pad.entity.privatelive.ViewerInfo;
import com.belrafen.cinema.pad.entity.user.SimpleUserEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.ResumeCheckUtil;
import com.belrafen.cinema.pad.view.customdialog.LiveUserInfoDialog;
import com.belrafen.vcinemalibrary.entity.BulletDetail;

import kotlin.Unit;

class UserInfoDialogCallback extends ObserverCallback<SimpleUserEntity> {
    final LiveActivityNewPlayer activity;
    final BulletDetail.BulletMessage message;

    UserInfoDialogCallback(LiveActivityNewPlayer liveActivityNewPlayer, BulletDetail.BulletMessage bulletMessage) {
        this.activity = liveActivityNewPlayer;
        this.message = bulletMessage;
    }

    @Override
    public void onFailed(String reason) {
    }

    @Override
    public void onSuccess(final SimpleUserEntity entity) {
        // No dialog appears when the entity or its content is null, or when
        // ResumeCheckUtil.checkTag returns true for this tag with 600.
        if (entity != null && entity.content != null && !ResumeCheckUtil.checkTag("show user info dialog ", 600L)) {
            // The viewer entry combines the message sender's data with the fetched follow status;
            // user level 5 becomes "LV5" and the gender number becomes a string.
            final LiveUserInfoDialog dialog = new LiveUserInfoDialog(this.activity, entity.content, new ViewerInfo(this.message.getUserId(), this.message.getName(), this.message.getHeadPortrait(), entity.content.follow_status, "LV" + this.message.getUserLevel(), "" + this.message.getGender(), this.message.getWidgetUrl(), 0, 0), "" + this.activity.userId, true);
            dialog.setDialogActionListener((viewerInfo, i) -> {
                if (i == 0) {
                    dialog.dismiss();
                } else if (i != 1) {
                    // Any action other than 0 or 1 adds "@name " to the input, with a trailing
                    // space.
                    this.activity.onClickEditListener("@" + viewerInfo.getUser_name() + " ", false, false);
                } else {
                    // Status 1 sends 2 and any other status sends 1; storing the new value on
                    // viewerInfo makes the next tap send the opposite.
                    int i2 = viewerInfo.getFollowed_status() == 1 ? 2 : 1;
                    this.activity.commitFollow(i2, "" + viewerInfo.getUser_id());
                    dialog.changeUserState(viewerInfo.getUser_id(), i2);
                    viewerInfo.setFollowed_status(i2);
                }
                // The Kotlin listener type needs Unit.INSTANCE as its return value.
                return Unit.INSTANCE;
            });
            dialog.show(false);
        }
    }
}
