/*
 * Turns the tap count stored in NotificationStatusBarReceiver.clickCount into one playback
 * command: one tap toggles play and pause, two taps skip to the next item, three go to the
 * previous one. For two or three taps, a video view controller returned by the holder is driven
 * directly; otherwise the command goes to the audio service. The count is then reset so the next
 * series of taps starts from zero.
 */
package com.obdera.briderix.base.audio;

import android.content.Context;

import com.obdera.framework.log.Logger;
import com.obdera.briderix.base.BasePlayerController;
import com.obdera.briderix.base.BaseVideoPlayerViewController;
import com.obdera.briderix.base.PlayerControllerHolder;

class StatusBarEventTask implements Runnable {

    final NotificationStatusBarReceiver receiver;
    final Context context;

    StatusBarEventTask(NotificationStatusBarReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        if (NotificationStatusBarReceiver.clickCount == 1) {
            Logger.info("NotificationStatusBarReceiver", "handleEvent TOUCH_C");
            BaseAudioService.sendCommand(context, "CMD_START_PAUSE");
        } else if (NotificationStatusBarReceiver.clickCount == 2) {
            Logger.info("NotificationStatusBarReceiver", "handleEvent TOUCH_DOUBLE_C");
            BasePlayerController playerController =
                PlayerControllerHolder.getInstance().getPlayerController();
            // instanceof is false for null, so a missing controller also falls back to the audio
            // service.
            if (playerController instanceof BaseVideoPlayerViewController) {
                playerController.playNext();
            } else {
                BaseAudioService.sendCommand(context, "CMD_NEXT");
            }
        } else if (NotificationStatusBarReceiver.clickCount == 3) {
            Logger.info("NotificationStatusBarReceiver", "handleEvent TOUCH_THREE_C");
            BasePlayerController playerController =
                PlayerControllerHolder.getInstance().getPlayerController();
            if (playerController instanceof BaseVideoPlayerViewController) {
                playerController.playPrevious();
            } else {
                BaseAudioService.sendCommand(context, "CMD_PRE");

            }
        }
        // Reset after every run, including counts above three, which dispatch nothing.
        NotificationStatusBarReceiver.clickCount = 0;
    }
}
