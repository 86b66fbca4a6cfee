/*
 * Forwards each control and gesture callback from the floating player cover to the
 * PlayerFloatView's playFloatListener, if one is set. Before forwarding, the picture-in-picture,
 * play/pause and close callbacks write an action log code. Picture-in-picture and close also pass
 * the player's current position and duration to PlayerActionLoggerNewPlayer. Play/pause also
 * pauses or resumes singlePlayer itself. The three gesture callbacks are passed on unchanged. The
 * listener holds no state of its own and reads everything from the view it was built with.
 */
package com.belrafen.cinema.pad.view;

import android.view.MotionEvent;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.player.cover.PlayerFloatCover;
import com.belrafen.cinema.pad.player.log.PlayerActionLoggerNewPlayer;

class FloatCoverListener implements PlayerFloatCover.PlayFloatListener {
    final PlayerFloatView playerFloatView;

    FloatCoverListener(PlayerFloatView playerFloatView) {
        this.playerFloatView = playerFloatView;
    }

    @Override
    public void clickPicInPic() {
        VCLogGlobal.getInstance().setActionLog("BC11");
        // Position and duration are read from singlePlayer at the moment of the click, before the
        // host listener can react to it.
        PlayerActionLoggerNewPlayer.getInstance().onBack(0, 0, this.playerFloatView.singlePlayer.getCurrentPosition(), this.playerFloatView.singlePlayer.getDuration());
        if (this.playerFloatView.playFloatListener != null) {
            this.playerFloatView.playFloatListener.clickPicInPic();
        }
    }

    @Override
    public void clickPlayOrPause(boolean play) {
        // A true flag pauses the player and a false flag resumes it. The same flag is then
        // forwarded unchanged.
        if (play) {
            VCLogGlobal.getInstance().setActionLog("BC12");
            this.playerFloatView.singlePlayer.pause();
        } else {
            VCLogGlobal.getInstance().setActionLog("BC13");
            this.playerFloatView.singlePlayer.resume();
        }
        if (this.playerFloatView.playFloatListener != null) {
            this.playerFloatView.playFloatListener.clickPlayOrPause(play);
        }
    }

    @Override
    public void clickClose() {
        VCLogGlobal.getInstance().setActionLog("BC14");
        PlayerActionLoggerNewPlayer.getInstance().onBack(0, 0, this.playerFloatView.singlePlayer.getCurrentPosition(), this.playerFloatView.singlePlayer.getDuration());
        if (this.playerFloatView.playFloatListener != null) {
            this.playerFloatView.playFloatListener.clickClose();
        }
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (this.playerFloatView.playFloatListener != null) {
            this.playerFloatView.playFloatListener.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    @Override
    public void onDown(MotionEvent e) {
        if (this.playerFloatView.playFloatListener != null) {
            this.playerFloatView.playFloatListener.onDown(e);
        }
    }

    @Override
    public void onEndGesture() {
        if (this.playerFloatView.playFloatListener != null) {
            this.playerFloatView.playFloatListener.onEndGesture();
        }
    }
}
