/*
 * Click handler that opens ScheduleDescribeH5Activity for one ScheduleAdapter row, passing that
 * row's questionnaire address as the describeUrl extra.
 */
package com.obdera.accmobile.adapter6;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.school.ui.ScheduleDescribeH5Activity;

class ScheduleDescribeClickListener implements View.OnClickListener {

    final ScheduleAdapter adapter;

    final int position;

    ScheduleDescribeClickListener(ScheduleAdapter scheduleAdapter, int position) {
        this.adapter = scheduleAdapter;
        // The position is fixed when the listener is built. It only matches the shown row if a new
        // listener is created each time the row is bound again.
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        Intent intent = new Intent(this.adapter.context, ScheduleDescribeH5Activity.class);
        intent.putExtra("describeUrl", this.adapter.scheduleList.get(this.position).getQuestionnaireAddress());
        this.adapter.context.startActivity(intent);
    }
}
