package com.obdera.accmobile.hlsplayer.activity;

import com.obdera.accmobile.player.CompletionCallback;
import com.obdera.accmobile.player.CoursePlayerController;

class RefreshCallback implements CompletionCallback {

    /**
     * Screen that shows its chapters by its own rule once the course has loaded.
     */
    final CoursePaperListActivity activity;

    RefreshCallback(CoursePaperListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFinished() {
        CoursePlayerController.getInstance().setCurrentVideo(CoursePlayerController.getInstance().getFirstVideo());
        activity.loadCallback.onFinished();
    }
}
