/*
 * Item click handler on the rank list that only logs the click with the tracker, passing this
 * listener, the list, the row view, its position and its id; selecting a row does nothing else.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class MyRankItemClickListener implements AdapterView.OnItemClickListener {

    final MyRankActivity activity;

    MyRankItemClickListener(MyRankActivity myRankActivity) {
        activity = myRankActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        EventTracker.logItemClick(this, adapterView, view, position, id);
    }

}
