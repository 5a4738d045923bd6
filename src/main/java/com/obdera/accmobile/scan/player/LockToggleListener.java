/*
 * Toggles the player's lock state when the lock button is tapped, showing a toast, swapping the
 * cover icon and calling setLocked. Locking also sends message 999 after 3000 ms, which
 * PlayerMessageHandler handles by hiding coverImage; unlocking calls toggleControls. The isStarted
 * branches differ only when locking: autoHideControls if started, showControls if not.
 */
package com.obdera.accmobile.scan.player;

import android.view.View;
import android.widget.Toast;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 锁定/解锁按钮点击监听器
 */
class LockToggleListener implements View.OnClickListener {

    private final PlayController controller;

    LockToggleListener(PlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Taps do nothing while player2 reports it is not playing, so the lock state cannot change
        // then.
        if (!controller.player2.isPlaying()) {
            return;
        }

        // Unlocking runs the same steps in both branches; only the locking steps depend on
        // isStarted.
        if (controller.player2.isStarted()) {
            if (!controller.isLocked()) {
                // 锁定屏幕
                Toast.makeText(controller.activity, "已锁屏", Toast.LENGTH_SHORT).show();
                controller.coverImage.setImageResource(R.drawable.ic_player_locked);
                controller.setLocked(true);
                controller.autoHideControls();
                controller.handler.sendEmptyMessageDelayed(999, 3000L);
            } else {
                // 解锁屏幕
                Toast.makeText(controller.activity, "已解锁", Toast.LENGTH_SHORT).show();
                controller.coverImage.setImageResource(R.drawable.ic_player_unlocked);
                controller.setLocked(false);
                controller.toggleControls();
            }
        } else {
            if (!controller.isLocked()) {
                // 锁定屏幕
                Toast.makeText(controller.activity, "已锁屏", Toast.LENGTH_SHORT).show();
                controller.coverImage.setImageResource(R.drawable.ic_player_locked);
                controller.setLocked(true);
                controller.showControls();
                controller.handler.sendEmptyMessageDelayed(999, 3000L);
            } else {
                // 解锁屏幕
                Toast.makeText(controller.activity, "已解锁", Toast.LENGTH_SHORT).show();
                controller.coverImage.setImageResource(R.drawable.ic_player_unlocked);
                controller.setLocked(false);
                controller.toggleControls();
            }
        }
    }
}
