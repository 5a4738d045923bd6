/*
 * A horizontal tab bar whose children are TextViews, with a sliding indicator line and a divider
 * drawn in a strip below them. onFinishInflate counts the tabs and selects tab 0, onMeasure adds
 * indicatorHeight pixels to the height and sets tabWidth, and onDraw paints the line at scrollX.
 * After setViewPager, the pager's scroll callbacks move scrollX and its selection callbacks
 * recolor the chosen tab, and each event is also passed to an optional extra listener. Tab clicks
 * are wired through per-tab TabClickListener objects.
 */
package com.obdera.accmobile.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.framework.util.UiUtil;
import e.e.theme.ThemeColor;

/**
 * 带指示线的线性布局
 */
public class IndicatorLinearLayout extends LinearLayout implements OnPageChangeListener {

	public interface OnSwitchListener {
		/**
		 * 当选项发生改变时调用
		 * 
		 * @param selectedPosition
		 */
		void onSwitch(int selectedPosition);
	}

	/**
	 * 指示线
	 **/
	private Paint indicatorPaint;
	/**
	 * 分割线
	 **/
	private Paint dividerPaint;

	/** 指示线颜色 **/
	private int indicatorColor;
	/** 指示线高度 **/
	private int indicatorHeight = 2;
	/** 指示线滚动距离 **/
	private int scrollX;
	/** 标签栏中标签个数 **/
	private int tabCount;
	/** 标签栏中每个标签宽度 **/
	private int tabWidth;
	/** 标签间距 **/
	private int tabMargin = 0;
	/** 标签栏高度 **/
	private int measuredHeight;

	/** 绑定ViewPager **/
	ViewPager viewPager;
	/** ViewPager滑动监听 **/
	private OnPageChangeListener pageChangeListener;
	/** 当前选中的标签位置 **/
	private int currentPosition = -1;
	private Context context;

	public IndicatorLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// A background also makes a ViewGroup draw itself, so onDraw below gets called.
		this.setBackgroundColor(Color.WHITE);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IndicatorLinearLayout, 0, 0);
		// Reads index 0 of the styleable array and falls back to the theme color when the
		// attribute is not set.
		indicatorColor = ta.getColor(0, ThemeColor.themeColor);
		ta.recycle();

		indicatorPaint = new Paint();
		indicatorPaint.setColor(indicatorColor);
		indicatorPaint.setAntiAlias(true);

		dividerPaint = new Paint();
		dividerPaint.setAntiAlias(true);
		dividerPaint.setColor(Color.parseColor("#ebebeb"));

	}

	/**
	 * Casts each of the first tabCount children to TextView, so every tab child must be a
	 * TextView.
	 */
	private void resetTextColors() {
		for (int i = 0; i < tabCount; i++) {
			((TextView) getChildAt(i)).setTextColor(Color.parseColor("#999999"));
		}
	}

	/**
	 * 设置选中的标签
	 * 
	 * @param position
	 *            要选中标签的位置
	 */
	final void setCurrentState(final int position) {

		// currentPosition starts at -1, so the first call always recolors; after that, a repeat of
		// the current tab returns early.
		if (currentPosition == position) {
			return;
		}
		currentPosition = position;
		resetTextColors();
		((TextView) getChildAt(position)).setTextColor(ThemeColor.themeColor);
	}

	/**
	 * 更新滚动条位置
	 * 
	 * @param position
	 *            当前显示的标签位置 翻页比例
	 */
	public void updateScrollPosition(int position, float positionOffset) {
		// Example: on page 1 scrolled halfway (offset 0.5) with tabWidth 200, scrollX becomes 300,
		// which puts the line midway between tabs 1 and 2.
		scrollX = (int) ((position + positionOffset) * tabWidth);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The indicator sits in the extra strip that onMeasure adds below the children, inset by
		// tabMargin on both sides of the current tab's slot.
		Rect rect = new Rect(scrollX + tabMargin, measuredHeight, scrollX + tabWidth - tabMargin, measuredHeight + indicatorHeight);
		canvas.drawRect(rect, indicatorPaint);

		// The divider spans the full width and is drawn after the indicator, one pixel lower.
		Rect rect2 = new Rect(0, measuredHeight + 1, getMeasuredWidth(), measuredHeight + indicatorHeight + 1);
		canvas.drawRect(rect2, dividerPaint);

		super.onDraw(canvas);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Expects at least one child, because tabCount is used as a divisor here and in onMeasure.
		tabCount = getChildCount();
		int screenW = getResources().getDisplayMetrics().widthPixels;
		// Example: a 1080-pixel screen with 3 tabs, and dpToPx(50) returning 150, gives (360 -
		// 150) / 3 = 70. Tabs narrower than 50dp make the margin negative, and the line then draws
		// wider than its tab.
		tabMargin = (screenW / tabCount - UiUtil.dpToPx(50)) / tabCount;
		setCurrentState(0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// measuredHeight keeps the children's own height; the indicatorHeight pixels added below
		// it are where onDraw paints.
		measuredHeight = getMeasuredHeight();
		int width = getMeasuredWidth();
		int height = getMeasuredHeight() + indicatorHeight;
		// Integer division: a width of 1080 with 4 tabs gives slots of 270 pixels each.
		tabWidth = width / tabCount;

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
		updateScrollPosition(position, positionOffset);
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentState(position);
		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(position);
		}
	}

	/**
	 * @param listener
	 *            the onPageChangeListener to set
	 */
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	public void setOnSwitchListener(OnSwitchListener listener) {
		// Only the first tabCount children get a listener, so this needs onFinishInflate to have
		// run. Each listener is given its tab index.
		for (int i = 0; i < tabCount; i++) {
			getChildAt(i).setOnClickListener(new TabClickListener(this, i, listener));
		}
	}

	/**
	 * 指定滚动条关联的ViewPager
	 * 
	 * @param pager
	 */
	public void setViewPager(ViewPager pager) {

		// Binding the same pager again does nothing; when switching to a different pager, the old
		// one first has its listener removed.
		if (viewPager == pager) {
			return;
		}
		if (viewPager != null) {
			viewPager.setOnPageChangeListener(null);
		}

		// pager must be non-null and already have an adapter; otherwise this throws.
		final PagerAdapter pagerAdapter = pager.getAdapter();
		if (pagerAdapter == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		viewPager = pager;
		// Tab titles come from the adapter only for a FragmentPagerAdapter; with any other adapter
		// the inflated texts stay as they are.
		if (pagerAdapter instanceof FragmentPagerAdapter) {
			for (int i = 0; i < tabCount; i++) {
				TextView textView = (TextView) getChildAt(i);
				textView.setText(pagerAdapter.getPageTitle(i));
				// The padding is 8 raw pixels above and below, not dp.
				textView.setPadding(0, 8, 0, 8);
			}
		}
		// This replaces any listener the pager already had; register extra page handling through
		// setOnPageChangeListener instead.
		viewPager.setOnPageChangeListener(this);

		setOnSwitchListener(new TabSwitchListener(this));
	}

}
