/*
 * Row-click handler for QuestionListFragment's point-test list. It logs the click, takes the item
 * at the tapped position and hands it to the fragment, which opens the question screen.
 */
package com.obdera.accmobile.note.ui;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.hlsplayer.pointtest.PointTest;

class PointItemClickListener implements AdapterView.OnItemClickListener {
    final QuestionListFragment fragment;

PointItemClickListener(QuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        // The cast assumes the adapter's items are PointTest objects, as in the list that
        // QuestionListFragment.initView gives it.
        PointTest pointTest = (PointTest)parent.getItemAtPosition(position);
        QuestionListFragment.openQuestionStatic(this.fragment, pointTest);
    }

}
