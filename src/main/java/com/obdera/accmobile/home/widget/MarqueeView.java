package com.obdera.accmobile.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * A vertical marquee: the views a MarqueeFactory makes roll up one after another, each shown for
 * the interval (3 s unless set).
 */
public class MarqueeView extends ViewFlipper {

    private static final int DEFAULT_INTERVAL = 3000;
    private static final int ANIMATION_DURATION = 500;
    private MarqueeFactory<? extends View, ?> factory;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(DEFAULT_INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIMATION_DURATION);
        return animation;
    }

    /** Shows the factory's views; the factory tells this view when its data changes. */
    public void setMarqueeFactory(MarqueeFactory<? extends View, ?> factory) {
        this.factory = factory;
        factory.setMarqueeView(this);
        removeAllViews();
        List<? extends View> views = factory.getViews();
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view.getParent() == null) {
                addView(view);
            }
        }
    }

    /** Milliseconds each item stays before the next rolls in. */
    public void setInterval(int millis) {
        setFlipInterval(millis);
    }
}
