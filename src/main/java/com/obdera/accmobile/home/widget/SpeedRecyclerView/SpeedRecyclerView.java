/*
 * A RecyclerView that caps the fling velocity on each axis at 2500 in either direction before the
 * normal fling runs, so a fast swipe travels a shorter distance.
 */
package com.obdera.accmobile.home.widget.SpeedRecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 限制 flingVelocity 的 {@link RecyclerView}
 */

public class SpeedRecyclerView extends RecyclerView {

    public SpeedRecyclerView(Context context) {
        super(context);
    }

    public SpeedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 限制速度
     * @param velocity 原始速度
     * @return 修正后的速度
     */
    private int clampVelocity(int velocity) {
        // For example, 4000 becomes 2500 and −3000 becomes −2500. Values from −2500 to 2500 pass
        // unchanged, and 0 goes through the else branch as 0.
        if (velocity > 0) {
            return Math.min(velocity, 2500);
        } else {
            return Math.max(velocity, -2500);
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling(clampVelocity(velocityX), clampVelocity(velocityY));
    }
}
