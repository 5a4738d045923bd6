/*
 * An expandable list that sizes itself to its full content height, so it shows every row at once
 * instead of scrolling within a fixed height.
 */
package com.obdera.accmobile.newexam.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * ClassName: LongExpandableListView<br>
 * (不折叠的可展开的ListView)
 */
public class LongExpandableListView extends ExpandableListView {

    public LongExpandableListView(Context context) {
        super(context);
    }

    public LongExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LongExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * An AT_MOST spec with a very large size lets the list measure all of its rows;
     * Integer.MAX_VALUE >> 2 fits within a MeasureSpec's size bits.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 重新测量高度，以便获取到全部item的高度。
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
