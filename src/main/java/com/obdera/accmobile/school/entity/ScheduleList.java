/*
 * Groups a date string and a posLv string with the list of MonthSchedule.StudentScheduleListEntity
 * items for that entry. The class only stores and returns these values and does no checking.
 */
package com.obdera.accmobile.school.entity;

import com.obdera.accmobile.school.entity.gson.MonthSchedule;

import java.util.List;

public class ScheduleList {

    private String date;
    private String posLv;
    /**
     * The getter and setter pass this list by reference, so changes made to it are seen by every
     * holder of it.
     */
    private List<MonthSchedule.StudentScheduleListEntity> studentScheduleList;

    public String getDate(){
        return date;
    }

    public String getPosLv(){
        return posLv;
    }

    public List<MonthSchedule.StudentScheduleListEntity> getStudentScheduleList(){
        return studentScheduleList;
    }

    public void setDate(String date){
        this.date = date;
    }

    public void setPosLv(String posLv){
        this.posLv = posLv;
    }

    public void setStudentScheduleList(List<MonthSchedule.StudentScheduleListEntity> studentScheduleList){
        this.studentScheduleList = studentScheduleList;
    }
}
