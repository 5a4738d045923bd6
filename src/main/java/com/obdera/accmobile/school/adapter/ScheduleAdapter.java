package com.obdera.accmobile.school.adapter;

import android.content.Context;

import com.obdera.accmobile.adapter6.ScheduleListAdapter;
import com.obdera.accmobile.school.entity.ScheduleList;

import java.util.List;

/**
 * The day-by-day timetable of the face-to-face class: {@link ScheduleListAdapter} with the setters
 * the timetable screen uses.
 */
public class ScheduleAdapter extends ScheduleListAdapter {

    public ScheduleAdapter(Context context) {
        super(context);
    }

    public void setList(List<ScheduleList> list) {
        setScheduleList(list);
    }

    /**
     * Sign-in buttons are shown only when the user's phone is bound.
     */
    public void setPhoneBound(boolean phoneBound) {
        setSignMode(phoneBound);
    }
}
