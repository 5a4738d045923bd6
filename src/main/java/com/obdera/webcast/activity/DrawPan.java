/*
 * A view that paints whiteboard strokes and text into an off-screen bitmap and copies that bitmap
 * to the screen in onDraw. init builds the bitmap, its canvas and the shared Paint once a positive
 * width is known from onSizeChanged or setWH. Before that, drawing calls only record colour and
 * width and drop the shape. A stroke runs setDrawVO, updatePaint, setPaintType, then setPath, so
 * the eraser or translucency from setPaintType overrides what updatePaint just applied.
 */
package com.obdera.webcast.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.obdera.webcast.vo.DrawPathVO;
import com.obdera.webcast.vo.DrawTextVO;

import java.util.ArrayList;

public class DrawPan extends View {
	
	private Paint paint;
	private Canvas canvas;
	private Path path;
	private Paint BitmapPaint;
	private Canvas cacheCanvas;
	private Bitmap cacheBitmap;
	private Boolean inited = false;
	
	/**
	 * Static, so style and stroke width are shared by every DrawPan instance, and a stroke on one
	 * view sets them for all.
	 */
	private static Style paintStyle = Style.STROKE;
	private int paintColor = Color.RED;
	private static int paintWidth = 3;
	
	private float sclaleW;
	private float sclaleH;
	private int width = 0;
	private int height = 0;
	/**
	 * Codes compared with DrawPathVO.paintType: pencil, translucent marker and eraser.
	 */
	private static String PENCIL = "1";
	private static String MAGIC = "2";
	private static String EARSE = "3";
	
