/*
 * TextView measured square in the same way. Its text size is set to a fixed 20 px once it has both
 * a positive width and non-empty text.
 */
package com.obdera.accmobile.localimage.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 正方形TextView
 * 
 * 
 */
public class SquareTextView extends TextView {

	public SquareTextView(Context context) {
		this(context, null);
	}

	public SquareTextView(Context context, AttributeSet attrs) {
		// Passes a fixed default style attribute on to the three-argument constructor.
		this(context, attrs, 2130968581);
	}

	public SquareTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void updateTextSize(String text, int width) {
		if (width > 0 && text != null && text.length() != 0) {
			setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		setMeasuredDimension(width, width);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Only a change in width triggers the size update; a change in height alone is ignored.
		if (w != oldw) {
			updateTextSize(getText().toString(), w);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		// Before the first layout getWidth() returns 0, so text set at that point leaves the size
		// unchanged until onSizeChanged runs.
		updateTextSize(text.toString(), getWidth());
	}
}
