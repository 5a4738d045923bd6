/*
 * Steps the agreement web view back through its history on each back tap; once the web view is
 * null or has no earlier page, it falls through to onBackPressed.
 */
package com.obdera.accmobile.coursenew.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

//网页能后退则返回上一页，否则退出
class AgreementWebBackClickListener implements View.OnClickListener {
    final AgreementH5Activity activity;

    AgreementWebBackClickListener(AgreementH5Activity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (activity.webView != null && activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.onBackPressed();
        }
    }
}
