/*
 * Turns system broadcasts into calls on a PlayerEventListener. A close-system-dialogs broadcast is
 * split by its reason extra into either a Home-key press or the opening of the recent-apps list.
 * Screen-on and screen-off actions become onScreenOn and onScreenOff. With a null listener every
 * event is dropped.
 */
package com.obdera.accmobile.player.baseplayer.recevier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.player.listener.PlayerEventListener;

/**
 * 主页按键处理类
 *
 */
public class HomeKeyBroadcastReceiver extends BroadcastReceiver {
    /**
     * 关闭系统对话框原因的extra键
     */
    final String reasonExtraKey = "reason";

    /**
     * 最近任务列表
     */
    final String recentAppsReason = "recentapps";

    /**
     * Home键
     */
    final String homeKeyReason = "homekey";

    private PlayerEventListener listener;

    public HomeKeyBroadcastReceiver(PlayerEventListener listener) {

        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The dialog check and the screen check are separate if statements, so each intent is
        // tested against both, though only one action can match.
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(reasonExtraKey);

            // Any other reason, or a missing one, produces no call.
            if (reason != null) {
                if (reason.equals(homeKeyReason)) {// 按下Home键
                    if (listener != null) {
                        listener.onHomeKeyPressed();
                    }
                } else if (reason.equals(recentAppsReason)) {// 打开最近任务列表
                    if (listener != null) {
                        listener.onRecentAppsPressed();

                    }
                }
            }
        }
        // The system delivers screen-on and screen-off broadcasts only to receivers registered at
        // runtime, so these branches depend on how the caller registers this receiver.
        if (action.equals(Intent.ACTION_SCREEN_ON)) {// 屏幕重新唤醒
            if (listener != null) {
                listener.onScreenOn();
            }
        } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {// 屏幕关闭

            if (listener != null) {
                listener.onScreenOff();
            }
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {// 解锁

        }
    }

}
