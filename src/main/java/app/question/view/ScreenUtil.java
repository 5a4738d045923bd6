package app.question.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtil {
	
	/**
	 * Returns pixels, not dp, for the current orientation.
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Width in pixels; with real true, the whole display including system bars.
	 */
	public static int getScreenWidth(Context context, boolean real) {
		if (real) {
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			if (wm != null) {
				DisplayMetrics metrics = new DisplayMetrics();
				wm.getDefaultDisplay().getRealMetrics(metrics);
				return metrics.widthPixels;
			}
		}
		return getScreenWidth(context);
	}

	/**
	 * Returns pixels for the current orientation.
	 */
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** Screen size in pixels as last read by initScreenSize (portrait: width is the short side). */
	public static int screenWidth;
	public static int screenHeight;

	/**
	 * Reads the screen size into screenWidth and screenHeight, short side first.
	 */
	public static void initScreenSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
		screenHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
	}

	/**
	 * Height of a 16:9 video that fills the short side of the screen, in pixels.
	 */
	public static int getVideoHeight(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return Math.min(metrics.widthPixels, metrics.heightPixels) * 9 / 16;
	}

	/**
	 * Height of the small (portrait) player: the 16:9 video height.
	 */
	public static int getPlayerHeight(Context context) {
		return getVideoHeight(context);
	}

	/**
	 * Whether the device is in portrait orientation now.
	 */
	public static boolean isPortrait() {
		return Resources.getSystem().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
	}
}
