/*
 * Keeps an ExpandableTextView in step with its expand/collapse animation: the content alpha is
 * applied when the animation starts, and at the end the animation is cleared, the busy flag
 * dropped and the listener told whether the view is now expanded.
 */
package com.obdera.accmobile.message.widget;

import android.view.animation.Animation;

/**
 * listener for the text expand/collapse events
 */
class ExpandAnimationListener implements Animation.AnimationListener {
	final ExpandableTextView view;

	ExpandAnimationListener(ExpandableTextView etv) {
		super();
		this.view = etv;
	}

	public void onAnimationEnd(Animation animation) {
		view.clearAnimation();
		view.animating = false;
		if (view.expandListener != null) {
			view.expandListener.onExpandStateChanged(view.contentView,
					!view.collapsed);
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		ExpandableTextView.setViewAlpha(view.contentView, view.alphaFactor);
	}

}
