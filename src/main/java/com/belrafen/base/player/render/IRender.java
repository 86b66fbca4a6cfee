package com.belrafen.base.player.render;

import android.view.View;

import androidx.annotation.IntDef;

import com.belrafen.base.player.player.AVPlayer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A view the video is drawn on.
 */
public interface IRender {

    int RENDER_TYPE_TEXTURE_VIEW = 0;
    int RENDER_TYPE_SURFACE_VIEW = 1;

    @IntDef({RENDER_TYPE_TEXTURE_VIEW, RENDER_TYPE_SURFACE_VIEW})
    @Retention(RetentionPolicy.SOURCE)
    @interface RenderType {
    }

    void setRenderCallback(IRenderCallback renderCallback);

    View getRenderView();

    /**
     * Told when the render's surface comes and goes.
     */
    interface IRenderCallback {

        void onSurfaceCreated(IRenderHolder renderHolder);

        void onSurfaceDestroy(IRenderHolder renderHolder);
    }

    /**
     * Hands the render's surface to a player.
     */
    interface IRenderHolder {

        void bindPlayer(AVPlayer player);
    }
}
