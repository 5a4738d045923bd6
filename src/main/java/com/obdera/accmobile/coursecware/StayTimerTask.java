/*
 * Timer task that adds one to StudyTabFragment's stayedSeconds on each run, on the Timer's own
 * thread.
 */
package com.obdera.accmobile.coursecware;

import java.util.TimerTask;

class StayTimerTask extends TimerTask {
    @Override
    public void run() {
        ++fragment.stayedSeconds;
    }

    final StudyTabFragment fragment;

    StayTimerTask(StudyTabFragment fragment) {
        this.fragment = fragment;
    }
}
