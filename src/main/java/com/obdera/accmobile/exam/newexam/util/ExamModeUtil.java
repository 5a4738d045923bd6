/*
 * Classifies question type codes: 0 is single choice and objective, 2 to 4 objective, 5 to 8
 * compound, of which 5 and 6 are groups and 7 and 8 subjective; 1 matches none.
 */
package com.obdera.accmobile.exam.newexam.util;

public class ExamModeUtil {

    public static boolean isSingleChoice(int questionType) {
        return questionType == 0;
    }

    public static boolean isCompound(int questionType) {
        return (questionType >= 5 && questionType <= 8);
    }

    public static boolean isGroup(int questionType) {
        return questionType == 5 || questionType == 6;
    }

    public static boolean isSubjective(int questionType) {
        return (questionType == 7) || (questionType == 8);
    }

    public static boolean isObjective(int questionType) {
        return questionType == 0 || questionType == 2 || questionType == 3 || questionType == 4;
    }
}
