/*
 * Slides three views in and out together, using translate animations of 500 ms each: the first
 * view at the top, the second on the right and the third at the bottom. Callers must call setViews
 * before showViews or hideViews, because setViews stores the views and attaches listeners that
 * make each view visible or invisible when its own animation ends. The animations are built once
 * per instance and shared, so each one is bound to a single view at a time.
 */
package com.obdera.accmobile.scan.player.utils;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.obdera.accmobile.scan.player.animation.HideOnAnimationEndListener;
import com.obdera.accmobile.scan.player.animation.ShowOnAnimationEndListener;

/**
 * 用平移动画显示和隐藏三个view的工具类
 * 
 * 
 */
public class SlideAnimator {

	/**
	 * Offsets are absolute pixels: each "in" animation starts 80 px (300 px for the far-right
	 * pair) away from the resting place and ends at 0, and each "out" animation does the reverse.
	 */
	private TranslateAnimation inFromTop;
	private TranslateAnimation outToTop;
	private TranslateAnimation inFromRight;
	private TranslateAnimation outToRight;
	private TranslateAnimation inFromBottom;
	private TranslateAnimation outToBottom;
	private TranslateAnimation inFromFarRight;
	private TranslateAnimation outToFarRight;

	/**
	 * Null until setViews runs, so calling showViews or hideViews before that throws
	 * NullPointerException.
	 */
	private View firstView;
	private View secondView;
	private View thirdView;

	public SlideAnimator() {

		if (inFromTop == null) {
			// Y goes from -80 to 0, so the top view drops 80 px down into place.
			inFromTop = new TranslateAnimation(TranslateAnimation.ABSOLUTE,
					0.0f, TranslateAnimation.ABSOLUTE, 0.0f,
					TranslateAnimation.ABSOLUTE, -80.0f,
					TranslateAnimation.ABSOLUTE, 0.0f);
			inFromTop.setDuration(500);
		}

		if (outToTop == null) {
			outToTop = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0.0f,
					TranslateAnimation.ABSOLUTE, 0.0f,
					TranslateAnimation.ABSOLUTE, 0.0f,
					TranslateAnimation.ABSOLUTE, -80.0f);
			outToTop.setDuration(500);
		}

		if (inFromRight == null) {
			inFromRight = new TranslateAnimation(TranslateAnimation.ABSOLUTE,
					80.0f, TranslateAnimation.ABSOLUTE, 0.0f,
					TranslateAnimation.ABSOLUTE, 0.0f,
					TranslateAnimation.ABSOLUTE, 0.0f);
			inFromRight.setDuration(500);
		}

		if (outToRight == null) {
			// The view moves from rest to 80 px right; without fillAfter it returns to its layout
			// position when the animation ends, which is why setViews pairs this animation with a
			// hide listener.
			outToRight = new TranslateAnimation(TranslateAnimation.ABSOLUTE,
					0.0f, TranslateAnimation.ABSOLUTE, 80.0f,
					TranslateAnimation.ABSOLUTE, 0.0f,
					TranslateAnimation.ABSOLUTE, 0.0f);
			outToRight.setDuration(500);
		}

		if (inFromBottom == null) {
			inFromBottom = new TranslateAnimation(TranslateAnimation.ABSOLUTE,
					0.0f, TranslateAnimation.ABSOLUTE, 0.0f,
					TranslateAnimation.ABSOLUTE, 80.0f,
					TranslateAnimation.ABSOLUTE, 0.0f);
			inFromBottom.setDuration(500);
		}

		if (outToBottom == null) {
			outToBottom = new TranslateAnimation(TranslateAnimation.ABSOLUTE,
					0.0f, TranslateAnimation.ABSOLUTE, 0.0f,
					TranslateAnimation.ABSOLUTE, 0.0f,
					TranslateAnimation.ABSOLUTE, 80.0f);
			outToBottom.setDuration(500);
		}

		if (inFromFarRight == null) {
			inFromFarRight = new TranslateAnimation(TranslateAnimation.ABSOLUTE,
					300.0f, TranslateAnimation.ABSOLUTE, 0.0f,
					TranslateAnimation.ABSOLUTE, 0.0f,
					TranslateAnimation.ABSOLUTE, 0.0f);
			inFromFarRight.setDuration(500);
		}

		if (outToFarRight == null) {
			outToFarRight = new TranslateAnimation(
					TranslateAnimation.ABSOLUTE, 0.0f,
					TranslateAnimation.ABSOLUTE, 300.0f,
					TranslateAnimation.ABSOLUTE, 0.0f,
					TranslateAnimation.ABSOLUTE, 0.0f);
			outToFarRight.setDuration(500);
		}

	}

	/**
	 * All three start together; each view turns invisible only when its own 500 ms animation ends.
	 */
	public void hideViews() {
		thirdView.startAnimation(outToBottom);
		firstView.startAnimation(outToTop);
		secondView.startAnimation(outToRight);
	}

	/**
	 * 设置参与动画的三个view，并为各动画绑定显示/隐藏监听
	 * 
	 * @param firstView
	 * @param secondView
	 * @param thirdView
	 */
	public void setViews(View firstView, View secondView, View thirdView) {
		// Rebinding replaces the earlier listeners on the shared animations, so views from a
		// previous call stop getting visibility changes.
		this.firstView = firstView;
		this.secondView = secondView;
		this.thirdView = thirdView;
		outToRight.setAnimationListener(new HideOnAnimationEndListener(
				this.secondView));
		inFromRight.setAnimationListener(new ShowOnAnimationEndListener(
				this.secondView));
		outToTop.setAnimationListener(new HideOnAnimationEndListener(
				this.firstView));
		inFromTop.setAnimationListener(new ShowOnAnimationEndListener(
				this.firstView));
		outToBottom.setAnimationListener(new HideOnAnimationEndListener(
				this.thirdView));
		inFromBottom.setAnimationListener(new ShowOnAnimationEndListener(
				this.thirdView));
		// The right pair and the far-right pair both toggle the second view.
		outToFarRight.setAnimationListener(new HideOnAnimationEndListener(
				this.secondView));
		inFromFarRight.setAnimationListener(new ShowOnAnimationEndListener(
				this.secondView));
	}

	/**
	 * The show listeners set each view VISIBLE only when its 500 ms slide ends, not when it
	 * starts.
	 */
	public void showViews() {
		thirdView.startAnimation(inFromBottom);
		firstView.startAnimation(inFromTop);
		secondView.startAnimation(inFromRight);
	}

}
