/*
 * Vertical layout that shows a text view clipped to a line limit, together with a toggle label
 * that animates the text between its clipped and full heights. setText and bindData mark the view
 * for a special measure pass, in which onMeasure counts the unclipped lines and records the full
 * text height; only when the limit is exceeded does it show the toggle and record the clipped
 * height. A toggle click flips the expanded flag, saves it per list position in a shared
 * SparseBooleanArray, and runs ExpandAnimation between the current and target heights while
 * touches are intercepted. The text is clipped while expanded is true and shown in full while it
 * is false.
 */
package com.telnofen.questionlibray.message.view;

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

import app.player.ColorRes;
import app.player.IdRes;
import app.question.core.StyleableRes;

public class ExpandTextView extends LinearLayout implements View.OnClickListener {

    /**
     * The text that is collapsed or expanded.
     */
    protected TextView contentView;

    /**
     * Line limit applied while expanded is true, read from the maxCollapsedLines attribute with a
     * default of 8.
     */
    private int maxCollapsedLines;

    /**
     * Container height minus content height, set by HeightOffsetUpdater and subtracted in
     * ExpandAnimation so that the text's max height follows the animated container height.
     */
    int heightOffset;

    /**
     * Animation length in milliseconds, 300 by default.
     */
    private int animDuration;

    /**
     * Content alpha at the start of an animation, 0.7 by default; the animation fades it linearly
     * to 1.
     */
    float animAlphaStart;

    /**
     * True from toggle until the animation ends, and while it is set onInterceptTouchEvent takes
     * every touch.
     */
    boolean animating;

    /**
     * Set by setText so that the next onMeasure recomputes the line count and heights once,
     * instead of on every layout pass.
     */
    private boolean needMeasure;

    /**
     * The view that toggles between the collapsed and the full text.
     */
    protected TextView toggleView;

    /**
     * Flag for the current animation state of expandable text.
     */
    boolean expanded = true;

    /**
     * Per-position flags owned by the caller, which let recycled list rows restore their state; it
     * is null until bindData is called, and in that case toggle skips saving.
     */
    private SparseBooleanArray expandStates;
    private int position;
    /**
     * Height of the whole text at unlimited lines, compound padding included.
     */
    private int fullTextHeight;
    /**
     * Measured height of this layout with the text clipped, used as the target when toggling back
     * to expanded being true.
     */
    private int expandedHeight;
    private OnContentClickListener contentClickListener;
    OnExpandStateChangeListener expandStateListener;


    /**
     * Create a new Expandable Text View.
     *
     * @param context The application environment.
     */
    public ExpandTextView(Context context) {
        this(context, null);
    }

