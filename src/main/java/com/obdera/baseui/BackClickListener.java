/*
 * Back-button click handler that finishes the activity when ExitTimerUtils.shouldFinish returns
 * true. Otherwise it steps back in the WebView history, finishing only when there is no earlier
 * page.
 */
package com.obdera.baseui;

import android.view.View;

import com.obdera.framework.util.ExitTimerUtils;

class BackClickListener implements View.OnClickListener {
    final BaseWebActivity activity;

    BackClickListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This check runs first, so a true result finishes the activity even when the history
        // still has pages.
        if(ExitTimerUtils.shouldFinish()){
            activity.finish();
            return;
        }

        if(activity.webView.canGoBack()){
            activity.webView.goBack();//返回上一页面
        }else{
            activity.finish();
        }
    }
}
