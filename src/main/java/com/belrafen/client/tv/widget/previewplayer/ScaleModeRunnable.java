/*
 * Runnable that sets the scale mode of the AliPlayer held by AliYunPlayer's companion, choosing
 * fill or aspect-fit from a flag fixed at construction.
 */
package com.belrafen.client.tv.widget.previewplayer;

import com.aliyun.player.AVPBase;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.belrafen.base.player.player.AliYunPlayer;

final  class ScaleModeRunnable implements Runnable{

    ScaleModeRunnable(boolean scaleToFill){
        this.scaleToFill = scaleToFill;
    }

    final boolean scaleToFill;

    @Override
    public final void run(){
        AliPlayer mAliPlayer = AliYunPlayer.Companion.getMAliPlayer();
        // instanceof is false for null, so this does nothing when no player exists yet or the
        // player is not an AVPBase.
        if(mAliPlayer instanceof AVPBase){
            ((AVPBase)mAliPlayer).setScaleMode(scaleToFill?IPlayer.ScaleMode.SCALE_TO_FILL:IPlayer.ScaleMode.SCALE_ASPECT_FIT);

        }
    }
}