    /**
     * Create a new Expandable Text View.
     *
     * @param context     The application environment.
     * @param attributeSet A collection of attributes.
     */
    public ExpandTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(attributeSet);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initAttributes(attributeSet);
    }

    /**
     * Sets the text and restores its state from the given array.
     *
     * @param text The text to be displayed.
     */
    public void bindData(CharSequence text, SparseBooleanArray expandStates, int position) {
        this.expandStates = expandStates;
        this.position = position;
        // Positions never toggled default to true, so a row starts clipped when its text exceeds
        // the line limit.
        boolean isExpanded = expandStates.get(position, true);
        clearAnimation();
        expanded = isExpanded;
        toggleView.setText(expanded ? "展开全文" : "收起全文");
        setText(text);
        // Clears any fixed height left in the layout params by an earlier ExpandAnimation, so a
        // reused row measures to fit its new text.
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    @Override
    public void onClick(View view) {
        // Clicks on the content text go to the content listener, and clicks on the other view this
        // is registered on, the toggle label, switch the state.
        if (view.getId() == IdRes.expandable_text) {
            if (contentClickListener != null) {
                contentClickListener.onContentClick();
            }
        } else {
            toggle();
        }
    }

    private void toggle() {
        // The toggle is visible only when the text exceeds the limit, so shorter text never
        // animates.
        if (toggleView.getVisibility() != View.VISIBLE) {
            return;
        }
        expanded = !expanded;
        toggleView.setText(expanded ? "展开全文" : "收起全文");
        if (expandStates != null) {
            expandStates.put(position, expanded);
        }
        animating = true;
        Animation animation;
        if (expanded) {
            animation = new ExpandAnimation(this, getHeight(), expandedHeight);
        } else {
            // Grows by the hidden part of the text: with a height of 400, a full text of 900 and a
            // visible text of 300, the target is 1000.
            animation = new ExpandAnimation(this, getHeight(), getHeight() + fullTextHeight - contentView
                    .getHeight());
        }
        // Keeps the last frame's transformation once the animation finishes.
        animation.setFillAfter(true);
        animation.setAnimationListener(new ExpandAnimationListener(this));
        clearAnimation();
        startAnimation(animation);
    }

    private static int getTextHeight(TextView textView) {
        Layout layout = textView.getLayout();
        // The line top at the index equal to the line count is the bottom of the last line, so
        // this is the full text height; the layout exists because this is called only after
        // super.onMeasure.
        return layout.getLineTop(textView.getLineCount()) + textView.getCompoundPaddingTop() + textView
                .getCompoundPaddingBottom();
    }

    private static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    static void setViewAlpha(View view, float alpha) {
        // From API 11 alpha is a view property, and earlier versions hold it with a zero-length
        // AlphaAnimation that fills after.
        if (isHoneycombOrLater()) {
            view.setAlpha(alpha);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            // make it instant
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            view.startAnimation(alphaAnimation);
        }
    }

    private void initAttributes(AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, StyleableRes.ExpandTextView);
        maxCollapsedLines = typedArray.getInt(StyleableRes.ExpandTextView_maxCollapsedLines, 8);
        animDuration = typedArray.getInt(StyleableRes.ExpandTextView_animDuration, 300);
        animAlphaStart = typedArray.getFloat(StyleableRes.ExpandTextView_animAlphaStart, 0.7f);
        typedArray.recycle();
        setOrientation(LinearLayout.VERTICAL);
        // Hidden until setText receives non-empty text.
        setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        initViews();

    }

    private void initViews() {
        // Both children are looked up by id, so the inflated layout must contain expandable_text
        // and expand_collapse_tv text views.
        contentView = (TextView) findViewById(IdRes.expandable_text);
        contentView.setOnClickListener(this);
        contentView.setTextColor(getResources().getColor(ColorRes.text_666666));
        toggleView = (TextView) findViewById(IdRes.expand_collapse_tv);
        toggleView.setText(expanded ? "展开全文" : "收起全文");
        toggleView.setOnClickListener(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return animating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs the two-step measure only after new text and while visible, and measures plainly
        // otherwise.
        if (needMeasure && getVisibility() != GONE) {
            needMeasure = false;
            // The first pass hides the toggle and lifts the line limit to get the true line count.
            toggleView.setVisibility(View.GONE);
            contentView.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Text within the limit keeps the toggle hidden and keeps the first measurement.
            if (contentView.getLineCount() <= maxCollapsedLines) {
                return;
            }
            fullTextHeight = getTextHeight(contentView);
            if (expanded) {
                contentView.setMaxLines(maxCollapsedLines);
            }
            toggleView.setVisibility(View.VISIBLE);
            // The second pass measures with the toggle shown and, when expanded is true, with the
            // clipped text.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (expanded) {
                // Child heights are valid only after layout, so the offset is computed in a posted
                // runnable, while expandedHeight is taken from this measurement right away.
                contentView.post(new HeightOffsetUpdater(this));
                expandedHeight = getMeasuredHeight();
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Sets the text to be displayed; the view is {@link View#GONE} when it is empty.
     *
     * @param text The text to be displayed.
     */
    public void setText(CharSequence text) {
        needMeasure = true;
        contentView.setText(text);
        // Null or empty text hides the whole view.
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    @Override
    public void setOrientation(int orientation) {
        if (HORIZONTAL == orientation) {
            // The animation changes height only, so a horizontal orientation is rejected;
            // initAttributes sets vertical itself.
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    /**
     * Gets text.
     *
     * @return The text shown.
     */
    public CharSequence getText() {
        // Returns an empty string until onFinishInflate has found the content view.
        return contentView == null ? "" : contentView.getText();
    }

    /**
     * Returns the view that toggles the expand state.
     *
     * @return the toggle view
     */
    public TextView getmTextView() {
        return this.toggleView;
    }

    /**
     * Return expandable text view's TextView.
     *
     * @return expandable text view's TextView
     */
    public TextView getmTv() {
        return this.contentView;
    }

    public interface OnContentClickListener {
        void onContentClick();
    }

    public interface OnExpandStateChangeListener {
        /**
         * Called when the toggle animation ends.
         *
         * @param textView   the text view
         * @param isExpanded the new state
         */
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    public void setOnContentClickListener(OnContentClickListener listener) {
        contentClickListener = listener;
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        expandStateListener = listener;
    }

    class ExpandAnimation extends Animation {
        private final int startHeight;
        private final int endHeight;
        private final View view;

        public ExpandAnimation(View v, int startHeight, int endHeight) {
            view = v;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Interpolates the height linearly: from 400 to 1000 at time 0.5 it gives 700, and the
            // text's max height becomes 700 minus heightOffset.
            final int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            contentView.setMaxHeight(newHeight - heightOffset);
            if (Float.compare(animAlphaStart, 1.0f) != 0) {
                // Alpha rises from animAlphaStart to 1, for example from 0.7 to 0.85 at time 0.5;
                // this step is skipped when the start is already 1.
                ExpandTextView.setViewAlpha(contentView, animAlphaStart + (interpolatedTime * (1.0f - animAlphaStart)));
            }
            view.getLayoutParams().height = newHeight;
            view.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // Reports bound changes because the height is rewritten on every frame.
            return true;
        }
    }
}
