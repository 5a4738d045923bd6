package com.obdera.accmobile.analytics;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

public class AnimationHelper {

	public static void showWithFadeIn(Context context, View view) {
		Animation fadeIn = AnimationUtils.loadAnimation(context,
				2130772075);
		fadeIn.setInterpolator(new LinearInterpolator());
		// Visibility is set first so the view is on screen while the fade runs.
		view.setVisibility(View.VISIBLE);
		view.startAnimation(fadeIn);
	}
}
