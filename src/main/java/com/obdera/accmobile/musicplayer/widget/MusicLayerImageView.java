/*
 * Image view rendered through a software layer whose paint carries a black shadow (radius 4,
 * offset 2 px down) and a colour that defaults to white.
 */
package com.obdera.accmobile.musicplayer.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 有阴影图片控件
 *
 */
@SuppressLint("AppCompatCustomView")
public class MusicLayerImageView extends ImageView {

    private Paint paint;

    public MusicLayerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MusicLayerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();

    }

    private void initPaint() {
        paint = new Paint();
        setBorderColor(Color.WHITE);
        paint.setAntiAlias(true);
        // The view is rendered into a software layer that uses this paint.
        setLayerType(LAYER_TYPE_SOFTWARE, paint);
        paint.setShadowLayer(4, 0, 2, Color.BLACK);
    }


    public void setBorderColor(int borderColor) {
        // setBorderColor is called from initPaint after the paint exists, and invalidate redraws
        // the view so the new colour shows.
        if (paint != null) {
            paint.setColor(borderColor);
        }
        invalidate();
    }

}
