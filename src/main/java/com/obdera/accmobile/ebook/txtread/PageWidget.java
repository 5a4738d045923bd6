/*
 * Draws a page-turn view over two page bitmaps given through setBitmaps. It tracks a touch point,
 * the view corner nearest to it, and a Scroller that moves the touch point during an animation.
 * setTouchPosition picks the corner through updateDirection, and computeScroll copies scroller
 * positions into touchPoint and redraws until a stop condition aborts the scroller. The
 * constructor prepares the paint, a color filter, gradient shadows and bezier point fields, while
 * onDraw fills a grey background and draws currentPage at the origin.
 */
package com.obdera.accmobile.ebook.txtread;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.view.View;
import android.widget.Scroller;

import com.obdera.accmobile.ebook.entity.Settings;

public class PageWidget extends View
{

	public PageWidget(Context context, int viewWidth, int viewHeight)
	{
		super(context);

		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;

		// This is the length of the view's diagonal; for example, a 1080 by 1920 view gives about
		// 2203.
		diagonal = (float) Math.hypot(this.viewWidth, this.viewHeight);

		paint = new Paint();
		paint.setStyle(Style.FILL);

		initShadows();

		ColorMatrix cm = new ColorMatrix();
		// Each color channel becomes 0.55 of itself plus 80, and alpha becomes 0.2 of the source
		// alpha, so a filtered bitmap comes out paler and mostly transparent.
		float array[] = { 0.55f, 0, 0, 0, 80.0f, 0, 0.55f, 0, 0, 80.0f, 0, 0, 0.55f, 0, 80.0f, 0, 0, 0, 0.2f, 0 };
		cm.set(array);
		colorFilter = new ColorMatrixColorFilter(cm);

		matrix = new Matrix();
		scroller = new Scroller(getContext());

		// The touch point starts just off the origin rather than exactly at 0,0.
		touchPoint.x = 0.01f;
		touchPoint.y = 0.01f;
	}

	float diagonal;
	Bitmap currentPage = null;
	Bitmap nextPage = null;
	PointF touchPoint = new PointF();
	PointF bezierStart1 = new PointF();
	PointF bezierControl1 = new PointF();
	PointF bezierVertex1 = new PointF();
	PointF bezierStart2 = new PointF();
	PointF bezierControl2 = new PointF();
	PointF bezierVertex2 = new PointF();
	PointF cornerPoint = new PointF();
	PointF originPoint = new PointF();
	Paint paint;
	ColorMatrixColorFilter colorFilter;
	Matrix matrix;
	/**
	 * This buffer holds the nine values of a 3x3 Matrix, and only the last one, 1.0, is set in
	 * advance.
	 */
	float[] matrixValues = new float[] { 0, 0, 0, 0, 0, 0, 0, 0, 1.0f };
	int[] backColors;
	int[] frontColors;
	/** 背面左阴影的绘制对象 */
	GradientDrawable backShadowLeft;
	/** 背面右阴影的绘制对象 */
	GradientDrawable backShadowRight;
	/** 翻起页左阴影的绘制对象 */
	GradientDrawable frontShadowLeft;
	/** 翻起页右阴影的绘制对象 */
	GradientDrawable frontShadowRight;
	/** 翻起页上阴影的绘制对象 */
	GradientDrawable cornerShadowTop;
	/** 翻起页下阴影的绘制对象 */
	GradientDrawable cornerShadowBottom;
	/** 翻起页右阴影的绘制对象 */
	GradientDrawable cornerShadowRight;
	GradientDrawable cornerShadowLeft;
	Scroller scroller;
	private int viewWidth, viewHeight;
	/**
	 * After updateDirection runs, dirX and dirY hold the chosen corner: 0 or the view width, and 0
	 * or the view height. The starting value of 1 is neither.
	 */
	private int dirX = 1;
	private int dirY = 1;
	/** 翻起页是否是主对角线方向 */
	boolean cornerDiagonal;
	/**
	 * computeScroll multiplies this by Settings.density to end a leftward scroll that many pixels
	 * before its target.
	 */
	private int shadowWidth = 10;
	private Path leftPath = new Path();
	private Path rightPath = new Path();

