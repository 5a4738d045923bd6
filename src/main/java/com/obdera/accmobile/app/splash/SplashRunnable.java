/*
 * Delayed task that moves the splash activity on by calling its goMain.
 */
package com.obdera.accmobile.app.splash;

class SplashRunnable implements Runnable {
    final BaseSplashActivity activity;

    SplashRunnable(BaseSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.goMain();
    }
}
