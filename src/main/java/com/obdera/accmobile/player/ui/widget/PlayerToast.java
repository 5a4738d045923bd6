package com.obdera.accmobile.player.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short messages over the player, shown in the middle of the screen.
 */
public class PlayerToast {

    public static void show(Context context, CharSequence text) {
        if (context == null) {
            return;
        }
        try {
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            // a toast from a thread without a looper fails; nothing else to do
        }
    }
}
