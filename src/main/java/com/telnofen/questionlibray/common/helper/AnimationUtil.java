/*
 * Shows a loading view and starts a rotation animation, loaded from a resource, on it with a
 * linear interpolator.
 */
package com.telnofen.questionlibray.common.helper;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import e.e.resources.AnimRes;

public class AnimationUtil {

    public static void startLoadingAnimation(Context context, View loadingView) {
        Animation anim = AnimationUtils.loadAnimation(context, AnimRes.rotate_loading_circle);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the rotation speed constant instead of easing in and out at
        // each cycle's start and end.
        anim.setInterpolator(lin);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimation(anim);
    }
}
