/*
 * Maps animation progress t in 0..1 to 1-(1-t)^5; for example, t=0.5 gives 0.96875.
 */
package com.obdera.accmobile.ebook.epubread.view;

import android.view.animation.Interpolator;

/**
 * ease out quint,先快后慢
 */
 
 final class EaseOutQuintInterpolator implements Interpolator {

	EaseOutQuintInterpolator() {
	}

	public float getInterpolation(float t) {
		t -= 1.0f;
		return t * t * t * t * t + 1;
	}

}
