/*
 * Holds static screen metrics and scale factors that init fills from the display, plus helpers for
 * resources, dp conversion, thread checks and touch areas. init must run before pxToDp, dpToPx or
 * the scale fields are used, because density and the scales stay 0 until then. The resource
 * helpers go through the application context held by BaseVolleyApplication.
 */
package com.obdera.framework.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;

/**
 * 界面辅助类
 */
public abstract class UiUtil {

	public static String logTag = "UiUtil";

	// 是否显示调试信息
	public static boolean debugEnabled = true;

	// 屏幕空间尺寸
	public static int screenWidth;
	public static int screenHeight;

	// 分辨率自适应系数
	public static float scaleX;
	public static float scaleY;
	public static float widthScale;

	public static boolean isTablet;

	// 像素密度
	public static int densityDpi;
	public static float density;

	/**
	 * 初始化
	 */
	public static void init(Context context) {
		// 屏幕尺寸
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// some device check length is the long edges length...
		if (screenWidth > screenHeight) {
			int t = screenWidth;
			screenWidth = screenHeight;
			screenHeight = t;
		}

		// 像素密度
		density = context.getResources().getDisplayMetrics().density;
		densityDpi = context.getResources().getDisplayMetrics().densityDpi;
		// 辅助计算屏幕的尺寸
		double inches = Math.sqrt(screenWidth * screenWidth + screenHeight
				* screenHeight);
		// The pixel diagonal divided by 160 times density estimates inches: 1080x1920 at density 3
		// gives about 2203 px / 480 = 4.6, so a phone.
		inches = inches / (160 * density); // 实际尺寸

		if (inches > 6) {
			// 屏幕尺寸大于6寸(设备为平板)
			isTablet = true;
		} else {
			isTablet = false;
		}

		// Phones scale against 480x800 and tablets against 768x1024; the phone above gets scaleX
		// 1080/480 = 2.25 and scaleY 1920/800 = 2.4.
		if (isTablet) {
			// 适配平板比例
			scaleX = (float) screenWidth / (float) (768 * 1);
			scaleY = (float) screenHeight / (float) (1024 * 1);
		} else {
			// 适配手机比例
			scaleX = (float) screenWidth / (float) (480 * 1);
			scaleY = (float) screenHeight / (float) (800 * 1);
		}

		// Unlike scaleX, widthScale always divides by 480, even on tablets.
		widthScale = (float) screenWidth / (float) (480 * 1);

		logScreenInfo();
	}

	/**
	 * 获得应用资源
	 */
	public static Resources getResources() {
		return getAppContext().getResources();
	}

	/**
	 * 获得全局的应用上下文
	 */
	public static Context getAppContext() {
		return BaseVolleyApplication.context;
	}

	/**
	 * 输出屏幕信息
	 */
	public static void logScreenInfo() {
		if (!debugEnabled)
			return;

		String message = "screen_width=" + screenWidth;
		message += ",screen_height=" + screenHeight;
		message += ",density=" + density;
		message += ",density_dpi=" + densityDpi;
		message += ",scale_x=" + scaleX;
		message += ",scale_y=" + scaleY;

		message = "[" + message + "]";

		Logger.info(logTag, message);
	}

	/**
	 * 像素转为DP
	 */
	public static int pxToDp(int px) {
		// Adding 0.5 before the int cast rounds positive values to nearest: 11 px at density 3
		// gives 3.67 + 0.5 = 4.17, so 4.
		return (int) (px / density + 0.5f);
	}

	/**
	 * DP转为像素
	 */
	public static int dpToPx(int dp) {
		return (int) (dp * density + 0.5f);
	}

	/** Same as {@link #dpToPx(int)}. */
	public static int dip2px(int dp) {
		return dpToPx(dp);
	}

	/** Same as {@link #dpToPx(int)}. */
	public static int dp2px(int dp) {
		return dpToPx(dp);
	}

	/**
	 * 获得同步绘制资源
	 */
	public static Drawable getDrawable(int resId) {
		return getResources().getDrawable(resId);
	}

	/**
	 * 获得绘制资源(按当前主题)
	 */
	public static Drawable getDrawable2(int resId) {
		// Resources.getDrawable with a theme needs API level 21 or later.
		return getAppContext().getResources().getDrawable(resId, getAppContext().getTheme());
	}

	/**
	 * 检测线程是否是主线程
	 */
	public static boolean isMainThread() {
		// A thread without a Looper gets null from myLooper, so it counts as not the main thread.
		Looper looper = Looper.myLooper();
		if (looper != null && looper == Looper.getMainLooper())
			return true;
		return false;
	}

	/**
	 * 获得显示字符串
	 */
	public static String getString(int resId) {
		return getResources().getString(resId);
	}

	/** Same as {@link #getString(int)}. */
	public static String getString3(int resId) {
		return getString(resId);
	}

	/**
	 * 拓展控件响应区域
	 * 
	 * @param view
	 *            控件
	 * @param top
	 *            增加上宽度
	 * @param bottom
	 *            增加下宽度
	 * @param left
	 *            增加左宽度
	 * @param right
	 *            增加右宽度
	 */
	public static void expandTouchArea(final View view, final int top, final int bottom, final int left,
			final int right) {
		((View) view.getParent()).post(new TouchAreaExpander(view, top, bottom, left, right));
	}

	/**
	 * Sets the view's padding in pixels.
	 */
	public static void setPadding(View view, int left, int top, int right, int bottom) {
		if (view != null) {
			view.setPadding(left, top, right, bottom);
		}
	}
}
