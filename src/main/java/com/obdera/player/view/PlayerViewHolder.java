/*
 * A common contract for the surface-based and texture-based video views. Player code can attach
 * output, pass on video size, rotation and scaling mode, and follow the surface lifecycle through
 * RenderCallback without knowing which view it holds.
 */
package com.obdera.player.view;

import android.view.SurfaceHolder;
import android.view.View;

import app.player.core.PlayerEvent;

public interface PlayerViewHolder {
    interface RenderCallback {
        /**
         * The surface-based implementation passes 0 for width and height here, and the real size
         * follows in onSurfaceChanged.
         */
        void onSurfaceCreated(PlayerViewHolder PlayerViewHolder, int width, int height);
        void onSurfaceChanged(PlayerViewHolder PlayerViewHolder, int format, int width, int height);
        void onSurfaceDestroyed(PlayerViewHolder PlayerViewHolder);
    }

    View getView();

    void release();

    void setSurface(PlayerEvent player);

    void setRenderCallback(RenderCallback callback);

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoRotation(int degree);

    /**
     * 宽高比例类型：fit parent, fill parent, 16:9, 4:3
     */
    void setAspectRatio(int aspectRatio);

    SurfaceHolder getSurfaceHolder();

    /**
     * 移除渲染回调
     */
    void removeRenderCallback();
}
