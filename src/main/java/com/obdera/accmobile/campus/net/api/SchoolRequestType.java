package com.obdera.accmobile.campus.net.api;

import com.obdera.accmobile.school.url.SchoolApi;

/**
 * The score-entry requests of the face-to-face class, by the names score entry uses (see
 * {@link SchoolApi}).
 */
public class SchoolRequestType {

    public static final SchoolApi SCHOOL_SAVE_SCORE = SchoolApi.SCHOOL_SAVE_SCORE;
    public static final SchoolApi SCHOOL_GET_ISSUE_PAPER = SchoolApi.SCHOOL_GET_ISSUE_PAPER;
    public static final SchoolApi SCHOOL_GET_TEST_PAPER = SchoolApi.SCHOOL_GET_TEST_PAPER;
    public static final SchoolApi SCHOOL_GET_PAPER_INFOR = SchoolApi.SCHOOL_GET_PAPER_INFOR;
    public static final SchoolApi SCHOOL_GET_STUDENT_BY_TEACHER = SchoolApi.SCHOOL_GET_STUDENT_BY_TEACHER;
}
