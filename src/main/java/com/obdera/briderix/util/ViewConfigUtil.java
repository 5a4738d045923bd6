/*
 * Loads slide animations from resources and attaches them to panel views by screen edge.
 * animateContainer picks the edge from a key string. Each edge method then lets the view's
 * visibility at call time choose the direction: a hidden view gets the out animation and a visible
 * one the in animation.
 */
package com.obdera.briderix.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.common.player.R;

/**
 * 动画工具类
 */
public class ViewConfigUtil {
    public static void animateContainer(View animatedView, Context context, String container) {
        // A null view or context skips all work; container must not be null, since a switch on a
        // null String throws NullPointerException.
        if (animatedView == null || context == null) {
            return;
        }
        // Keys other than these four leave the view without a new animation.
        switch (container) {
            case "briderix_bottom":
                animateBottom(animatedView, context);

                break;
            case "briderix_top":
                animateTop(animatedView, context);
                break;
            case "briderix_left":
                animateLeft(animatedView, context);
                break;
            case "briderix_right":
                animateRight(animatedView, context);
                break;
        }
    }

    private static void animateLeft(View animatedView, Context context) {
        // A GONE or INVISIBLE view gets the left out animation and a VISIBLE one gets the left in
        // animation; the other three edges follow the same rule.
        animatedView.setAnimation(animatedView.getVisibility() == View.GONE || animatedView.getVisibility() == View.INVISIBLE ? ViewConfigUtil.leftOutAnimation(context) : ViewConfigUtil.leftInAnimation(context));
    }

    private static void animateRight(View animatedView, Context context) {
        animatedView.setAnimation(animatedView.getVisibility() == View.GONE || animatedView.getVisibility() == View.INVISIBLE ? ViewConfigUtil.rightOutAnimation(context) : ViewConfigUtil.rightInAnimation(context));
    }

    private static void animateTop(View animatedView, Context context) {
        animatedView.setAnimation(animatedView.getVisibility() == View.GONE || animatedView.getVisibility() == View.INVISIBLE ? ViewConfigUtil.topOutAnimation(context) : ViewConfigUtil.topInAnimation(context));
    }

    private static void animateBottom(View animatedView, Context context) {
        animatedView.setAnimation(animatedView.getVisibility() == View.GONE || animatedView.getVisibility() == View.INVISIBLE ? ViewConfigUtil.bottomOutAnimation(context) : ViewConfigUtil.bottomInAnimation(context));
    }


    /**
     * Each call inflates a new Animation from resources, so instances are not shared between
     * views.
     */
    public static Animation rightInAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.briderix_container_right_in);
    }

    public static Animation rightOutAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.briderix_container_right_out);
    }

    /**
     * The top pair is private, unlike the other three edges, so outside code reaches it only
     * through animateContainer.
     */
    private static Animation topInAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.briderix_container_top_in);
    }

    private static Animation topOutAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.briderix_container_top_out);
    }

    public static Animation bottomInAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.briderix_container_bottom_in);
    }

    public static Animation bottomOutAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.briderix_container_bottom_out);
    }

    public static Animation leftInAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.briderix_container_left_in);
    }

    public static Animation leftOutAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.briderix_container_left_out);
    }
}
