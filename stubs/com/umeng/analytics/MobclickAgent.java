// Stand-in for the UMeng analytics SDK's MobclickAgent.
package com.umeng.analytics;

import android.content.Context;

/**
 * Page and session statistics. Nothing is recorded or sent.
 */
public class MobclickAgent {

    /** A page became visible. */
    public static void onPageStart(String pageName) {
    }

    /** A page was left. */
    public static void onPageEnd(String pageName) {
    }

    /** A screen was resumed. */
    public static void onResume(Context context) {
    }

    /** A screen was paused. */
    public static void onPause(Context context) {
    }
}
