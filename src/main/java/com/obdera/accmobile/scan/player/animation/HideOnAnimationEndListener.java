/*
 * Listener that hides its view once an animation ends; the start and repeat callbacks do nothing.
 */
package com.obdera.accmobile.scan.player.animation;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画结束后隐藏view
 */

public class HideOnAnimationEndListener implements Animation.AnimationListener {

	/**
	 * 动画结束后要隐藏的view
	 */
	private View view;

	public HideOnAnimationEndListener(View view) {
		this.view = view;
	}

	@Override
    public void onAnimationEnd(Animation animation) {
		// Detaches the finished animation from the view before hiding it; INVISIBLE still keeps
		// the view's space in the layout.
		view.clearAnimation();
		view.setVisibility(View.INVISIBLE);

	}

	@Override
    public void onAnimationRepeat(Animation animation) {
	}

	@Override
    public void onAnimationStart(Animation animation) {
	}

}
