/*
 * Starts resuming a study-history record when its row is tapped. It asks
 * LastPositionResolver.resumeCware to resolve the courseware for the record's subject, then passes
 * the outcome to a callback chosen by the adapter's highClassMode.
 */
package com.obdera.accmobile.course.adapter2;

import android.content.Context;
import android.view.View;

import com.obdera.accmobile.course.studyview.LastPositionResolver;
import com.obdera.accmobile.hlsplayer.entity.LastPosition;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class HistoryItemClickListener implements View.OnClickListener {
    final CourseRecordAdapter adapter;
    final LastPosition position;

    HistoryItemClickListener(CourseRecordAdapter adapter, LastPosition position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        LastPositionResolver.CwareResultCallback callback;
        Context context;
        String productId;
        // Context and product id are taken the same way in both modes; only the callback differs,
        // HighClassPlayCallback or NormalPlayCallback.
        if (adapter.highClassMode) {
            context = adapter.context;
            productId = position.getEduSubjectID();
            callback = new HighClassPlayCallback(this);
        } else {
            context = adapter.context;
            productId = position.getEduSubjectID();
            callback = new NormalPlayCallback(this);
        }
        LastPositionResolver.resumeCware(context, productId, position, callback);
    }
}
