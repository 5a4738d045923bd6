/*
 * Handles PlayController's immediate and delayed messages on the Looper of the thread that created
 * it, switching on message.what to hide coverImage, auto-hide controls, or show and hide
 * bufferView.
 */
package com.obdera.accmobile.scan.player;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 播放器消息处理器
 */
class PlayerMessageHandler extends Handler {

    private final PlayController controller;

    PlayerMessageHandler(PlayController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // 131076 is the message the touch listener schedules 10 s after showing coverImage
            // while locked.
            case 131076:
                if (controller.coverImage != null) {
                    controller.coverImage.setVisibility(View.GONE);
                }
                break;

            case 131072:
                // 131072 also auto-hides the controls before hiding a visible cover image.
                controller.autoHideControls();
                if (controller.coverImage.getVisibility() == View.VISIBLE) {
                    controller.coverImage.setVisibility(View.GONE);
                }
                break;

            case 998:
                // 显示缓冲加载动画
                controller.bufferView.setVisibility(View.VISIBLE);
                controller.bufferView.start();
                break;

            case 997:
                controller.bufferView.setVisibility(View.GONE);
                break;

            case 999:
                controller.coverImage.setVisibility(View.GONE);
                break;
        }
        // Every message, handled or not, is then passed to the base Handler.
        super.handleMessage(message);
    }
}
