package com.obdera.briderix.base;

import android.content.Context;
import android.os.Build;

import com.obdera.player.view.PlayerViewHolder;
import com.obdera.player.view.SurfaceRenderView;
import com.obdera.player.view.TextureRenderView;

/**
 * Makes the view a video player draws into: a TextureView when asked for and the system has a
 * usable one (above Android 4.1), else a SurfaceView.
 */
final class IRenderViewFactory {

    private IRenderViewFactory() {
    }

    static PlayerViewHolder create(Context context, boolean textureView) {
        if (textureView && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            return new TextureRenderView(context);
        }
        return new SurfaceRenderView(context);
    }
}
