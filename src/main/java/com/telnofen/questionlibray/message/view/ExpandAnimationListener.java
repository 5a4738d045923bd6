/*
 * Listener attached to each toggle animation of an ExpandTextView. At start it sets the content
 * text to the starting alpha. At end it clears the animation, drops the animating flag that blocks
 * touches, and reports the content view with the negated expanded flag to any registered listener.
 */
package com.telnofen.questionlibray.message.view;

import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {
    final ExpandTextView expandTextView;

    ExpandAnimationListener(ExpandTextView expandTextView) {
        this.expandTextView = expandTextView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        expandTextView.clearAnimation();
        expandTextView.animating = false;
        if (expandTextView.expandStateListener != null) {
            expandTextView.expandStateListener.onExpandStateChanged(expandTextView.contentView, !expandTextView.expanded);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ExpandTextView.setViewAlpha(expandTextView.contentView, expandTextView.animAlphaStart);
    }
}
