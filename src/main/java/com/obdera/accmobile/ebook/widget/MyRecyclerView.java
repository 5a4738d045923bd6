/*
 * RecyclerView whose height follows its children. onMeasure replaces the incoming height spec with
 * AT_MOST of Integer.MAX_VALUE >> 2, the largest size a MeasureSpec can carry, so the parent's
 * height limit is dropped while the width spec passes through unchanged.
 */
package com.obdera.accmobile.ebook.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MyRecyclerView extends RecyclerView{
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 重写改方法 使得 recyclerView 的高度，由自动为他的children计算
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int h = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec,h);
    }
}
