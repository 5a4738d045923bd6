/*
 * Draws a bottom tab bar whose children are LinearLayouts, each with a TextView as its first
 * child, and keeps it in step with a ViewPager. setViewPager makes this bar the pager's
 * page-change listener, copies page titles when the adapter is a FragmentPagerAdapter, and puts a
 * click listener on each child. While pages scroll, onPageScrolled moves a colored underline; when
 * a page is selected, setCurrentState restyles every tab and highlights the chosen one. Each pager
 * callback is also forwarded to an optional outside listener. itemCount is read in
 * onFinishInflate, so the tabs must come from XML inflation.
 */
package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.framework.util.UiUtil;

/**
 * 主页底部bar
 */
public class IndicatorLinearLayout extends LinearLayout implements ViewPager.OnPageChangeListener {
	private Paint indicatorPaint;
	private int indicatorHeight;
	private int indicatorOffset;
	private int itemWidth;
	/**
	 * Thickness in pixels of the underline and the grey divider; onMeasure adds it to the bar's
	 * height.
	 */
	private int lineHeight = 2;
	private int itemCount;
	private ViewPager.OnPageChangeListener pageChangeListener;
	private int activeColor;
	ViewPager viewPager;
	private Paint linePaint;
	private int startOffset = 0;
	/**
	 * Starts at -1 so the first setCurrentState(0) from onFinishInflate is not skipped.
	 */
	private int currentIndex = -1;
	/**
	 * Looked up by tab position, so only three tabs have icons; a fourth child would index past
	 * the end of both arrays.
	 */
	private int[] selectedIcons = new int[] { R.drawable.study_icon_s, R.drawable.ac_chat_selected, R.drawable.icon_mine_selected };
	private int[] normalIcons = new int[] { R.drawable.study_icon, R.drawable.ac_chat_normal, R.drawable.icon_mine_normal };

	public IndicatorLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.WHITE);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorLinearLayout, 0, 0);
		// Index 0 of the styleable array, with #008ee8 when the attribute is absent.
		activeColor = a.getColor(0, Color.parseColor("#008ee8"));
		a.recycle();
		indicatorPaint = new Paint();
		indicatorPaint.setColor(activeColor);
		indicatorPaint.setAntiAlias(true);
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setColor(Color.parseColor("#ebebeb"));
	}

	private void updateItemStyles() {
		// Resets every tab to the normal text color, icon and background before setCurrentState
		// highlights one.
		for (int i = 0; i < itemCount; i++) {
			LinearLayout item = (LinearLayout) getChildAt(i);
			TextView itemTextView = (TextView) item.getChildAt(0);
			itemTextView.setTextColor(Color.parseColor("#4a4a4a"));
			Drawable drawable = getResources().getDrawable(normalIcons[i]);
			itemTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
			getChildAt(i).setBackgroundResource(R.drawable.channel_right_background);
		}
	}

	final void setCurrentState(int position) {
		// Returns early for the tab already selected, so repeated onPageSelected calls do no work.
		if (currentIndex == position) return;
		currentIndex = position;
		updateItemStyles();
		LinearLayout currentItem = (LinearLayout) getChildAt(position);
		TextView itemTextView = (TextView) currentItem.getChildAt(0);
		itemTextView.setTextColor(Color.parseColor("#008ee8"));
		Drawable drawable = getResources().getDrawable(selectedIcons[position]);
		itemTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
		getChildAt(position).setBackgroundResource(R.drawable.channel_left_background);
	}

	public void updateIndicatorPosition(int position, float positionOffset) {
		// Example: with itemWidth 360, halfway from page 1 to page 2 (position 1, offset 0.5)
		// gives an offset of 540, so the underline straddles the border between tabs two and
		// three.
		indicatorOffset = (int) ((position + positionOffset) * itemWidth);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The underline spans one item width, inset by startOffset on both sides, in the strip
		// onMeasure added below the children. The grey divider starts one pixel lower, runs the
		// full width and is drawn after it.
		canvas.drawRect(new Rect(indicatorOffset + startOffset, indicatorHeight, indicatorOffset + itemWidth - startOffset, indicatorHeight + lineHeight), indicatorPaint);
		canvas.drawRect(new Rect(0, indicatorHeight + 1, getMeasuredWidth(), indicatorHeight + lineHeight + 1), linePaint);
		super.onDraw(canvas);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		itemCount = this.getChildCount();
		// Half the screen width minus 50 dp, halved again, is the inset on each side of the
		// underline.
		startOffset = (getResources().getDisplayMetrics().widthPixels / 2 - UiUtil.dpToPx(50)) / 2;
		setCurrentState(0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// indicatorHeight is the height of the children before the strip is added. Example:
		// measured 1080 by 150 with three tabs gives itemWidth 360, a final height of 152 and an
		// underline from y 150 to 152.
		indicatorHeight = getMeasuredHeight();
		int width = getMeasuredWidth();
		int height = getMeasuredHeight() + lineHeight;
		// Divides by itemCount, so the bar needs at least one child by the time it is measured.
		itemWidth = width / itemCount;
		setMeasuredDimension(width, height);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
		// Forwarded first, then the underline follows the scroll.
		updateIndicatorPosition(position, positionOffset);
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentState(position);
		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(position);
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	public interface OnSwitchListener {
		void onSwitch(int id);
	}

	public void setOnSwitchListener(OnSwitchListener listener) {
		// Uses itemCount, which is zero until onFinishInflate runs, so calls made before inflation
		// attach nothing.
		for (int i = 0; i < itemCount; i++) {
			getChildAt(i).setOnClickListener(new IndicatorItemClickListener(this, i, listener));
		}
	}

	public void setViewPager(ViewPager viewPager) {
		// Passing the same pager again does nothing.
		if (this.viewPager == viewPager) return;
		if (this.viewPager != null) {
			// Clears the listener on the old pager so it no longer drives this bar.
			this.viewPager.setOnPageChangeListener(null);
		}
		PagerAdapter adapter = viewPager.getAdapter();
		if (adapter == null) {
			// A pager with no adapter is rejected before any state changes.
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		this.viewPager = viewPager;
		if (adapter instanceof FragmentPagerAdapter) {
			for (int i = 0; i < itemCount; i++) {
				LinearLayout layout = (LinearLayout) getChildAt(i);
				TextView itemView = (TextView) layout.getChildAt(0);
				itemView.setText(adapter.getPageTitle(i));
			}
		}
		// The pager holds a single listener here, so this replaces any it already had; outside
		// code should register through this bar's setOnPageChangeListener to keep getting events.
		viewPager.setOnPageChangeListener(this);
		setOnSwitchListener(new StateChangeListener(this));
	}

}