	/**
	 * Divides by a scale chosen from the system density. High density (240 dpi) gives 240/160 =
	 * 1.5, so 300 becomes 200. Low density uses the display density factor. Default, extra-high
	 * and all other densities leave the value unchanged.
	 */
	private float px2dip(float pxValue) {
        float scale = 1;
        int density = (int)Resources.getSystem().getDisplayMetrics().densityDpi;
        switch (density) {
            case DisplayMetrics.DENSITY_HIGH:
                scale = (float)density / DisplayMetrics.DENSITY_DEFAULT;
                break;
            case DisplayMetrics.DENSITY_DEFAULT:
                break;
            case DisplayMetrics.DENSITY_LOW:
                DisplayMetrics dm = getResources().getDisplayMetrics();
                scale = dm.density;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                break;
        }
        return pxValue/scale;
    }

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
	    height = h;
	}
	public DrawPan(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public DrawPan(Context context) {
		super(context);
		bmOptions = new BitmapFactory.Options();
		bmOptions.inJustDecodeBounds = false;
		bmOptions.inPreferredConfig=Bitmap.Config.RGB_565 ;
		 bmOptions.inPurgeable = true;
		 bmOptions.inInputShareable = true;
		 bmOptions.inDither=false;
		 bmOptions.inPurgeable=true;
		 bmOptions.inTempStorage=new byte[12 * 1024];
	}
	
	/**
	 * Leaves inited false while the width is unknown, so the next updatePaint retries.
	 */
	private void init() {
		if (width <= 0) {
			return;
		}
		cacheBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888); 
		cacheCanvas = new Canvas(cacheBitmap);
		
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        
        path = new Path();
        BitmapPaint = new Paint();
        
        inited = true;
	}
    /**
     * Adds half a pixel but keeps the fraction: at density 2.0, 10 dp gives 20.5.
     */
    private float calculateDpToPx(int dp) {
        return (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
    
    public void setDrawTextArr(ArrayList<DrawTextVO> drawTextArr) {
    	for(int i = 0 ; i < drawTextArr.size() ; i ++) {
    		DrawTextVO drawTextItem = drawTextArr.get(i);
    		this.setDrawText(drawTextItem);
    	}
    }
    
    public void setDrawText(DrawTextVO drawText) {
    	paintColor = drawText.color;
    	// Forces full opacity, so 0x00FF0000 is drawn as opaque red 0xFFFF0000.
    	paintColor = paintColor | 0xff000000;
	    TextPaint textPaint = new TextPaint();
	    textPaint.setARGB(0xff, 0, 0, 0);
	    textPaint.setColor(paintColor);
	    textPaint.setTextSize(drawText.fontSize);
	    textPaint.setAntiAlias(true);
	    float baseXiche = calculateDpToPx(10);
	    // Runs before the inited check because it is what triggers init; if there is no size yet,
	    // the text is dropped.
	    updatePaint();
	    if (!inited) {
	    	return;
	    }
	    Canvas textCanvas = new Canvas(cacheBitmap);
	    // new StaticLayout ， textpaint 和 pos 很关键
	    StaticLayout myStaticLayout = new StaticLayout(drawText.text , textPaint , (int)(drawText.textWidth) + 5 , Alignment.ALIGN_NORMAL , 1.0F , 0.0F , false);
	    // Lines wrap at textWidth + 5 pixels, and the layout is drawn with its top-left at posX
	    // and 10 dp below posY on the cache bitmap.
	    textCanvas.translate(drawText.posX , drawText.posY + baseXiche);
	    myStaticLayout.draw(textCanvas);
	    invalidate();
    }
    
    public void setDrawInfo(ArrayList<DrawPathVO> drawPathArr) {
    	for(int i = 0 ; i < drawPathArr.size() ; i ++) {
    		DrawPathVO drawPathItem = drawPathArr.get(i);
    		this.setDrawVO(drawPathItem);
    	}
    }
    
    public void setDrawVO(DrawPathVO item) {
    	paintColor = item.color;
    	paintWidth = item.lineSize;
    	updatePaint();
    	if (!inited) {
    		return;
    	}
    	setPaintType(item);
    	setPath(item.path);
    }
    
    private void setPaintType(DrawPathVO pathVO){

    	// Clears any eraser mode left by an earlier stroke. The alpha and triple width set below
    	// last only until the next updatePaint, which restores full-alpha colour and the shared
    	// width.
    	paint.setXfermode(null);
		if(pathVO.paintType.equals(this.MAGIC)){
			paintStyle = Style.STROKE;
			paint.setAlpha(0x77);
		}else if(pathVO.paintType.equals(this.PENCIL)){
			paintStyle = Style.STROKE;
		}else if(pathVO.paintType.equals(EARSE)){
	        paint.setColor(Color.BLACK);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
			// DST_OUT clears cache pixels under the stroke; a line size of 4 erases a band 12
			// wide.
			paint.setStrokeWidth(pathVO.lineSize*3);
		}
    	
    }
    
    public void setWH(int w, int h) {
    	width = w;
    	height = h;
    }
    
    private void updatePaint() {
    	if (!inited) {
    		init();
    	}
    	
		paintColor |= 0xff000000;
		if (paint == null) {
			init();
		}
		if (paint == null) {
			return;
		}
		paint.setColor(paintColor);

		paint.setStyle(paintStyle);

		paint.setStrokeWidth(paintWidth);
    }
    
    public void ondestroy() {
    	if (cacheCanvas != null) {
    		cacheCanvas = null;
    	}
     	if (cacheBitmap != null) {
     		cacheBitmap.recycle();
     		cacheBitmap = null;
    	}
    }
    
    /**
     * points holds x,y pixel pairs, each scaled by px2dip, and a trailing unpaired value is
     * skipped. The array must be empty or hold at least two values, and cacheCanvas must already
     * exist, as setDrawVO ensures. The path is reset after drawing into the cache, so the live
     * drawPath in onDraw adds nothing.
     */
    public void setPath(float[] points) {
    	if (points.length == 0) {
    		return;
    	}
    	
    	path.moveTo(px2dip(points[0]), px2dip(points[1]));

    	for (int i = 2; i < points.length; i+=2) {
    		if (i+1 < points.length) {
    			path.lineTo(px2dip(points[i]), px2dip(points[i+1]));
    		}
    	}
    	cacheCanvas.drawPath(path, paint);
    	path.reset();
    	invalidate();
    }
    
	private BitmapFactory.Options bmOptions;
	 
    /**
     * Acts only once onDraw has stored a canvas. It then discards all strokes by swapping in a new
     * blank bitmap of the current width and height.
     */
    public void clearScreen() {
    	if (canvas != null) {
        	{
        		Paint debugpaint = new Paint();
            	debugpaint.setColor(0xffffffff);
        	}
    
        	path.reset();
        	cacheBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888); 
    		cacheCanvas = new Canvas(cacheBitmap);
    		
        	invalidate();
    	}
    }
    
 
    
	@Override
	protected void onDraw(Canvas canvas) {
		if (!inited) {
			return;
		}
		
		this.canvas = canvas;
		BitmapPaint = new Paint();
		if (cacheBitmap == null) {
			cacheBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888); 
		}
		
		canvas.drawBitmap(cacheBitmap, 0, 0, BitmapPaint);
		canvas.drawPath(path, paint);

	}
}
