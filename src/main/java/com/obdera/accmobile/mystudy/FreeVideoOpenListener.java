/*
 * Opens FreePlayerActivity for a free video chosen in FreeVideoAdapter. The video's title, URL,
 * brief and summary go in as extras, along with the player's default mode under "from". The
 * activity is started from the context field of the CourseHolder given to the constructor.
 */
package com.obdera.accmobile.mystudy;

import android.content.Intent;

import com.obdera.accmobile.course.adapter2.FreeVideoAdapter;
import com.obdera.accmobile.coursenew.entity.FreeVideo;
import com.obdera.accmobile.newplayer.video.free.FreePlayerActivity;

class FreeVideoOpenListener implements FreeVideoAdapter.FreeVideoSelectListener {
    final CourseHolder courseHolder;
    FreeVideoOpenListener(CourseHolder holder) {
        courseHolder = holder;
    }
    @Override
    public void onVideoSelect(FreeVideo video) {
        Intent intent = new Intent(courseHolder.context,
                FreePlayerActivity.class);
        intent.putExtra("title", video.getTitle());
        intent.putExtra("url", video.getUrl());
        intent.putExtra("brief", video.getBrief());
        intent.putExtra("summary", video.getSummary());
        intent.putExtra("from", FreePlayerActivity.defaultMode);
        courseHolder.context.startActivity(intent);
    }
}
