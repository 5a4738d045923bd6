package com.obdera.accmobile.school.db;

import com.obdera.accmobile.schedule.db.ScheduleRepository;
import com.obdera.accmobile.school.entity.ScheduleList;

import java.util.List;

/**
 * The timetable kept on the phone, read for the timetable screen (see {@link ScheduleRepository}).
 */
public class ScheduleStore {

    /**
     * The stored days of the month queryDate names, one ScheduleList a day, earliest first.
     */
    public static List<ScheduleList> getSchedulesByDate(String queryDate) {
        return ScheduleRepository.loadSchedules(queryDate);
    }
}
