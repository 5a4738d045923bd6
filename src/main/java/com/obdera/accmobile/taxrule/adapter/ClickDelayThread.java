/*
 * Sleeps 50 ms on its own thread, then sends an empty Message to the handler of the
 * DateSelectAdapter behind the given listener. If the sleep is interrupted, it prints the trace
 * and sends nothing.
 */
package com.obdera.accmobile.taxrule.adapter;

import android.os.Message;

/**
 * 点击后延迟50毫秒通知刷新的Thread
 *
 */

class ClickDelayThread extends Thread {
    final DateSelectAdapter.DateClickListener clickListener;

    ClickDelayThread(DateSelectAdapter.DateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        try {
            sleep(50);
            Message message = Message.obtain(clickListener.outer.handler);
            message.sendToTarget();
        } catch (InterruptedException exception) {
            exception.printStackTrace();
        }
    }
}
