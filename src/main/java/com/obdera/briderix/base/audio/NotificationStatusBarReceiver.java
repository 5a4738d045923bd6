/*
 * Broadcast receiver that turns media-button key events and notification button taps into playback
 * commands. Play/pause, next and previous keys go straight to the current controller when it is a
 * BaseVideoPlayerViewController, and otherwise to the audio service through
 * BaseAudioService.sendCommand. Notification taps carry a command in
 * NOTIFICATION_STATUS_EXTRA_KEY, which is forwarded to the service when it is one of the three
 * known commands. Two listed scan codes are counted and handed to a delayed StatusBarEventTask
 * instead. Ordered broadcasts are aborted after handling.
 */
package com.obdera.briderix.base.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.obdera.briderix.base.BasePlayerController;
import com.obdera.briderix.base.BaseVideoPlayerViewController;
import com.obdera.briderix.base.PlayerControllerHolder;
import com.obdera.accmobile.jijiao.util.ClickUtil;
import com.obdera.framework.log.Logger;

public class NotificationStatusBarReceiver extends BroadcastReceiver {
    /**
     * Static so the count outlives any single receiver object, because a new receiver instance can
     * handle each broadcast.
     */
    static int clickCount = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without an action are logged and ignored.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            Logger.error("NotificationStatusBarReceiver", "onReceive intent is null,return!");
            return;
        }
        String intentAction = intent.getAction();
        Logger.info( "NotificationStatusBarReceiver", "onReceive intentAction: " + intentAction);
        if (Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (keyEvent == null) {
                Logger.error("NotificationStatusBarReceiver", "onReceive keyEvent is null,return!");
                return;
            }
            // Only key-up is handled, so each press acts once rather than on both down and up.
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                Logger.info("NotificationStatusBarReceiver",  "onReceive keyEvent.getScanCode(): " + keyEvent.getScanCode());
                switch (keyEvent.getScanCode()) {
                    // Scan codes 164 and 226 skip the key-code mapping. Each press adds one to
                    // clickCount and schedules a StatusBarEventTask 600 ms later on this thread's
                    // looper. As a result, a press at 0 ms and another at 500 ms both count before
                    // the first task runs at 600 ms.
                    case 164:
                    case 226:
                        clickCount++;
                        Logger.info("NotificationStatusBarReceiver",  "handleEvent clickCount: " + clickCount);
                        new Handler().postDelayed(new StatusBarEventTask(this,context), 600);
                        break;
                    default:
                        // Other scan codes fall back to the key code; key codes not listed below
                        // do nothing.
                        int keyCode = keyEvent.getKeyCode();
                        Logger.info( "NotificationStatusBarReceiver", "onReceive keyCode: " + keyCode);
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_HEADSETHOOK:
                            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                            case KeyEvent.KEYCODE_MEDIA_PLAY:
                            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                                Logger.info( "NotificationStatusBarReceiver", "KeyEvent KEYCODE_MEDIA_PLAY_PAUSE");
                                // A video controller handles the key in this process. Any other
                                // controller, or none at all, makes the command go to the audio
                                // service instead.
                                BasePlayerController playerController = PlayerControllerHolder.getInstance().getPlayerController();
                                if (playerController instanceof BaseVideoPlayerViewController) {
                                    playerController.clickPlay();
                                } else {
                                    BaseAudioService.sendCommand(context, "CMD_START_PAUSE");
                                }
                                break;
                            case KeyEvent.KEYCODE_MEDIA_NEXT:
                                Logger.info( "NotificationStatusBarReceiver", "KeyEvent KEYCODE_MEDIA_NEXT");
                                BasePlayerController nextController = PlayerControllerHolder.getInstance().getPlayerController();
                                if (nextController instanceof BaseVideoPlayerViewController) {
                                    nextController.playNext();
                                } else {
                                    BaseAudioService.sendCommand(context, "CMD_NEXT");
                                }
                                break;
                            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                                Logger.info("NotificationStatusBarReceiver", "KeyEvent KEYCODE_MEDIA_PREVIOUS");
                                BasePlayerController previousController = PlayerControllerHolder.getInstance().getPlayerController();
                                if (previousController instanceof BaseVideoPlayerViewController) {
                                    previousController.playPrevious();
                                } else {
                                    BaseAudioService.sendCommand(context, "CMD_PRE");
                                }
                                break;
                        }
                        break;
                }
            }

        }
        //点击状态栏的播放按钮 start
        else if ("DL_AUDIO_ACTION_STATUS_BAR".equals(intentAction)) {
            // ClickUtil.isFastClick(100) drops taps it judges too close to the previous one.
            if (ClickUtil.isFastClick(100)) {
                return;
            }
            String audioActionExtra = intent.getStringExtra("NOTIFICATION_STATUS_EXTRA_KEY");
            // Only the three known commands are forwarded; any other extra value is ignored.
            if (TextUtils.equals(audioActionExtra, "CMD_START_PAUSE")) {
                BaseAudioService.sendCommand(context, "CMD_START_PAUSE");
            } else if (TextUtils.equals(audioActionExtra, "CMD_NEXT")) {
                BaseAudioService.sendCommand(context, "CMD_NEXT");
            } else if (TextUtils.equals(audioActionExtra, "CMD_PRE")) {
                BaseAudioService.sendCommand(context, "CMD_PRE");
            }
        }
        //点击状态栏的播放按钮 end
        if (isOrderedBroadcast())
            abortBroadcast();
    }

}
