/*
 * A minimal cover that inflates a local-video layout and attaches a SmallVideoBackClickListener to
 * its back button. Its receiver, player and error event callbacks are all empty and never call
 * super, so no base cover handling runs for those events. The host can set a
 * SmallVideoCoverListener, whose single finish callback is held in coverListener.
 */
package com.belrafen.cinema.pad.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.belrafen.cinema.pad.R;

public class SmallVideoCover extends BasePhoneCover {
     View rootView;
     private ImageView backButton;
     /**
      * coverListener stays null until setSmallVideoCoverListener is called.
      */
     SmallVideoCoverListener coverListener;

    public SmallVideoCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        // The root is inflated without a parent, and the returned view becomes the cover's view.
        rootView = LayoutInflater.from(context).inflate(R.layout.pumpkin_local_video_new_player_layout ,null);
        backButton =  rootView.findViewById(R.id.back);
        backButton.setOnClickListener(new SmallVideoBackClickListener(this));
        return rootView;
    }

    @Override
    public void onReceiverEvent(int eventCode, @Nullable Bundle bundle) {

    }

    @Override
    public void onPlayerEvent(int eventCode, @Nullable Bundle bundle) {

    }

    @Override
    public void onErrorEvent(int eventCode, @Nullable Bundle bundle) {

    }

    public void setSmallVideoCoverListener(SmallVideoCoverListener coverListener) {
        this.coverListener = coverListener;
    }

    public interface SmallVideoCoverListener {
        void finish();
    }
}
