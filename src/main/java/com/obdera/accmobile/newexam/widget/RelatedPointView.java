package com.obdera.accmobile.newexam.widget;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.newexam.entity.InvolvedTestBean;

/**
 * One row of the solution's related exam points (涉及考点): the point's name.
 */
public class RelatedPointView extends LinearLayout {
    private final TextView tvPointName;

    public RelatedPointView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        tvPointName = new TextView(context);
        tvPointName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(tvPointName, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** A null point keeps the row as it was. */
    public void loadData(InvolvedTestBean.JsonArrayListBean point) {
        if (point == null) {
            return;
        }
        tvPointName.setText(point.getPointName());
    }
}
