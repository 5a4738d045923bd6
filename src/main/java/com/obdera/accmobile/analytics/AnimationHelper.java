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

	/**
	 * Shows the view and starts the endless loading rotation on it, as the question library's
	 * loading views do.
	 */
	public static void startLoadingAnimation(Context context, View loadingView) {
		com.telnofen.questionlibray.common.helper.AnimationUtil.startLoadingAnimation(context, loadingView);
	}
}
