/*
 * Click handler on a StudentAdapter row's status view that reads the position tag set at bind time
 * and passes it to the adapter's OnSignListener.
 */
package com.obdera.accmobile.adapter6;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SignButtonClickListener implements View.OnClickListener {

    final StudentAdapter adapter;

    SignButtonClickListener(StudentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        int pos = (Integer) v.getTag();
        adapter.listener.onSignClick(pos);
    }
}
