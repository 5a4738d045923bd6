/*
 * Runnable that puts a drawable on the helper's seek bar as its thumb, tints it with the thumb
 * color using SRC_ATOP, and starts it if it is an idle animation.
 */
package com.obdera.briderix.base;

import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import app.player.ColorRes;

class ThumbAnimationRunnable implements Runnable {
    final BaseAudioPlayerViewHelp helper;
    final Drawable thumb;

    ThumbAnimationRunnable(BaseAudioPlayerViewHelp baseaudioplayerviewhelp, Drawable drawable) {
        helper = baseaudioplayerviewhelp;
        thumb = drawable;
    }

    @Override
    public void run() {
        helper.seekBar.setThumb(thumb);
        helper.seekBar.getThumb().setColorFilter(ContextCompat.getColor(helper.getContext(), ColorRes.briderix_thumb_bg_color), PorterDuff.Mode.SRC_ATOP);
        // The thumb must implement Animatable or this cast throws ClassCastException; an animation
        // that is already running is not restarted.
        Animatable animatable = (Animatable) thumb;
        if (animatable != null && !animatable.isRunning()) {
            animatable.start();
        }
    }
}
