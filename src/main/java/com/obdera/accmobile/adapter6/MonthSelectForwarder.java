/*
 * Turns a month tap into a change of the shared RecordDateAdapter.selectedDate, then refreshes the
 * year list and tells the date listener.
 */
package com.obdera.accmobile.adapter6;

import com.obdera.accmobile.school.entity.gson.RecordDateEntity.DateEntity.MonthEntity;

class MonthSelectForwarder implements MonthAdapter.MonthSelectListener {
    final RecordDateAdapter owner;

    MonthSelectForwarder(RecordDateAdapter recordDateAdapter) {
        this.owner = recordDateAdapter;
    }

    @Override
    public void onMonthClick(MonthEntity monthEntity, int position) {

        RecordDateAdapter.selectedDate.setMonth(monthEntity.getMonthTime());
        RecordDateAdapter.selectedDate.setYear(monthEntity.getYearTime());
        // The refresh rebinds every year row, which builds new MonthAdapters, so the highlight
        // moves to the tapped month in every year.
        owner.notifyDataSetChanged();
        if (owner.listener != null) {
            owner.listener.onMonthChanged();
        }
    }

}
