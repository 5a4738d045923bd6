/*
 * Animation listener for ShakeActivity that, when the animation ends while the activity's
 * shakeReady flag is still false, shows a progress message and starts shakeEffect. Start and
 * repeat events are ignored.
 */
package com.obdera.accmobile.home.activities.shake;

import android.view.animation.Animation;

class ShakeAnimationListener implements Animation.AnimationListener {
    final ShakeActivity activity;

    ShakeAnimationListener(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if(!this.activity.shakeReady) {
            this.activity.showProgress("正在获取数据...");
            this.activity.shakeEffect.start();
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
