/*
 * Lays out children in a grid of equal cells, centering each child in its cell and the whole grid
 * within a width supplied from outside. It also draws a one-pixel gray border around itself.
 * Callers must set the width and both cell sizes before measuring, because onMeasure divides by
 * the cell width and uses the supplied width to count columns and rows. onMeasure stores a column
 * count, but onLayout recomputes it from the actual laid-out width.
 */
package com.obdera.webcast.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

@SuppressLint("DrawAllocation")
public class FixGridLayout extends ViewGroup {

	private int widthMeasureSpec;
	private int heightMeasureSpec;
	private int mCellWidth;
	private int mCellHeight;
	/**
	 * Used to count columns in onMeasure and to center the grid in onLayout. It is set only
	 * through setWidth and is separate from the view's own measured width.
	 */
	private int parentWidth;
	private int columns;
	private int rowNum;

	public FixGridLayout(Context context) {
		super(context);
	}

	public FixGridLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FixGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		Paint linePaint = new Paint();
		linePaint.setColor(Color.GRAY);
		linePaint.setStyle(Style.STROKE);
		linePaint.setStrokeWidth(1f);
		linePaint.setAntiAlias(true);
		Rect rectHead = new Rect(0, 0, width, height);
		canvas.drawRect(rectHead, linePaint); // 边框
		// The border is drawn before the children, so they paint over it.
		super.dispatchDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int cellWidth = mCellWidth;
		int cellHeight = mCellHeight;
		int measureWidth = r - l;
		// Column count comes from the real width and is clamped to at least one, so a narrow view
		// still places one child per row.
		columns = (measureWidth) / cellWidth;
		if (columns < 1)
			columns = 1;
		int cCount = getChildCount();
		int xPos = 0;
		int yPos = 0;
		int curHeightIndex = 0;
		for (int i = 0; i < cCount; i++) {
			View curView = getChildAt(i);
			int lc = curView.getMeasuredWidth();
			int tc = curView.getMeasuredHeight();
			// This offset centers the grid in parentWidth, because the grid spans
			// columns*cellWidth minus one trailing gap of cellWidth-lc. With parentWidth 300,
			// cellWidth 100, lc 80 and three columns, the offset is (300-240-40)/2 = 10.
			int leftPos = xPos
					+ ((parentWidth - lc * columns - (columns - 1)
							* (cellWidth - lc)) / 2);
			int topPos = yPos + (cellHeight - tc) / 2;
			curView.layout(leftPos, topPos, leftPos + lc, topPos + tc);
			// After the last column the cursor wraps to x 0 and moves down one cell height;
			// otherwise it moves right one cell width.
			if (curHeightIndex >= columns - 1) {
				xPos = 0;
				curHeightIndex = 0;
				yPos += cellHeight;
			} else {
				xPos += cellWidth;
				curHeightIndex++;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		this.widthMeasureSpec = widthMeasureSpec;
		this.heightMeasureSpec = heightMeasureSpec;

		// AT_MOST specs cap each child at the cell size but let it be smaller, which is why
		// onLayout centers each child by its measured size.
		int cellWidthSpec = MeasureSpec.makeMeasureSpec(mCellWidth,
				MeasureSpec.AT_MOST);
		int cellHeightSpec = MeasureSpec.makeMeasureSpec(mCellHeight,
				MeasureSpec.AT_MOST);

		int index = 0;
		int cCount = getChildCount();
		columns = parentWidth / mCellWidth;
		// Rounds up so a partial row still counts: seven children in three columns give three
		// rows.
		rowNum = (int) Math.ceil((float) cCount / (float) columns);
		for (index = 0; index < cCount; index++) {
			View child = getChildAt(index);
			child.measure(cellWidthSpec, cellHeightSpec);
		}
		// Width asks for every cell in a single row and height for every row, each clipped by the
		// parent's spec through resolveSize.
		setMeasuredDimension(
				resolveSize(mCellWidth * cCount, this.widthMeasureSpec),
				resolveSize(mCellHeight * rowNum, this.heightMeasureSpec));
	}

	public void setColumns(int col) {
		// Overwritten by the next onMeasure or onLayout, since both recompute columns.
		columns = col;
	}

	public void setWidth(int width) {
		parentWidth = width;
	}

	public void setmCellHeight(int cellHeight) {
		this.mCellHeight = cellHeight;
		// requestLayout starts a new measure and layout pass with the new size. setWidth does not,
		// so call it before a cell setter.
		requestLayout();
	}

	public void setmCellWidth(int cellWidth) {
		this.mCellWidth = cellWidth;
		requestLayout();
	}

}
