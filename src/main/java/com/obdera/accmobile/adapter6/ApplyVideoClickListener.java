/*
 * Handles taps on a lesson row's video area by reading the row's ApplyListEntity from the view tag
 * set in ApplyLessonAdapter.getView, then either forwarding it to the adapter's listener or
 * showing a toast.
 */
package com.obdera.accmobile.adapter6;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.school.entity.gson.NewApplyLesson.ApplyListEntity;
import com.obdera.framework.util.ToastUtils;

class ApplyVideoClickListener implements View.OnClickListener {
    final ApplyLessonAdapter adapter;

    ApplyVideoClickListener(ApplyLessonAdapter applyLessonAdapter) {
        this.adapter = applyLessonAdapter;
    }

    public void onClick(View v) {
        EventTracker.onClick(v);
        if (adapter.listener != null) {
            ApplyListEntity tag = (ApplyListEntity) v.getTag();
            // Video flag "1" means the video is not ready, so a toast is shown; any other value,
            // including null, reaches onVideoClick.
            if (!"1".equals(tag.getVideoFlag())) {
                adapter.listener.onVideoClick(tag);
            } else {
                ToastUtils.show(adapter.context, (CharSequence) "制作中");
            }
        }
    }
}
