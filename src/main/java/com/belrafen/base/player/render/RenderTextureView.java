/*
 * Draws video on a TextureView, wrapping its SurfaceTexture in a Surface that bindPlayer hands to
 * the player through setSurface. The Surface exists only between onSurfaceTextureAvailable and
 * onSurfaceTextureDestroyed; outside that span bindPlayer passes null. The callback hears of
 * destruction before the Surface is released, so a player can still let go of it while it is
 * valid.
 */
package com.belrafen.base.player.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.belrafen.base.player.player.AVPlayer;

/**
 * Render on a TextureView.
 */
public class RenderTextureView extends TextureView implements IRender {

    private IRenderCallback mRenderCallback;
    private Surface mSurface;

    private final IRenderHolder mRenderHolder = new IRenderHolder() {
        @Override
        public void bindPlayer(AVPlayer player) {
            player.setSurface(mSurface);
        }
    };

    public RenderTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // A new Surface is made each time the texture becomes available; the former one
                // was released on destruction.
                mSurface = new Surface(surfaceTexture);
                if (mRenderCallback != null) {
                    mRenderCallback.onSurfaceCreated(mRenderHolder);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                if (mRenderCallback != null) {
                    mRenderCallback.onSurfaceDestroy(mRenderHolder);
                }
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                // Returning true lets TextureView release the SurfaceTexture itself, after the
                // Surface made from it was released above.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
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
