/*
 * TextView that measures as a square, side equal to its width, and resets its text size whenever
 * its width or text changes.
 */
package com.telnofen.questionlibray.ask.localimage.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import app.res.R;

public class AskSquareTextView extends TextView {
    public AskSquareTextView(Context context) {
        this(context, null);
    }

    public AskSquareTextView(Context context, AttributeSet attrs) {
        // Passes the SquareTextView theme attribute as the default style, so views inflated from
        // XML pick up that style.
        this(context, attrs, R.attr.SquareTextView);
    }

    public AskSquareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only a width change matters here, because onMeasure always makes the height follow the
        // width.
        if (w != oldw) {
            updateTextSize(getText().toString(), w);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // While the view is not yet laid out getWidth is 0, so updateTextSize does nothing until
        // layout.
        updateTextSize(text.toString(), getWidth());
    }

    private void updateTextSize(String text, int width) {
        // Any non-empty text on a laid-out view gets a fixed size of 20 px. The width is checked
        // here but does not yet affect the size.
        if (width > 0 && text != null && text.length() != 0) {
            // TODO: 精细度调整
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
        }
    }
}
