/*
 * Animation listener for the HotVideoHolder refresh icon. While the animation runs, the icon's
 * drawable moves from image to background. At the end it moves back, the animation is cleared and
 * the owner's animating flag is reset.
 */
package com.obdera.accmobile.home.recommend;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.obdera.accmobile.R;

class FadeAnimationListener implements Animation.AnimationListener {
    final HotVideoHolder owner;
    final ImageView icon;

    FadeAnimationListener(HotVideoHolder owner, ImageView icon) {
        this.owner = owner;
        this.icon = icon;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        icon.setImageResource(0);
        icon.setBackgroundResource(R.drawable.blue_refresh);
        owner.animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        icon.setBackgroundResource(0);
        icon.setImageResource(R.drawable.blue_refresh);
        animation.cancel();
        icon.clearAnimation();
        owner.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
