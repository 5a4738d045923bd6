package com.obdera.accmobile.newexam.doquestion.helper;

import com.obdera.accmobile.newexam.entity.doquesiton.UserAnswer;

/**
 * Reads the result code of a question on the answer card (the codes of {@link UserAnswer}).
 */
public class QuestionStatusUtil {

    /** A subjective answer given part of the marks. */
    public static final int HALF_CORRECT = 4;
    /** A question that takes no answer in this mode. */
    public static final int NOT_ANSWERABLE = 0;

    public static boolean isCorrect(int status) {
        return status == UserAnswer.RESULT_CORRECT;
    }

    public static boolean isWrong(int status) {
        return status == UserAnswer.RESULT_WRONG;
    }

    public static boolean isHalfCorrect(int status) {
        return status == HALF_CORRECT;
    }

    /** A subjective question that has an answer, not marked. */
    public static boolean isAnswered(int status) {
        return status == UserAnswer.HAVE_ANSWER;
    }

    public static boolean isUnanswered(int status) {
        return status == UserAnswer.NO_ANSWER;
    }

    public static boolean isNotAnswerable(int status) {
        return status == NOT_ANSWERABLE;
    }
}
