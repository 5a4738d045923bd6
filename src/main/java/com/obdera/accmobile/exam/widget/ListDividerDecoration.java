package com.obdera.accmobile.exam.widget;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * A thin divider between the rows of a list; orientation 1 (vertical) for a vertical list.
 */
public class ListDividerDecoration extends DividerItemDecoration {

    public ListDividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
