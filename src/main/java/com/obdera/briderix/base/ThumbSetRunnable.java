/*
 * Runnable that replaces the helper's seek bar thumb with the stored drawable, without tinting or
 * animating it.
 */
package com.obdera.briderix.base;

import android.graphics.drawable.Drawable;

class ThumbSetRunnable implements Runnable {
    final BaseAudioPlayerViewHelp helper;
    final Drawable thumb;

    ThumbSetRunnable(BaseAudioPlayerViewHelp baseaudioplayerviewhelp, Drawable drawable) {
        helper = baseaudioplayerviewhelp;
        thumb = drawable;
    }

    @Override
    public void run() {
        helper.seekBar.setThumb(thumb);
    }
}
