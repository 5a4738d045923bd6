/*
 * Maps a question type ID string to its Chinese display name. IDs 1 to 4 each have their own name,
 * and any other number or unparsable text keeps the default name set first.
 */
package com.obdera.accmobile.newexam.utils;

public class QuestionTypeUtils {
    public static String getQuestionTypeName(String questionTypeID) {
        String questionTypeName = "综合题";
        try {
            // parseInt throws NumberFormatException on null or non-numeric input such as "abc"; it
            // is caught, so the default is returned. An ID such as 7 matches no case and also
            // keeps the default.
            switch (Integer.parseInt(questionTypeID)) {
                case 1:
                    questionTypeName = "单项选择题";
                    break;
                case 2:
                    questionTypeName = "多项选择题";
                    break;
                case 3:
                    questionTypeName = "判断题";
                    break;
                case 4:
                    questionTypeName = "简答题";
                    break;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return questionTypeName;
    }

}
