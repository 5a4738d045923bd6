/*
 * Loads the current courseware's video chapters from StudyRecordService into SubjectActivity, then
 * posts message 3001 so the handler acts on them; the post is skipped when messageHandler is null.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.jijiao.service.StudyRecordService;

class SubjectLoadRunnable implements Runnable {
    final SubjectActivity activity;

    SubjectLoadRunnable(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.videoChapters = StudyRecordService.getVideoChapters(this.activity.cware.getCwId());
        if(this.activity.messageHandler != null) {
            this.activity.messageHandler.sendEmptyMessage(3001);
        }
    }
}
