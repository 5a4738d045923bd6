/*
 * Declares the screen calls the presenter makes: show progress, show the current point title, and
 * play a video.
 */
package com.obdera.accmobile.newplayer.video;

import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.newplayer.base.BaseView;

public interface CourseWareView extends BaseView {

    void showPlayProgress(int progress);

    void showPointTitle(String currentPositionTitle);

    void setPlay(Video video);
}
