/*
 * Shows a view with the scale-and-rotate animation resource, played at a constant rate.
 */
package com.obdera.accmobile.login;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.obdera.accmobile.R;

/**
 * 动画帮助类
 */

@SuppressWarnings("unused")
public class AnimationHelper {

	public static void showWithAnimation(Context context, View view) {
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_rotate_show);
		animation.setInterpolator(new LinearInterpolator());
		// The view is made visible before the animation starts so that it is drawn while the
		// animation runs.
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animation);
	}

}
