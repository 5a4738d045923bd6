/*
 * Click handler on the record screen that logs the click and opens OldQuesRecordActivity for the
 * screen's current subject.
 */
package com.obdera.accmobile.newexam.ui.topfunction;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.newexam.ui.olddatadeal.OldQuesRecordActivity;

class OldRecordClickListener implements View.OnClickListener {
    final DoQuestionRecordActivity activity;

    OldRecordClickListener(DoQuestionRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        Intent intent = new Intent(this.activity.getApplicationContext(), OldQuesRecordActivity.class);
        // The extra key is spelled eduSubjectID, so the receiving activity must read that exact
        // key.
        intent.putExtra("eduSubjectID", this.activity.eduSubjectId);
        this.activity.startActivity(intent);
    }
}
