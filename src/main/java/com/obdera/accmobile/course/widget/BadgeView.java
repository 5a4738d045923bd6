/*
 * Draws an optional corner badge over the image, chosen by the view's mode: nothing, a dot while a
 * new-item flag is set, or a filled circle with a message count. The setters store the values and
 * invalidate; onDraw reads only what the current mode needs.
 */
package com.obdera.accmobile.course.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ImageView;
import com.obdera.accmobile.R;

/**
 * Draws a badge over the image according to its own mode. Each BadgeView starts from the static
 * MODE, and setCurrentMode changes only that instance.
 */
public class BadgeView extends ImageView {

    private Context mContext;

    private boolean mIsHaveNew = false;
    private int mMessageNumber = 0;
    private Paint mBadgePaint;
    private TextPaint mTextPaint;

    /**
     * 新实例的默认模式
     */
    public static  int MODE = 1;

    /**
     * Read once at construction, so assigning MODE later affects only views created afterwards.
     */
    private int mMode = MODE;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        initPaints();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {

        mBadgePaint = new Paint();
        mBadgePaint.setColor(mContext.getResources().getColor(R.color.badge_color));
        mBadgePaint.setStrokeWidth(30);
        mBadgePaint.setStyle(Paint.Style.FILL);
        mBadgePaint.setAntiAlias(true);

        mTextPaint = new TextPaint();
        mTextPaint.setColor(mContext.getResources().getColor(R.color.badge_color));
        mTextPaint.setTextSize(30);
        mTextPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn first so the badge sits on top of the image; mode values outside 1 to 3 match no
        // case and draw nothing.
        super.onDraw(canvas);
        switch (mMode) {

        // 1模式，不显示任何提示
        case 1:
            break;

        // 2 模式，只显示红点
        case 2:
            if (mIsHaveNew) {
                // Radius-10 dot 15px in from the right edge and 15px below the top padding: width
                // 100 and paddingTop 8 give centre (85, 23).
                canvas.drawCircle(getWidth() - 15, getPaddingTop() + 15, 10, mBadgePaint);
            }
            break;

        // 3 模式，显示信息数量
        case 3:

            if (mMessageNumber > 0) {
                if (mMessageNumber > 0 && mMessageNumber <= 99) {
                    // Circle on the inner top-right corner with the top padding as its radius, so
                    // paddingTop 0 hides it; width 100, paddingRight 20, paddingTop 20 give centre
                    // (80, 20) and radius 20.
                    canvas.drawCircle(getWidth() - getPaddingRight(), getPaddingTop(), getPaddingTop(), mBadgePaint);

                    // Centres the text on that x: digits measuring 16px give x = 100 - 20 - 8 =
                    // 72.
                    float sPosition = getWidth() - getPaddingRight() - mTextPaint.measureText(mMessageNumber + "") / 2;
                    int bPosition = getPaddingTop() + (int) (mTextPaint.getFontMetrics().bottom * 1.5F);
                    canvas.drawText(mMessageNumber + "", sPosition, bPosition, mTextPaint);
                } else if (mMessageNumber >= 99) {
                    canvas.drawCircle(getWidth() - getPaddingRight(), getPaddingTop(), getPaddingTop(), mBadgePaint);
                    canvas.drawText(99 + "+", getWidth() - getPaddingRight() - mTextPaint.measureText(99 + "+") / 2,
                            getPaddingTop() + (int) (mTextPaint.getFontMetrics().bottom * 1.5F), mTextPaint);
                }
            }
            break;
        }
    }

    /**
     * 设置模式
     * 1：不显示任何提示
     * 2：只显示红点
     * 3：显示信息数量
     */
    public void setCurrentMode(int mode) {

        // Out-of-range values are ignored and keep the current mode.
        if (mode > 0 && mode < 4) {
            mMode = mode;
            invalidate();
        }
    }

    /**
     * 设置是否拥有新消息(模式2才有)
     */
    public void setIsHaveNew(Boolean isHaveNew) {
        // A null argument throws NullPointerException when it is unboxed.
        mIsHaveNew = isHaveNew;
        invalidate();
    }

    /**
     * 设置信息数量(模式3才有)
     */
    public void setMessageNumber(int messageNumber) {

        mMessageNumber = messageNumber;
        invalidate();
    }
}
