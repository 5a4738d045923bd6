/*
 * Shows a text cut to a set number of lines, with a toggle text that expands or collapses it
 * through a height animation. setText and bindText mark the view for measuring; the next onMeasure
 * measures the full text, records fullHeight and collapsedHeight, and shows the toggle only when
 * the text has more lines than collapsedLines. A toggle click runs toggle, which animates the
 * container height and stores the new state in a shared SparseBooleanArray by position, so
 * bindText can restore it for recycled list rows. Touches are intercepted while an animation runs.
 * The layout must contain the expandable_text and expand_collapse children, found in
 * onFinishInflate.
 */
package com.obdera.accmobile.message.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

public class ExpandableTextView extends LinearLayout implements
		View.OnClickListener {
	private static final int DEFAULT_ANIM_DURATION = 300;// 动画
	private static final float DEFAULT_ALPHA = 0.7f;
	protected TextView contentView, toggleView;// 内容，收起文本
	/**
	 * Per-position collapse states, shared with the caller through bindText; until then toggle
	 * does not record the state.
	 */
	private SparseBooleanArray collapseStates;// 保存收缩状态
	/**
	 * True from the start of a toggle until the animation ends or the post-layout fix finds no
	 * offset; while true, onInterceptTouchEvent takes every touch.
	 */
	boolean animating;
	boolean collapsed = true;// 收缩
	private int collapsedLines;// 行数
	private int position;// 位置
	private int animDuration;
	/**
	 * Starting alpha of the content during an animation; it rises to 1 as the animation ends.
	 */
	float alphaFactor;
	OnExpandStateChangeListener expandListener;// 展开
	private OnContentClickListener contentClickListener;// 内容点击监听
	/**
	 * fullHeight is the text's height at unlimited lines; collapsedHeight is the container's
	 * height when collapsed.
	 */
	private int fullHeight, collapsedHeight;

	/**
	 * Set by setText and cleared by the next onMeasure, so the full-text measurement happens once
	 * per text.
	 */
	private boolean needsMeasure;
	/**
	 * The gap between the text's full height and the content view's laid-out bottom; it is
	 * subtracted from the content's max height during animation.
	 */
	int paddingOffset;

	public ExpandableTextView(Context context) {
		this(context, null);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		parseAttributes(attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		parseAttributes(attrs);
	}

	/**
	 * Bottom of the last line plus the top and bottom compound padding; the text view must already
	 * have a layout.
	 */
	private static int getTextHeight(TextView textView) {
		Layout layout = textView.getLayout();
		return layout.getLineTop(textView.getLineCount())
				+ textView.getCompoundPaddingTop()
				+ textView.getCompoundPaddingBottom();
	}

	private void initViews() {
		contentView = (TextView) findViewById(R.id.expandable_text);
		contentView.setOnClickListener(this);
		contentView.setTextColor(getResources().getColor(
				R.color.dn_expandable_textview_content_text));
		toggleView = (TextView) findViewById(R.id.expand_collapse);
		toggleView.setText(collapsed ? "展开全文" : "收起全文");
		toggleView.setOnClickListener(this);
	}

	private void parseAttributes(AttributeSet attrs) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
				R.styleable.ExpandTextView);
		// With no attributes: 8 collapsed lines, 300ms animations and a starting alpha of 0.7.
		collapsedLines = typedArray.getInt(4, 8);
		animDuration = typedArray
				.getInt(1,
						DEFAULT_ANIM_DURATION);
		alphaFactor = typedArray.getFloat(
				0, DEFAULT_ALPHA);

		typedArray.recycle();
		setOrientation(LinearLayout.VERTICAL);
		// Hidden until setText receives non-empty text.
		setVisibility(View.GONE);
	}

	private void toggle() {
		// Text that fits in collapsedLines has no visible toggle, so nothing happens.
		if (toggleView.getVisibility() != View.VISIBLE) {
			return;
		}
		collapsed = !collapsed;
		toggleView.setText(collapsed ? "展开全文" : "收起全文");

		if (collapseStates != null) {
			collapseStates.put(position, collapsed);
		}

		animating = true;

		Animation animation;
		if (collapsed) {
			animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
		} else {
			// Expanding grows by the text not yet shown. For example, a 200px container with a
			// 160px content view and 400px full text animates to 440px; collapsing returns to
			// collapsedHeight.
			animation = new ExpandAnimation(this, getHeight(), getHeight()
					+ fullHeight - contentView.getHeight());
		}
		animation.setFillAfter(true);
		animation.setAnimationListener(new ExpandAnimationListener(this));
		// A running animation is cleared before the new one starts.
		clearAnimation();
		startAnimation(animation);
	}

	@TargetApi(11)
	static void setViewAlpha(View v, float alpha) {
		if (hasNativeAlpha()) {
			v.setAlpha(alpha);
		} else {
			AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
			alphaAnimation.setDuration(0);
			alphaAnimation.setFillAfter(true);
			v.startAnimation(alphaAnimation);
		}
	}

	private static boolean hasNativeAlpha() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? true
				: false;
	}

	public void bindText(CharSequence charSequence,
			SparseBooleanArray sparseBooleanArray, int position) {
		this.collapseStates = sparseBooleanArray;
		this.position = position;
		// Positions with no stored state default to collapsed.
		boolean isCollapsed = sparseBooleanArray.get(position, true);
		clearAnimation();
		this.collapsed = isCollapsed;
		toggleView.setText(collapsed ? "展开全文" : "收起全文");
		setText(charSequence);
		// The height is reset to wrap_content so a height left by an earlier animation on a
		// recycled view does not carry over.
		getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		requestLayout();
	}

	public CharSequence getText() {
		if (contentView == null) {
			return "";
		}
		return contentView.getText();
	}

	/**
	 * Returns the toggle text view.
	 */
	public TextView getmTextView() {
		return toggleView;
	}

	/**
	 * Returns the content text view.
	 */
	public TextView getmTv() {
		return contentView;
	}

	@Override
	public void onClick(View view) {
		EventTracker.onClick(view);
		// A content click goes only to the content listener; any other click (the toggle) expands
		// or collapses.
		if (view.getId() == R.id.expandable_text) {
			if (contentClickListener != null) {
				contentClickListener.onContentClick();
			}
		} else {
			toggle();
		}
	}

	@Override
	protected void onFinishInflate() {
		initViews();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
		return animating;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The first pass measures the text at unlimited lines with the toggle hidden. When it fits
		// in collapsedLines the method stops, so the toggle stays hidden. Otherwise fullHeight is
		// recorded, the lines are clamped when collapsed, the toggle is shown and the view is
		// measured again.
		if (needsMeasure && getVisibility() != View.GONE) {
			needsMeasure = false;
			toggleView.setVisibility(View.GONE);
			contentView.setMaxLines(Integer.MAX_VALUE);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			if (contentView.getLineCount() <= collapsedLines) {
				return;
			}
			fullHeight = getTextHeight(contentView);

			if (collapsed) {
				contentView.setMaxLines(collapsedLines);
			}

			toggleView.setVisibility(View.VISIBLE);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);

			if (collapsed) {
				// The posted runnable corrects the heights after layout.
				contentView.post(new ExpandHeightRunnable(this));
				collapsedHeight = getMeasuredHeight();
			}
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setOnContentClickListener(
			OnContentClickListener contentClickListener) {
		this.contentClickListener = contentClickListener;
	}

	public void setOnExpandStateChangeListener(
			OnExpandStateChangeListener expandListener) {
		this.expandListener = expandListener;
	}

	@Override
	public void setOrientation(int orientation) {
		// Horizontal orientation throws; the height animation assumes the toggle sits below the
		// text.
		if (LinearLayout.HORIZONTAL == orientation) {
			throw new IllegalArgumentException(
					"ExpandableTextView only supports Vertical Orientation.");
		}

		super.setOrientation(orientation);
	}

	/**
	 * 绑定文本
	 * 
	 * @param charSequence
	 *            文本
	 */
	public void setText(CharSequence charSequence) {
		// The view is shown only for non-empty text.
		needsMeasure = true;
		contentView.setText(charSequence);
		setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE
				: View.VISIBLE);
	}

	class ExpandAnimation extends Animation {

		private final int endHeight;
		private final View target;
		private final int startHeight;

		public ExpandAnimation(View target, int startHeight, int endHeight) {
			this.target = target;
			this.startHeight = startHeight;
			this.endHeight = endHeight;
			setDuration(animDuration);
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			// Linear between the two heights; for example 200 to 440 at 0.5 gives 320.
			int nowHeight = (int) (startHeight + (endHeight - startHeight)
					* interpolatedTime);

			contentView.setMaxHeight(nowHeight - paddingOffset);
			// Alpha goes from alphaFactor to 1, so 0.7, 0.85 and 1 at the start, middle and end; a
			// factor of 1 skips the fade.
			if (Float.compare(alphaFactor, 1.0F) != 0) {
				float alpha = alphaFactor + interpolatedTime
						* (1.0F - alphaFactor);
				ExpandableTextView.setViewAlpha(contentView, alpha);
			}

			ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
			layoutParams.height = nowHeight;
			target.requestLayout();
		}

		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
		}

		@Override
		public boolean willChangeBounds() {
			return true;
		}
	}

	// 内容点击监听
	public interface OnContentClickListener {
		public void onContentClick();
	}

	// 展开状态监听
	public interface OnExpandStateChangeListener {
		public void onExpandStateChanged(TextView textView, boolean isExpanded);
	}

	class ExpandHeightRunnable implements Runnable {

		private final ExpandableTextView target;

		public ExpandHeightRunnable(ExpandableTextView expandableTextView) {
			this.target = expandableTextView;
		}

		/**
		 * Remeasures the content at its current width with no height limit, lays it out to the
		 * text height and lays the toggle out at its current bounds.
		 */
		public void run() {
			int top = target.contentView.getTop();
			int bottom = target.contentView.getBottom();
			int left = target.contentView.getLeft();
			int right = target.contentView.getRight();
			target.contentView.measure(
					MeasureSpec.makeMeasureSpec(right - left,
							MeasureSpec.EXACTLY), MeasureSpec
							.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int textHeight = getTextHeight(target.contentView);
			target.contentView.layout(left, top, right, textHeight + top);

			int moreTop = target.toggleView.getTop();
			int moreBottom = target.toggleView.getBottom();
			int moreLeft = target.toggleView.getLeft();
			int moreRight = target.toggleView.getRight();
			target.toggleView
					.layout(moreLeft, moreTop, moreRight, moreTop
							+ (moreBottom - moreTop));

			// The offset is how far the text's height extends past the old bottom; it is added to
			// collapsedHeight.
			target.paddingOffset = textHeight + top - bottom;
			target.collapsedHeight = getMeasuredHeight() + target.paddingOffset;
			if (target.collapsed) {
				target.contentView.setMaxLines(collapsedLines);
			}

			// With no offset the view is settled and touches are released; otherwise the container
			// grows by the offset.
			if (target.paddingOffset == 0) {
				target.animating = false;
			} else {
				target.getLayoutParams().height = target.getHeight()
						+ target.paddingOffset;
				target.requestLayout();
			}
		}
	}

	class ExpandAnimationListener implements Animation.AnimationListener {

		private final ExpandableTextView target;

		public ExpandAnimationListener(ExpandableTextView expandableTextView) {
			target = expandableTextView;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Re-shows the content, releases touches and reports whether the text is now expanded.
			contentView.setVisibility(View.VISIBLE);
			target.animating = false;
			if (target.expandListener != null) {
				TextView textview = target.contentView;
				boolean flag = !target.collapsed;
				target.expandListener.onExpandStateChanged(textview, flag);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	}
}
