/*
 * Click handler for MyDouble11Activity that records the click through EventTracker and then
 * reloads the page by calling the activity's initData.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class MyDouble11ClickListener implements View.OnClickListener {
    final MyDouble11Activity activity;

    MyDouble11ClickListener(MyDouble11Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

		EventTracker.onClick(v);

        activity.initData();
    }
}
