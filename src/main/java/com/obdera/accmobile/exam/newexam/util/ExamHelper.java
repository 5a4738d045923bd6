package com.obdera.accmobile.exam.newexam.util;

/**
 * What the question screen (DoQuestionActivity) is opened for, read from its "cmd" extra: 0 a
 * paper taken as an exam (the paper list and "continue exam"), 1 a submitted paper viewed again,
 * 5 and 6 the wrong-question book by subject and by point, 7 and 8 the favourites by subject and
 * by point, 9 self-built practice, 10 a point test.
 */
public class ExamHelper {

    /** A paper taken as an exam, which is submitted and counts against its attempts. */
    public static boolean isTest(int cmd) {
        return cmd == 0;
    }

    /** An exam whose answers are kept as a record when the user leaves, to be continued later. */
    public static boolean isRecordCmd(int cmd) {
        return cmd == 0;
    }

    /** The wrong-question book, whole subject (5) or one point (6). */
    public static boolean isErrorStoreCmd(int cmd) {
        return cmd == 5 || cmd == 6;
    }

    /** The favourites, whole subject (7) or one point (8). */
    public static boolean isCollectCmd(int cmd) {
        return cmd == 7 || cmd == 8;
    }

    /** The wrong-question book or the favourites, where questions can be removed in a batch. */
    public static boolean isBatchDelete(int cmd) {
        return isErrorStoreCmd(cmd) || isCollectCmd(cmd);
    }
}
