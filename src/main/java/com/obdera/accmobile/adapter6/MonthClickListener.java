/*
 * Carries one month cell's entity and position from MonthAdapter's bind to the adapter's
 * MonthSelectListener when the cell is tapped.
 */
package com.obdera.accmobile.adapter6;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.school.entity.gson.RecordDateEntity.DateEntity.MonthEntity;

class MonthClickListener implements View.OnClickListener {
    final MonthAdapter owner;
    final MonthEntity monthEntity;
    final int position;

    MonthClickListener(MonthAdapter monthAdapter, MonthEntity monthEntity, int position) {
        this.owner = monthAdapter;
        this.monthEntity =  monthEntity;
        this.position = position;
    }

    public void onClick(View v) {
        EventTracker.onClick(v);
        // The listener is read at click time, not at bind time, so a listener set later still
        // receives taps.
        if (owner.listener != null) {
            owner.listener.onMonthClick(monthEntity, position);
        }
    }
}
