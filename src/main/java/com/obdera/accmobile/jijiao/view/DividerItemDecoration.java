/*
 * A `RecyclerView` decoration that separates rows with the `shape_divider` drawable. It reserves a
 * gap below every item as tall as the drawable's intrinsic height, then paints the drawable in
 * that gap across the list's padded width.
 */
package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.accmobile.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
	
	private Drawable divider;
	
	public DividerItemDecoration(Context context) {
		divider = context.getResources().getDrawable(R.drawable.shape_divider);
	}
	
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			RecyclerView.State state) {
		// Only the bottom edge gets an offset, so items keep their left, right and top positions.
		outRect.set(0, 0, 0, divider.getIntrinsicHeight());
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		// The divider spans the content area between the horizontal paddings, not the full view
		// width.
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();
		int childCount = parent.getChildCount();
		// The loop stops one short of the last attached child, so no divider is drawn under it,
		// although its bottom gap is still reserved.
		for (int i = 0; i < childCount - 1; i++) {
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// The divider starts below the child's bottom margin. For example, bottom 200, margin
			// 4 and a 2 px divider give bounds 204 to 206.
			int top = child.getBottom() + params.bottomMargin;
			int bottom = top + divider.getIntrinsicHeight();
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}

}
