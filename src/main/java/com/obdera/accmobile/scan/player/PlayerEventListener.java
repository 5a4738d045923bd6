/*
 * Reacts to PlayerCallback events by driving PlayController: buffering updates become handler
 * messages, errors show toasts and may pause playback or release the wake lock, and preparation
 * applies the saved speed and starts from position 0. Buffer view changes go through
 * controller.handler, so PlayerMessageHandler performs them.
 */
package com.obdera.accmobile.scan.player;

import android.widget.Button;
import com.obdera.accmobile.R;
import com.obdera.baseplayer.listener.PlayerCallback;

/**
 * 播放器各种事件的监听器
 */
class PlayerEventListener implements PlayerCallback {

    private final PlayController controller;

    PlayerEventListener(PlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onBufferingUpdate(int bufferProgress) {
        // 缓冲
        if (bufferProgress == 0) {
            // Progress 0 sends 998, which shows and starts bufferView; any other value, negatives
            // included, sends 997, which hides it.
            controller.handler.sendEmptyMessage(998);
        } else {
            controller.handler.sendEmptyMessage(997);
        }
    }

    @Override
    public boolean isPlaying() {
        // 更新进度文本
        controller.updateProgressText();
        return false;
    }

    @Override
    public void onPause() {
        // Order is pause, stop player2 if it exists, then finish; a null player2 still reaches
        // finish.
        controller.pausePlayback();
        if (controller.player2 != null) {
            controller.player2.stop();
        }
        controller.finish();
    }

    @Override
    public void onCompletion() {
        controller.resumeVideo();
    }

    @Override
    public boolean onError(int errorCode) {
        // Only -1, 4097, 4099 and 4100 break out to dismissDialog below; the other cases return
        // early without dismissing. Every path returns false.
        switch (errorCode) {
            case -1:
                com.obdera.framework.util.ToastUtils.showToast(controller.activity, "播放地址为空");
                break;

            case -2:
            case -3:
                // For -2 and -3, playback is paused only when player2 exists and is playing.
                if (controller.player2 == null || !controller.player2.isPlaying()) {
                    return false;
                }
                controller.pausePlayback();
                return false;

            case -4:
                com.obdera.framework.util.ToastUtils.showToast(controller.activity, R.string.player_error_source);
                return false;

            case -5:
                com.obdera.framework.util.ToastUtils.showToast(controller.activity, R.string.player_error_file);
                controller.releaseWakeLock();
                return false;

            case -6:
                com.obdera.framework.util.ToastUtils.showToast(controller.activity, R.string.player_error_decode);
                controller.releaseWakeLock();
                return false;

            // 4100 shows no toast but still dismisses the dialog.
            case 4100:
                break;

            case 4097:
                com.obdera.framework.util.ToastUtils.showToast(
                        controller.getApplicationContext(),
                        R.string.network_unavailable
                );
                break;

            case 4099:
                com.obdera.framework.util.ToastUtils.showToast(
                        controller.getApplicationContext(),
                        R.string.player_network_error
                );
                break;

            // Unlisted codes, e.g. 0 or -7, pause playback and skip dismissDialog.
            default:
                controller.pausePlayback();
                return false;
        }

        controller.dismissDialog();
        return false;
    }

    @Override
    public void onPrepared() {
        // 根据保存的速度索引设置播放速度
        Button speedBtn = (Button) controller.lockButton;
        // speedIndex 1 to 6 sets both the label and the matching setScale factor, e.g. 5 gives
        // "1.3X" and 1.3F; any other value changes neither here.
        switch (controller.speedIndex) {
            case 1:
                speedBtn.setText("1.0X");
                controller.player2.setScale(1.0F);
                break;

            case 2:
                speedBtn.setText("1.2X");
                controller.player2.setScale(1.2F);
                break;

            case 3:
                speedBtn.setText("1.5X");
                controller.player2.setScale(1.5F);
                break;

            case 4:
                speedBtn.setText("1.8X");
                controller.player2.setScale(1.8F);
                break;

            case 5:
                speedBtn.setText("1.3X");
                controller.player2.setScale(1.3F);
                break;

            case 6:
                speedBtn.setText("2.0X");
                controller.player2.setScale(2.0F);
                break;
        }

        controller.dismissDialog();
        // Seeking to 0 makes each preparation start from the beginning; the surface is invalidated
        // afterwards so it redraws.
        controller.player2.seekAndResume(0);
        controller.playPauseButton.setBackgroundResource(R.drawable.ic_player_play);
        controller.player2.getSurfaceView().invalidate();
    }
}
