/*
 * Back button for PhoneBindFragment: records the click with EventTracker, then forwards to the
 * hosting activity's onBackPressed.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FragmentBackClickListener implements View.OnClickListener {
    final PhoneBindFragment fragment;

    FragmentBackClickListener(PhoneBindFragment fragmentAccount) {
        this.fragment = fragmentAccount;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.fragment.getActivity().onBackPressed();
    }
}
