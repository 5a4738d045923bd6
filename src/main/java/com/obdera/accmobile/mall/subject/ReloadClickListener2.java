/*
 * Click listener that records the click and makes a MallSubjectTabFragment run requestData again.
 */
package com.obdera.accmobile.mall.subject;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ReloadClickListener2 implements View.OnClickListener {
    final MallSubjectTabFragment fragment;

    ReloadClickListener2(MallSubjectTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        this.fragment.requestData();
    }
}
