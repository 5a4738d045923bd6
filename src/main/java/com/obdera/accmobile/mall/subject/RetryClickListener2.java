/*
 * Records the tapped view and asks the MallSubjectTabFragment to repeat requestData.
 */
package com.obdera.accmobile.mall.subject;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RetryClickListener2 implements View.OnClickListener {
    final MallSubjectTabFragment fragment;

    RetryClickListener2(MallSubjectTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        this.fragment.requestData();
    }
}
