/*
 * Ties a render view's surface lifecycle to the controller's basePlayer. On creation it attaches
 * the player and keeps the screen on; on destruction it detaches a SurfaceRenderView's display and
 * lets the screen turn off.
 */
package com.obdera.briderix.base;

import android.content.Context;
import android.graphics.PixelFormat;

import com.obdera.briderix.util.PlayerUtil;
import com.obdera.player.view.PlayerViewHolder;
import com.obdera.player.view.SurfaceRenderView;

class PlayerViewCallback implements PlayerViewHolder.RenderCallback {
    final BaseVideoPlayerViewController controller;
    final Context context;

    PlayerViewCallback(BaseVideoPlayerViewController baseVideoPlayerViewController, Context context) {
        this.controller = baseVideoPlayerViewController;
        this.context = context;
    }

    @Override
    public void onSurfaceCreated(PlayerViewHolder view, int width, int height) {
        if (view instanceof SurfaceRenderView) {
            // SurfaceRenderView surfaces get the 32-bit RGBA_8888 pixel format before the player
            // is attached.
            view.getSurfaceHolder().setFormat(PixelFormat.RGBA_8888);
        }
        if (controller.basePlayer != null) {
            // With no player yet the surface is left unbound, but the screen is still kept on.
            view.setSurface(controller.basePlayer);
        }
        PlayerUtil.setKeepScreenOn(context, true);
    }

    @Override
    public void onSurfaceDestroyed(PlayerViewHolder nRenderView) {
        if (nRenderView instanceof SurfaceRenderView) {
            // Only a SurfaceRenderView detaches the display; other view types skip this step and
            // only release the keep-screen-on flag.
            if (controller.basePlayer != null) {
                controller.basePlayer.setDisplay(null);
            }
        }
        PlayerUtil.setKeepScreenOn(context, false);
    }

    /**
     * 当前surface尺寸改变时的监听接口
     */
    @Override
    public void onSurfaceChanged(PlayerViewHolder view, int format, int w, int h) {

    }
}
