package app.question.view;

import android.content.Context;

public class ScreenUtil {
	
	/**
	 * Returns pixels, not dp, for the current orientation.
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
