package com.obdera.accmobile.hlsplayer.activity;

import com.obdera.accmobile.player.CompletionCallback;
import com.obdera.accmobile.player.CoursePlayerController;

class RefreshCallback implements CompletionCallback {

    /**
     * Screen whose current video is handed back to the player.
     */
    final CoursePaperListActivity activity;

    RefreshCallback(CoursePaperListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFinished() {
        CoursePlayerController.getInstance().setCurrentVideo(CoursePlayerController.getInstance().getFirstVideo());
    }
}
