/*
 * Draws the theme's list divider between RecyclerView children and reserves space for it. The
 * constructor reads android.R.attr.listDivider from the context's theme. getItemOffsets adds the
 * divider's intrinsic height below each item in vertical mode, or its intrinsic width to the right
 * in horizontal mode, and onDraw paints the divider in exactly that gap. Only
 * LinearLayoutManager's two orientation constants are accepted.
 */
package com.obdera.accmobile.ebook.adapter2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    /**
     * A one-element attribute array, so index 0 of the constructor's TypedArray is listDivider.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;

    private int orientation;

    /**
     * 默认的构造方法
     * @param context 上下文
     * @param orientation 方向
     */
    public DividerItemDecoration2(Context context, int orientation){
        TypedArray a = context.obtainStyledAttributes(ATTRS); //获取系统的drawable
        divider = a.getDrawable(0);//获取系统的drawable的第0张图
        // The TypedArray must be recycled after reading; the drawable already obtained stays
        // usable.
        a.recycle();
        // Goes through the validating setter, so a bad orientation fails during construction.
        setOrientation(orientation);

    }

    /**
     * 绘制水平方向
     * @param canvas
     * @param parent
     */
    public void drawHorizontal(Canvas canvas, RecyclerView parent){
        // Horizontal dividers run the parent's full height inside its top and bottom padding.
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight()-parent.getPaddingBottom();
        int childSize = parent.getChildCount();
        // Every attached child gets a divider after it, the last one included.
        for (int i=0;i<childSize;i++){ //遍历child
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight()+params.rightMargin;//以分割线的前一个child的右下为起点
            // The width here uses getIntrinsicWidth, matching the offset reserved in
            // getItemOffsets.
            int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left,top,right,bottom);
            divider.draw(canvas);
        }
    }

    /**
     * 绘制竖直方向
     * @param canvas
     * @param parent
     */
    public void drawVertical(Canvas canvas, RecyclerView parent){
        // Vertical dividers run the parent's full width inside its left and right padding.
        int beginLeft = parent.getPaddingLeft();
        int endRight = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i=0; i<childCount;i++){//遍历child
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin: e.g. a child ending at 200 px with a 10 px
            // margin and a 2 px divider gets bounds from 210 to 212.
            int top = child.getBottom() + params.bottomMargin;//以分割线的前一个child的左下为起点
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(beginLeft,top,endRight,bottom);
            divider.draw(canvas);

        }
    }

    /**
     * 获得Item的偏移量
     * @param outRect
     * @param itemPosition
     * @param parent
     */

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Every item, the last included, gets the offset, matching the draw loops so each divider
        // lands in reserved space.
        if (orientation == LinearLayoutManager.VERTICAL){
            outRect.set(0,0,0,divider.getIntrinsicHeight());
        }else {
            outRect.set(0,0,divider.getIntrinsicWidth(),0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL){
            drawVertical(c, parent);
        }else {
            drawHorizontal(c, parent);
        }
    }

    public void setOrientation(int orientation){
        // Throws for anything other than the two LinearLayoutManager constants.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL){
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;

    }
}
