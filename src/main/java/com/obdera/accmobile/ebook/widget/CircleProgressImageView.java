/*
 * Draws a circular progress ring with a bitmap centred inside it. The constructors decode the
 * bitmap once from a styled attribute, and onMeasure records the size and fits the arc bounds to
 * it. onDraw paints a full orange ring, then a gray arc for the current progress starting at the
 * top, then the bitmap. setmProcessValue redraws at once; a new stroke width affects the stroke at
 * the next draw but the bounds only at the next measure.
 */
package com.obdera.accmobile.ebook.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obdera.webcast.R;

/**
 * 封装着一张图片的viewk
 */
public class CircleProgressImageView extends View
{

    /**
     * Inset by half the stroke width so the stroke stays inside the view; it is set in onMeasure
     * and is empty before the first measure.
     */
    private RectF arcBounds;

    /**
     * 中心图片
     */
    private Bitmap centerBitmap;

    /**
     * 中心图片的资源ID
     */
    private int imageResId;

    /**
     * 环形的宽度(Paint)，默认为10
     */
    private int storeWidth = 10;

    /**
     * 当前进度值(0~100)
     */
    private int progressValue;

    /**
     * 最大值为100
     */
    private int maxValue = 100;

    private Paint paint;

    /**
     * 当前的上下文
     */
    private Context context;

    /**
     * 当前包名
     */
    private String packageTag = "com.example.circleimagerprocessdemo";

    /**
     * view的高
     */
    private int viewHeight;

    /**
     * view 的宽
     */
    private int viewWidth;

    public CircleProgressImageView(Context context)
    {
        this(context, null);
    }

    public CircleProgressImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CircleProgressImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle)
    {
        //获取上下文
        this.context = context;

        //获取attr
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CIRCLEPROGRESSIMAGEVIEWATTRS);

        //获取资源Id值
        imageResId = typedArray.getResourceId(0, R.drawable.default_book_cover);
        typedArray.recycle();

        //获得位图
        centerBitmap = BitmapFactory.decodeResource(context.getResources(), imageResId);

        //创建矩形
        arcBounds = new RectF();

        //画笔到这里来赋值
        paint = new Paint();
        //设置抗锯齿开启
        paint.setAntiAlias(true);
    }

    public int getmCircleStoreWidth()
    {
        return storeWidth;
    }

    public void setmCircleStoreWidth(int mCircleStoreWidth)
    {
        this.storeWidth = mCircleStoreWidth;
    }

    public int getmProcessValue()
    {
        return progressValue;
    }

    public void setmProcessValue(int mProcessValue)
    {
        this.progressValue = mProcessValue;
        // invalidate schedules onDraw with the new value and must be called on the UI thread.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // 最外层圆环
        canvas.drawColor(Color.TRANSPARENT);  //设置画布背景为透明色
        paint.setColor(getResources().getColor(R.color.orange));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(storeWidth);
        canvas.drawArc(arcBounds, -90, 360, false, paint);

        //进度圆弧 注意角度的控制
        paint.setColor(getResources().getColor(R.color.gray));
        // The sweep runs clockwise from -90°, the top of the circle. Progress 25 of 100 gives 0.25
        // × 360 = 90°, a quarter ring; the float cast keeps the division from truncating to 0.
        canvas.drawArc(arcBounds, -90, (float) progressValue / maxValue * 360f, false, paint);

        // Integer halves centre the bitmap: a 200-wide view with a 60-wide bitmap gives 100 - 30 =
        // 70.
        float centerX = (viewWidth / 2) - (centerBitmap.getWidth() / 2);

        float centerY = (viewHeight / 2) - (centerBitmap.getHeight() / 2);

        // 绘制图片
        canvas.drawBitmap(centerBitmap, centerX, centerY, paint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These hold the size just measured by super.onMeasure.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // Both edges are derived from the width, which gives a square. Width 200 with stroke 10
        // gives 5, 5, 195, 195, since storeWidth / 2 is integer division.
        arcBounds.left = storeWidth / 2;
        arcBounds.top = storeWidth / 2;
        arcBounds.right = viewWidth - storeWidth / 2;
        arcBounds.bottom = viewWidth - storeWidth / 2;

    }
}
