/*
 * Lays out an adapter's item views as a grid: each row is a horizontal LinearLayout, and the rows
 * are stacked vertically in this view. All child views are built at once, with no recycling.
 * setAdapter computes the row count, item width and gap width, then creates the rows.
 * notifyDataSetChanged only re-runs setAdapter with the stored adapter, so setAdapter must have
 * been called first.
 */
package com.obdera.accmobile.newexam.widget.answercard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.obdera.accmobile.exam.newexam.util.DpUtil;
import com.obdera.framework.util.AppInfoUtils;

public class PartAnswerCardView extends LinearLayout {

    /** 线条宽度 */
    private final int LINE_WIDTH = AppInfoUtils.getScreenWidth(getContext());
    /** 边距 */
    private final int PADDING_H = DpUtil.dip2px(getContext(), 10.0F);
    private final int PADDING_V = DpUtil.dip2px(getContext(), 5.0F);


    private AnswerCardAdapter answerCardAdapter;

    public PartAnswerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public PartAnswerCardView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    private int getCurrentPosition(int r, int c, int numColumns) {
        return r * numColumns + c;
    }

    /**
     * Rebuilds every row from scratch. It relies on a prior setAdapter call; otherwise the stored
     * adapter is null.
     */
    public void notifyDataSetChanged() {
        setAdapter(answerCardAdapter);
    }

    public void setAdapter(AnswerCardAdapter adapter){
        this.answerCardAdapter = adapter;
        removeAllViews();

        final int count = adapter.getCount();
        final int numColumns = adapter.numColumns();
        // Ceiling division gives the number of rows. For example, 11 items in 5 columns gives
        // (11+4)/5 = 3 rows, and the last row holds one item.
        final int numRows = (count + numColumns-1)/numColumns;   // 总共多少行
        // Splits the usable width into numColumns+1 equal slots and leaves one slot's worth for
        // the gaps. With width 1080, padding 30 and 5 columns, itemWidth = 1020/6 = 170.
        final int itemWidth = (LINE_WIDTH - PADDING_H*2) /(numColumns + 1 );
        // Spreads the leftover width over the numColumns-1 gaps. In the same example, (1020 -
        // 850)/4 = 42.
        final int spacing = (LINE_WIDTH - PADDING_H*2 - itemWidth*numColumns)/(numColumns-1);

        for (int r = 0; r < numRows; r++) {
            LinearLayout linearLayout = new LinearLayout(getContext());  // 通过一个LinearLayout包装一行
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setPadding(PADDING_H, PADDING_V, PADDING_H, PADDING_V);
            for (int c = 0; c < numColumns; c++) {
                int index = getCurrentPosition(r, c, numColumns);
                // Stops filling the last, partial row once the index passes the final item.
                if (index + 1 > count) {
                    break;
                }
                View view = adapter.getView(index, null, linearLayout);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
                // Each row starts at a multiple of numColumns, so (index+1) % numColumns is 0 only
                // in the last column. Every other cell gets a right margin equal to spacing.
                if ((index + 1) % numColumns != 0) {
                    layoutParams.setMargins(0, 0, spacing, 0);
                }
                linearLayout.addView(view, layoutParams);
            }
            addView(linearLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
