package com.obdera.accmobile.faq.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.obdera.baseui.indicator.view.viewpager.SViewPager;

/**
 * ViewPager whose swiping can be switched on and off with {@link #setCanScroll(boolean)}.
 */
public class MViewPager extends SViewPager {

    public MViewPager(Context context) {
        super(context);
    }

    public MViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
