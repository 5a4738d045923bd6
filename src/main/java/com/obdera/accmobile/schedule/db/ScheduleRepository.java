/*
 * Reads cached schedule rows from the local schedule table and groups them by class date.
 * loadScheduleDates first lists the distinct class dates stored under one query date key;
 * loadSchedules then runs one query per class date and builds a ScheduleList for each day with
 * rows, in the shape that ScheduleListAdapter takes.
 */
package com.obdera.accmobile.schedule.db;

import android.database.Cursor;

import com.obdera.accmobile.school.entity.ScheduleList;
import com.obdera.accmobile.school.entity.gson.MonthSchedule;

import java.util.ArrayList;
import java.util.List;

/**
 * 课表数据操作
 */
public class ScheduleRepository {

    public static List<ScheduleList> loadSchedules(String queryDate) {
        // The date list is built from the same query key, so every day queried below belongs to
        // it.
        List<String> dateList = loadScheduleDates(queryDate);
        List<ScheduleList> data = new ArrayList<>();
        if (dateList != null) {
            Cursor cursor = null;
            try {
                for (int i = 0; i < dateList.size(); i++) {
                    ScheduleList scheduleList = new ScheduleList();
                    List<MonthSchedule.StudentScheduleListEntity> scheduleChildList = new ArrayList<>();
                    String scheduleDate = dateList.get(i);
                    scheduleList.setDate(scheduleDate);
                    // Rows must match both the class day and the query key, in the order of the
                    // two placeholders.
                    String[] selectParam = new String[]{scheduleDate, queryDate};
                    // The column order must match the getString indexes 0 to 15 below; sorting by
                    // _id keeps rows in the order they were inserted.
                    cursor = ScheduleDatabase.getInstance().rawQuery("select teacherID,courseID,"
                            + "class_room,classDate,ID,beginTime,className,isSuccess,endTime,teacherName,"
                            + "courseName,dateSign,questionnaireAddress,typeName,scheduleRoom,scheduleTypeID"
                            + " from schedule where classDate =? and date =?  order by classDate asc,_id asc", selectParam);
                    // Becomes true when any row of this day has dateSign "1".
                    boolean isSigned = false;
                    while (cursor.moveToNext()) {
                        MonthSchedule.StudentScheduleListEntity scheduleChild = new MonthSchedule.StudentScheduleListEntity();
                        scheduleChild.setTeacherID(cursor.getString(0));
                        scheduleChild.setCourseID(cursor.getString(1));
                        scheduleChild.setClass_room(cursor.getString(2));
                        scheduleChild.setClassDate(cursor.getString(3));
                        scheduleChild.setID(cursor.getString(4));
                        scheduleChild.setBeginTime(cursor.getString(5));
                        scheduleChild.setClassName(cursor.getString(6));
                        scheduleChild.setIsSuccess(cursor.getString(7));
                        scheduleChild.setEndTime(cursor.getString(8));
                        scheduleChild.setTeacherName(cursor.getString(9));
                        scheduleChild.setCourseName(cursor.getString(10));
                        scheduleChild.setDateSign(cursor.getString(11));
                        scheduleChild.setQuestionnaireAddress(cursor.getString(12));
                        scheduleChild.setTypeName(cursor.getString(13));
                        scheduleChild.setScheduleRoom(cursor.getString(14));
                        scheduleChild.setScheduleTypeID(cursor.getString(15));
                        scheduleChildList.add(scheduleChild);
                        if (null != scheduleChild.getDateSign() && scheduleChild.getDateSign().equals("1")) {
                            isSigned = true;
                        }
                    }
                    cursor.close();
                    // Days without rows are skipped, so group indexes count only days that have
                    // entries.
                    if (!scheduleChildList.isEmpty()) {
                        scheduleList.setStudentScheduleList(scheduleChildList);
                        if (isSigned) {
                            // data.size() taken before the add is the index this group gets; for
                            // example, with two days already added, a signed third day gets posLv
                            // "2".
                            scheduleList.setPosLv("" + data.size());
                        }
                        data.add(scheduleList);
                    }
                }
                if (cursor != null)
                    cursor.close();

            } catch (Exception e) {
                // An exception stops the loop, and the days gathered so far are still returned.
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * 从本地获取课程表的日期
     * @return 返回课程表的日期列表
     */
    public static List<String> loadScheduleDates(String date) {
        List<String> scheduleDates = new ArrayList<>();
        // Each class date appears once, sorted ascending as text, so the stored date strings
        // decide the order.
        Cursor cursor = ScheduleDatabase.getInstance().rawQuery("select distinct classDate  from "
                + "schedule where " + "date=? order by classDate asc", new String[]{date});
        while (cursor.moveToNext()) {
            scheduleDates.add(cursor.getString(0));
        }
        cursor.close();
        return scheduleDates;
    }




}