	private void initShadows()
	{
		// The first color has zero alpha, so each back shadow fades from transparent to a partly
		// opaque dark grey.
		int[] backShadow = { 0x333333, 0xB0333333 };

		backShadowRight = new GradientDrawable(Orientation.RIGHT_LEFT, backShadow);
		backShadowRight.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		backShadowLeft = new GradientDrawable(Orientation.LEFT_RIGHT, backShadow);
		backShadowLeft.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		// front shadow
		frontColors = new int[] { 0xAA111111, 0x111111 };
		frontShadowRight = new GradientDrawable(Orientation.RIGHT_LEFT, frontColors);
		frontShadowRight.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		frontShadowLeft = new GradientDrawable(Orientation.LEFT_RIGHT, frontColors);
		frontShadowLeft.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		// corner
		backColors = new int[] { 0x40111111, 0x111111 };

		cornerShadowLeft = new GradientDrawable(Orientation.LEFT_RIGHT, backColors);
		cornerShadowLeft.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		cornerShadowRight = new GradientDrawable(Orientation.RIGHT_LEFT, backColors);
		cornerShadowRight.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		cornerShadowTop = new GradientDrawable(Orientation.TOP_BOTTOM, backColors);
		cornerShadowTop.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		cornerShadowBottom = new GradientDrawable(Orientation.BOTTOM_TOP, backColors);
		cornerShadowBottom.setGradientType(GradientDrawable.LINEAR_GRADIENT);
	}

	public void updateDirection(float width, float height)
	{
		// The half is found with integer division. In a 1080-wide view the halfway point is 540,
		// so a touch at x=540 gives dirX 0 and a touch at x=700 gives 1080.
		this.dirX = width <= this.viewWidth / 2 ? 0 : this.viewWidth;
		this.dirY = height <= this.viewHeight / 2 ? 0 : this.viewHeight;
		// cornerDiagonal is true for the bottom-left corner (0, height) and the top-right corner
		// (width, 0), and false for the other two.
		this.cornerDiagonal = this.dirX == 0 && this.dirY == this.viewHeight ? true : false;
		if ((this.dirX == this.viewWidth && this.dirY == 0))
			this.cornerDiagonal = true;
	}

	/**
	 * Records where a page turn starts: the touched point and the corner nearest to it.
	 */
	public void setTouchPosition(float x, float y)
	{
		// The corner is chosen from the new touch before touchPoint is updated.
		updateDirection(x, y);
		touchPoint.x = x;
		touchPoint.y = y;
	}

	/**
	 * Ends a page turn at once: any running scroll stops and the new page is drawn.
	 */
	public void finishAnimation()
	{
		stopScroll();
		postInvalidate();
	}

	public void setSize(int w, int h)
	{
		viewWidth = w;
		viewHeight = h;
	}

	public void setBitmaps(Bitmap bitmap, Bitmap bitmap2)
	{
		this.currentPage = bitmap;
		this.nextPage = bitmap2;
	}

	public boolean isLeftSide()
	{
		// dirX is 0 after any updateDirection call that falls on the left half.
		if (this.dirX <= 0)
			return true;
		return false;
	}

	public void stopScroll()
	{
		// Aborting the Scroller leaves it at its final position.
		if (!scroller.isFinished())
		{
			scroller.abortAnimation();
		}
	}

	@Override
	public void computeScroll()
	{
		super.computeScroll();
		if (scroller.computeScrollOffset())
		{
			// The animation stops short of its target. For a leftward finish (finalX < 0) it stops
			// once currX is within shadowWidth*density; for example, finalX -100 at density 2
			// aborts when currX <= -80. For a rightward finish it stops once currX reaches finalX
			// - 1, and a finalX of 0 never aborts early.
			if (scroller.getFinalX() < 0 && scroller.getFinalX() + shadowWidth * Settings.density >= scroller.getCurrX()
					|| scroller.getFinalX() > 0 && scroller.getFinalX() - 1 <= scroller.getCurrX())
				scroller.abortAnimation();
			else
			{
				this.touchPoint.x = scroller.getCurrX();
				this.touchPoint.y = scroller.getCurrY();
			}
			// A redraw is posted on every step, including the one that aborts, so the last frame
			// is drawn.
			postInvalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// Drawing a recycled bitmap throws, so nothing is drawn until both pages are set and still
		// usable.
		if (currentPage == null || nextPage == null || nextPage.isRecycled() || currentPage.isRecycled())
		{
			return;
		}

		// An opaque grey background fills the view beneath the page.
		canvas.drawColor(0xffaaaaaa);

		canvas.save();
		canvas.drawBitmap(currentPage, 0, 0, null);
		canvas.restore();

	}

}
