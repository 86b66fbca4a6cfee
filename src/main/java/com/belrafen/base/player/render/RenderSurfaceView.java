/*
 * Draws video on a SurfaceView and tells one IRenderCallback when the holder's surface is created
 * or destroyed, each time handing it the same IRenderHolder. Through bindPlayer the callback gives
 * a player this view's SurfaceHolder by setDisplay. A callback set after the surface already
 * exists gets no creation call, since only the holder callback makes it.
 */
package com.belrafen.base.player.render;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.belrafen.base.player.player.AVPlayer;

/**
 * Render on a SurfaceView.
 */
public class RenderSurfaceView extends SurfaceView implements IRender {

    private IRenderCallback mRenderCallback;

    private final IRenderHolder mRenderHolder = new IRenderHolder() {
        @Override
        public void bindPlayer(AVPlayer player) {
            player.setDisplay(getHolder());
        }
    };

    public RenderSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mRenderCallback != null) {
                    mRenderCallback.onSurfaceCreated(mRenderHolder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mRenderCallback != null) {
                    mRenderCallback.onSurfaceDestroy(mRenderHolder);
                }
            }
        });
    }

    @Override
    public void setRenderCallback(IRenderCallback renderCallback) {
        this.mRenderCallback = renderCallback;
    }

    @Override
    public View getRenderView() {
        return this;
    }
}
