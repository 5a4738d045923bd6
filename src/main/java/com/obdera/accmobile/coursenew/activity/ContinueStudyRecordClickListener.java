package com.obdera.accmobile.coursenew.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

//点击跳转到续学记录
class ContinueStudyRecordClickListener implements View.OnClickListener {
    final ContinueStudy study;

    ContinueStudyRecordClickListener(ContinueStudy study) { this.study = study; }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Opens the continue study record screen with the study's context.
        ContinueStudyRecord.launch(study.context);
    }
}
