/*
 * Opens the agreement page from the course detail screen, passing the URL given at construction.
 */
package com.obdera.accmobile.coursenew.activity;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.AutoTrackHelper;

/**
 * 选课页面的点击跳转同意协议点击的监听器 <br/>
 *
 */

class AgreementClickListener implements View.OnClickListener {
    final CourseDetailActivity activity;
    final String agreementUrl;

    AgreementClickListener(CourseDetailActivity activity, String agreementUrl) {
        this.activity = activity;
        this.agreementUrl = agreementUrl;
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.onClick(v);
        Intent i = new Intent(activity, AgreementH5Activity.class).putExtra("agreement_url", agreementUrl);
        // The URL travels under the "agreement_url" key that AgreementH5Activity reads back, and
        // request code 200 is what the detail activity's result handling must match.
        activity.startActivityForResult(i, 200);
    }
}
