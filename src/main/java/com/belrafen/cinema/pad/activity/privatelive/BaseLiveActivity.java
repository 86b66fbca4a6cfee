/*
 * Base for live-room screens. Subclasses must handle chat header taps, either by name or by bullet
 * message, and must supply the welcome and emoji message lists. Episode switching and invite-image
 * toggling have empty default bodies, so a subclass overrides them only when it needs them.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MovieSeriesListEntity;
import com.belrafen.vcinemalibrary.entity.BulletDetail;
import com.belrafen.vcinemalibrary.entity.EmojiMsg;
import com.belrafen.vcinemalibrary.entity.WelcomeMsg;

import java.util.List;

public abstract class BaseLiveActivity extends PumpkinBaseActivity {
    public abstract void onChatHeaderClicked(String name);
    public abstract void onChatHeaderClicked(BulletDetail.BulletMessage message);
    public abstract List<WelcomeMsg> getWelcomeMsg();
    public abstract List<EmojiMsg> getEmojiMsg();
    public void changeTelteleplay(int postion, MovieSeriesListEntity.ContentBean.MovieSeriousListBean observer) {}
    public void showOrHideImageInvite(boolean show) {}
}
