package com.obdera.accmobile;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * The code names some animations by their numbers (type 01 of the app's package). Debian's aapt keeps
 * type 01 for attributes, so those numbers can't be pinned to the app's animations (README, "Build");
 * on the host, such a number loads a plain fade instead of failing. Every other animation loads as usual.
 */
@Implements(AnimationUtils.class)
public class ShadowAnimNumbers {

    private static final int APP_ANIM_NUMBERS = 0x7f010000;

    @Implementation
    protected static Animation loadAnimation(Context context, int id) {
        if ((id & 0xffff0000) == APP_ANIM_NUMBERS) {
            return new AlphaAnimation(0f, 1f);
        }
        return reflector(AnimationUtilsReflector.class).loadAnimation(context, id);
    }

    @ForType(AnimationUtils.class)
    interface AnimationUtilsReflector {

        @Static
        @Direct
        Animation loadAnimation(Context context, int id);
    }
}
