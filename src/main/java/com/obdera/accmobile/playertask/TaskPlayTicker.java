/*
 * Scheduled each minute; it posts message 1 so the owner's main-looper handler does the work
 * there.
 */
package com.obdera.accmobile.playertask;

/**
 * 向Handler发送计时消息
 */
class TaskPlayTicker implements Runnable {

    final PlayerTaskUtil owner;

    TaskPlayTicker(PlayerTaskUtil owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.handler.sendEmptyMessage(1);
    }
}
