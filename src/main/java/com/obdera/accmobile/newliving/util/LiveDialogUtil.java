package com.obdera.accmobile.newliving.util;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Layout help of the live screens: the size the video (or document) takes in its container, the
 * option bars shown while the stream loads or plays, and the leave-the-room dialog of
 * {@link ConfirmDialogUtil}.
 */
public class LiveDialogUtil extends ConfirmDialogUtil {

    /**
     * The largest size of the video's aspect ratio (600x400 while the size is unknown) that fits
     * the screen, or a third of its height in portrait; centred in its parent.
     */
    public RelativeLayout.LayoutParams getVideoLayoutParams(WindowManager manager, IMediaPlayer player,
                                                            Context context) {
        int width = manager.getDefaultDisplay().getWidth();
        int height = manager.getDefaultDisplay().getHeight();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            height = height / 3;
        }
        int videoWidth = player == null ? 0 : player.getVideoWidth();
        int videoHeight = player == null ? 0 : player.getVideoHeight();
        if (videoWidth == 0) {
            videoWidth = 600;
        }
        if (videoHeight == 0) {
            videoHeight = 400;
        }
        float ratio = Math.min(width / (float) videoWidth, height / (float) videoHeight);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int) Math.ceil(videoWidth * ratio), (int) Math.ceil(videoHeight * ratio));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }

    /** Same as {@link #getVideoLayoutParams}. */
    public RelativeLayout.LayoutParams getLayoutParams(WindowManager manager, IMediaPlayer player, Context context) {
        return getVideoLayoutParams(manager, player, context);
    }

    /**
     * The stream plays (or has not begun): the option bar of the current orientation shows, the
     * other one hides.
     */
    public void updateOptionsLoaded(View portraitOptions, View fullScreenOptions, int orientation) {
        boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (portraitOptions != null) {
            portraitOptions.setVisibility(landscape ? View.GONE : View.VISIBLE);
        }
        if (fullScreenOptions != null) {
            fullScreenOptions.setVisibility(landscape ? View.VISIBLE : View.GONE);
        }
    }

    /** The stream loads: both option bars hide. */
    public void updateOptionsLoading(View portraitOptions, View fullScreenOptions, int orientation) {
        if (portraitOptions != null) {
            portraitOptions.setVisibility(View.GONE);
        }
        if (fullScreenOptions != null) {
            fullScreenOptions.setVisibility(View.GONE);
        }
    }
}
