/*
 * Listener for the menu's show animation. It holds the menu's animating flag true from start to
 * end, so show and hide ignore calls in that window.
 */
package com.obdera.accmobile.ebook.txtread.d;

import android.view.animation.Animation;

class MenuShowAnimListener implements Animation.AnimationListener {
    final ReaderMenuView menu;

    MenuShowAnimListener(ReaderMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        menu.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        menu.animating = true;
    }
}
