/*
 * Starts the rotation animation on a view with a linear interpolator, so it turns at a constant
 * rate. The animation runs only while the view is visible.
 */
package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.obdera.accmobile.R;

public class AnimationHelper {
	public static void startAnimationIfVisible(Context c, View v) {
		if (v.getVisibility() == View.VISIBLE) {
			Animation animation = AnimationUtils.loadAnimation(c, R.anim.rotation);
			animation.setInterpolator(new LinearInterpolator());
			v.startAnimation(animation);
		}
	}
}
