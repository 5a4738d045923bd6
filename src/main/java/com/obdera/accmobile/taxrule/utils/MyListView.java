package com.obdera.accmobile.taxrule.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.obdera.accmobile.home.widget.CustomListView;

/**
 * A list that shows all of its rows at full height, for use inside a scrolling page.
 */
public class MyListView extends CustomListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
