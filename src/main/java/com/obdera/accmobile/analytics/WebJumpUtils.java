/*
 * Starts WebJumpAppWebActivity from the given context, with no extras.
 */
package com.obdera.accmobile.analytics;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.app.ui.WebJumpAppWebActivity;

/**
 * 打开WebJumpAppWebActivity
 *
 */
public class WebJumpUtils {

    public static void openWebJumpActivity(Context mContext) {
        // No new-task flag is added, so callers pass an Activity context.
        Intent intent = new Intent(mContext, WebJumpAppWebActivity.class);
        mContext.startActivity(intent);
    }  
    
}
