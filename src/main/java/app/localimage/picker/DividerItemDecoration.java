/*
 * Paints the theme's list divider between RecyclerView items, either as a horizontal line below
 * each item or as a vertical strip to the right of each item. getItemOffsets reserves a gap of the
 * drawable's intrinsic height or width. onDraw then paints the drawable into exactly that gap, so
 * both must follow the same orientation.
 */
package app.localimage.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

	/**
	 * Draws dividers on the RecyclerView items.
	 */
	public class DividerItemDecoration extends RecyclerView.ItemDecoration
	{
		/**
		 * Read from the theme's listDivider attribute; its intrinsic height or width sets both the
		 * reserved gap and the painted thickness.
		 */
		private Drawable divider;
		/**
		 * Holds only LinearLayoutManager.HORIZONTAL or VERTICAL, because setOrientation rejects
		 * anything else.
		 */
		private int orientation;
		
		public DividerItemDecoration(Context context, int orientation) {
			final int[] ATTRS = new int[] { android.R.attr.listDivider };
			final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
			divider = styledAttributes.getDrawable(0);
			// recycle releases the TypedArray after the drawable has been read from it.
			styledAttributes.recycle();
			setOrientation(orientation);
		}
		
		/**
		 * For each attached child, draws a strip from its right edge plus right margin, as wide as
		 * the drawable, spanning the parent's height inside its padding. Example: child right 100,
		 * margin 4, width 2 gives x 104 to 106.
		 */
		public void drawHorizontal(Canvas c, RecyclerView parent) {
			final int top = parent.getPaddingTop();
			final int bottom = parent.getHeight() - parent.getPaddingBottom();
			final int childCount = parent.getChildCount();
			
			for(int i = 0; i < childCount; i++) {
				final View child = parent.getChildAt(i);
				final RecyclerView.LayoutParams params =
					(RecyclerView.LayoutParams) child.getLayoutParams();
				final int left = child.getRight() + params.rightMargin;
				final int right = left + divider.getIntrinsicWidth();
				
				divider.setBounds(left, top, right, bottom);
				divider.draw(c);
			}
		}

		/**
		 * Mirrors drawHorizontal: each strip starts at the child's bottom plus bottom margin, is
		 * one intrinsic height tall, and spans the parent's width inside its padding.
		 */
		public void drawVertical(Canvas c, RecyclerView parent) {
			final int left = parent.getPaddingLeft();
			final int right = parent.getWidth() - parent.getPaddingRight();
			final int childCount = parent.getChildCount();
			
			for(int i = 0; i < childCount; i++) {
				final View child = parent.getChildAt(i);
				final RecyclerView.LayoutParams params =
					(RecyclerView.LayoutParams)child.getLayoutParams();
				final int top = child.getBottom() + params.bottomMargin;
				final int bottom = top + divider.getIntrinsicHeight();
				
				divider.setBounds(left, top, right, bottom);
				divider.draw(c);
			}
		}
		
		/**
		 * Updates the offsets to include the divider drawable.
		 */
		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// The gap goes below the item when vertical and to its right otherwise, which is where
			// drawVertical and drawHorizontal paint.
			if(orientation == LinearLayoutManager.VERTICAL)
				outRect.set(0, 0, 0, divider.getIntrinsicHeight());
			else
				outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
		}
		
		@Override
		public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
			if(orientation == LinearLayoutManager.VERTICAL)
				drawVertical(c, parent);
			else
				drawHorizontal(c, parent);
		}
		
		/**
		 * Throws IllegalArgumentException for any other value. The constructor calls this, so a
		 * bad orientation fails at construction.
		 */
		public void setOrientation(int orientation) {
			if(orientation != LinearLayoutManager.HORIZONTAL
				&& orientation != LinearLayoutManager.VERTICAL) {
				throw new IllegalArgumentException("invalid orientation");
			}
			this.orientation = orientation;
		}
	}
