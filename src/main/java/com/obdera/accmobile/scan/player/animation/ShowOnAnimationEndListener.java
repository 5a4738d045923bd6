/*
 * Listener that makes its view visible once an animation ends, so a view that slid in stays shown;
 * unlike the hide listener it leaves the animation attached.
 */
package com.obdera.accmobile.scan.player.animation;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画结束后显示view
 */
public class ShowOnAnimationEndListener implements Animation.AnimationListener {

	private View view;

	public ShowOnAnimationEndListener(View view) {
		this.view = view;
	}

	@Override
    public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.VISIBLE);
	}

	@Override
    public void onAnimationRepeat(Animation animation) {
	}

	@Override
    public void onAnimationStart(Animation animation) {
	}

}
