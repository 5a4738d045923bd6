/*
 * Handles a tap on the famous-teacher row's "more" label. It posts a TabFamousTeacherSelectEvent
 * carrying the result's tag description on the default EventBus, under the "famous_teacher_select"
 * tag, for subscribers registered to that tag.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.home.entity.HomeRecommentBean;
import com.obdera.accmobile.home.entity.TabFamousTeacherSelectEvent;
import com.obdera.accmobile.report.util.EmptyChecker;

import org.simple.eventbus.EventBus;

class FamousTeacherTagClickListener implements View.OnClickListener {
    final FamousTeacherHolder holder;
    final HomeRecommentBean.HomeRecommentResult result;

    FamousTeacherTagClickListener(FamousTeacherHolder holder, HomeRecommentBean.HomeRecommentResult result) {
        this.holder = holder;
        this.result = result;
    }

    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Without a tag description nothing is posted, but ClickTracker still records the click.
        if (!EmptyChecker.isEmpty(result.getTagDec())) {
            TabFamousTeacherSelectEvent selectEvent = new TabFamousTeacherSelectEvent();
            selectEvent.setTagDec(result.getTagDec());
            EventBus.getDefault().post(selectEvent, "famous_teacher_select");
        }
    }
}
