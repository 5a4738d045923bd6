package com.obdera.webcast.vo;

import java.io.Serializable;

/**
 * A classroom question the teacher puts, or a student's answer to it: id, type (1 single choice,
 * 2 multiple choice, 3 true/false, 4 subjective), content, options, answers and who it belongs to.
 */
public class QuestionVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Option letters, by option index. */
    public static final String[] OPTIONTITLE = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J"};

    /** Label pairs of a true/false question ("yes/no" forms), chosen by the index in option[0]. */
    public static final String[] OPTIONLIST = {"对/错", "是/否", "正确/错误", "Yes/No"};

    public String questionId;
    public int questionType;
    public String questionContent;
    public String[] option;
    public String[] answer;
    public String label;
    public String courseCode;
    public String courseName;
    public String teacherName;
    public String studentName;
}
