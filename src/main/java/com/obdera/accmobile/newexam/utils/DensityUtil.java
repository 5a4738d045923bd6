/*
 * Static view helpers: one converts dp to pixels from the default display's density, and two
 * switch a screen into an error state on a LoadingIndicator, one hiding a title bar and the other
 * hiding a loading view.
 */
package com.obdera.accmobile.newexam.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.PageStateView;
import com.obdera.baseui.activity.views.TextTitleBar;

public class DensityUtil {
    public static float dpToPx(Context context, float dp) {
        Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);
        // Divides by 160, Android's baseline dpi, so 10 dp on a 480 dpi display gives 10 * 480 /
        // 160 = 30 px.
        return dp * outMetrics.densityDpi / 160.0f;
    }

    /**
     * Hides the title bar and shows the error view with the given string resource. showButton sets
     * whether the right button is visible. The title bar stays hidden until other code shows it.
     */
    public static void switchView(TextTitleBar titleBar,
                                  LoadingIndicator errorView,
                                  int errorStrId, boolean showButton) {
        /*隐藏导航栏*/
        titleBar.hideView();
        /*显示错误条*/
        errorView.showView();
        errorView.setTitleResource(errorStrId);

        errorView.setRightButtonVisible(showButton);

    }

    /**
     * Hides the loading view and shows the state view with the given message; showButton sets
     * whether its right (retry) button is visible.
     */
    public static void showErrorState(PageStateView loadingView,
                                      LoadingIndicator statusView,
                                      int errorStrId, boolean showButton) {
        loadingView.hideView();
        statusView.showView();
        statusView.setTitleResource(errorStrId);
        statusView.setRightButtonVisible(showButton);
    }
}
