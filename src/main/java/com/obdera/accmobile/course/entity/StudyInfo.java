package com.obdera.accmobile.course.entity;

/**
 * 学习信息的实体类
 */
public class StudyInfo {

    // 科目已用考试周
    public String weekOfSubjectExam = "--";
    // 科目已用学习周
    public String weekOfSubjectTime = "--";
    // 科目学习进度
    public int studyProgress = -1;
    // 科目结束日期
    public String dayOfSubjectEnd = "--";

    // 用户在本科目的成绩
    public String score = "0";
    // 课程总学习时间
    public String userTotalTime = "--";
    // 用户学习科目结果信息
    public String userStudyResultRemark = "";

}
