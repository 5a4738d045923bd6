/*
 * ImageView that always measures as a square whose side is the width it was given.
 */
package com.telnofen.questionlibray.ask.localimage.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AskSquareImageView extends ImageView {

    public AskSquareImageView(Context context) {
        super(context);
    }

    public AskSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AskSquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The normal measure runs first so that getMeasuredWidth holds the resolved width. The
        // height is then replaced with that width, so 120x300 becomes 120x120.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }
}
