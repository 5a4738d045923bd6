/*
 * Runs when the splash time runs out: marks the activity finished, removes the ad web view if an
 * ad layout exists, then hands over to the activity's onSplashTimeout.
 */
package com.obdera.baseui.activity;

class SplashTimeoutTask implements Runnable {

    private final BaseSplashActivity splashActivity;

    SplashTimeoutTask(BaseSplashActivity activity) {
        splashActivity = activity;
    }

    @Override
    public void run() {
        splashActivity.finished = true;
        if (splashActivity.advertiseLayout != null) {
            splashActivity.advertiseLayout.removeAdWebView();
        }
        splashActivity.onSplashTimeout();
    }
}
