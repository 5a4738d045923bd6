/*
 * Forwards ExamUI's back-play event to the launcher's listener, read at call time, which
 * bindActivity maps to resumePlayback; a null listener does nothing.
 */
package com.obdera.accmobile.jijiao.player.listener;

import com.obdera.accmobile.jijiao.player.ExamUI;

class StartBackPlayerAdapter implements ExamUI.OnStartBackPlayerListener {
    final PlaybackCallbacks launcher;

    StartBackPlayerAdapter(PlaybackCallbacks launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onBackPlay() {
        if (this.launcher.listener != null) {
            this.launcher.listener.onBack();
        }
    }
}
