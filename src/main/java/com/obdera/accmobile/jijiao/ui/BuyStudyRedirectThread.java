package com.obdera.accmobile.jijiao.ui;

/**
 * After a successful WeChat payment on the buy-study page: waits a moment, so that the server has
 * the payment, then signs in again on the main thread (see JijiaoH5Activity#redirectAfterBuyStudy).
 */
class BuyStudyRedirectThread extends Thread {

    private static final long DELAY_MS = 1500;

    final JijiaoH5Activity<?> activity;

    BuyStudyRedirectThread(JijiaoH5Activity<?>.PayResultReceiver receiver) {
        this.activity = receiver.host();
    }

    @Override
    public void run() {
        try {
            Thread.sleep(DELAY_MS);
        } catch (InterruptedException e) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    activity.redirectAfterBuyStudy();
                }
            }
        });
    }
}
