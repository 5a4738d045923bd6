/*
 * Forwards ExamUI's play event to the launcher's listener, read at call time, which bindActivity
 * maps to pausePlayback; a null listener does nothing.
 */
package com.obdera.accmobile.jijiao.player.listener;

import com.obdera.accmobile.jijiao.player.ExamUI;

class StartPlayerAdapter implements ExamUI.OnStartPlayerListener {
    final PlaybackCallbacks launcher;

    StartPlayerAdapter(PlaybackCallbacks launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onPlay() {
        if (this.launcher.listener != null) {
            this.launcher.listener.onStart();
        }
    }
}
