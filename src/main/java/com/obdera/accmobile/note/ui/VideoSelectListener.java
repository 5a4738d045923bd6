/*
 * Adapter click callback for the chapter list: hands the video to onVideoClicked, then, for
 * non-null videos only, records an analytics click using the video name and the fragment's title.
 */
package com.obdera.accmobile.note.ui;

import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.player.ResultCallback;

class VideoSelectListener implements ResultCallback<Video> {
    final ChapterListFragment chapterList;

    VideoSelectListener(ChapterListFragment chapterList) {
        this.chapterList = chapterList;
    }

    @Override
    public void onResult(Video data) {
        chapterList.onVideoClicked(data);
        if (data != null) {
            chapterList.trackButtonClick(data.getVideoName(), chapterList.title);
        }
    }
}
