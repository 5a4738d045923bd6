/*
 * Listener for the menu's hide animation. It raises the menu's animating flag while the animation
 * runs, then clears the flag and makes the root view INVISIBLE when the animation ends.
 */
package com.obdera.accmobile.ebook.txtread.d;

import android.view.View;
import android.view.animation.Animation;

class MenuHideAnimListener implements Animation.AnimationListener {
    final ReaderMenuView menu;

    MenuHideAnimListener(ReaderMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        menu.animating = false;
        // The view is hidden only after the slide-out finishes, so it stays visible while it
        // animates away.
        menu.rootView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        menu.animating = true;
    }
}
