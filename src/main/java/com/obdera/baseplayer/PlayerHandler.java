/*
 * Handler that turns three message codes into changes on the player activity's views. 131072 hides
 * the controls, 131076 hides the cover image, and 131077 shows the seek bar; any other code is
 * ignored.
 */
package com.obdera.baseplayer;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PlayerHandler extends Handler {
    final BasePlayerFragmentActivity activity;

    PlayerHandler(BasePlayerFragmentActivity activity) {
        this.activity = activity;

    }

    @Override
    public void handleMessage(final Message msg) {

        switch (msg.what) {
            case 131072:
                activity.hideControls();
                break;

            case 131076:
                // The cover stays visible in full screen, and the null check lets this message
                // arrive safely when there is no cover image.
                if (!activity.fullScreen && activity.coverImage != null) {
                    activity.coverImage.setVisibility(View.GONE);
                }
                break;
            case 131077:
                activity.controlSeekBar.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
