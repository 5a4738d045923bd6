package com.obdera.accmobile.newexam.doquestion;

/**
 * Checks on the command value that tells where the questions come from.
 */
public class QuestionSourceUtil {

    /**
     * The order of the case labels does not matter; only membership counts.
     */
    public static boolean isCmd7To10(int cmd) {
        switch (cmd) {
            case 7:
            case 8:
            case 10:
            case 9:
                return true;
        }
        return false;
    }

    /**
     * Same set as isCmd7To10 plus 21.
     */
    public static boolean isCmd7To10Or21(int cmd) {
        switch (cmd) {
            case 7:
            case 8:
            case 10:
            case 9:
            case 21:
                return true;
        }
        return false;
    }

    /**
     * Whether the current question may be removed from the wrong-question list.
     */
    public static boolean canDeleteWrong(int cmd) {
        // Same set as isCmd11Or13; changing one does not change the other.
        switch (cmd) {
            case 11:
            case 13:
                return true;
        }
        return false;
    }

    /**
     * Same set as isCmdElevenToFourteen; keep the two in step when editing.
     */
    public static boolean isCmd11To14(int cmd) {
        switch (cmd) {
            case 11:
            case 12:
            case 13:
            case 14:
                return true;
        }
        return false;
    }

    public static boolean isCmd11Or12(int cmd) {
        switch (cmd) {
            case 11:
            case 12:
                return true;
        }
        return false;
    }

    /**
     * Same set as isCmd11Or12.
     */
    public static boolean isCmdElevenOrTwelve(int cmd) {
        switch (cmd) {
            case 11:
            case 12:
                return true;
        }
        return false;
    }

    public static boolean isCmd11Or12Or22(int cmd) {
        switch (cmd) {
            case 11:
            case 12:
            case 22:
                return true;
        }
        return false;
    }

    public static boolean isCmd13Or14(int cmd) {
        switch (cmd) {
            case 13:
            case 14:
                return true;
        }
        return false;
    }

    public static boolean isCmd17(int cmd) {
        switch (cmd) {
            case 17:
                return true;
        }
        return false;
    }

    public static boolean isCmd4To6(int cmd) {
        switch (cmd) {
            case 4:
            case 5:
            case 6:
                return true;
        }
        return false;
    }

    public static boolean isCmd20(int cmd) {
        return cmd == 20;
    }

    public static boolean isCmdElevenToFourteen(int cmd) {
        switch (cmd) {
            case 11:
            case 13:
            case 12:
            case 14:
                return true;
        }
        return false;
    }

    public static boolean isCmd11Or13(int cmd) {
        switch (cmd) {
            case 11:
            case 13:
                return true;
        }
        return false;
    }

    public static boolean isCmd12Or14(int cmd) {
        switch (cmd) {
            case 12:
            case 14:
                return true;
        }
        return false;
    }

    public static boolean isCmd7(int cmd) {
        return cmd == 7;
    }

    public static boolean isCmd2(int cmd) {
        return cmd == 2;
    }

    /**
     * Holds 1 to 3, 7 to 10, 18 to 21, 23 and 24. It leaves out 4 to 6, 11 to 17 and 22.
     */
    public static boolean isCmdInCommonSet(int cmd) {
        switch (cmd) {
            case 1:
            case 2:
            case 3:
            case 7:
            case 8:
            case 9:
            case 10:
            case 18:
            case 19:
            case 20:
            case 21:
            case 23:
            case 24:
                return true;
        }
        return false;
    }

    /**
     * Whether the current question may be removed from the collection.
     */
    public static boolean canCancelCollect(int cmd) {
        // Same set as isCmd12Or14, and it shares no value with canDeleteWrong.
        switch (cmd) {
            case 12:
            case 14:
                return true;
        }
        return false;
    }

    /*
     * Names the callers use for the sets above. Commands: 1 self-built paper, 2 chapter point,
     * 4 to 6 chapter exam, big data and one-to-one, 7 to 10 exam-centre papers, 11 and 12 wrong
     * and collected questions of a subject, 13 and 14 the same by point, 17 error-prone chapter,
     * 20 high-frequency point, 22 offline record, 23 push, 24 past-year paper.
     */

    /** Wrong-question and collected lists (11 to 14). */
    public static boolean isErrorOrStore(int cmd) {
        return isCmd11To14(cmd);
    }

    /** Lists that load further pages when swiped past either end (11 to 14). */
    public static boolean supportsPaging(int cmd) {
        return isCmdElevenToFourteen(cmd);
    }

    /** Subject-wide lists, requested without chapter and point (11 and 12). */
    public static boolean isWithoutChapter(int cmd) {
        return isCmdElevenOrTwelve(cmd);
    }

    /** Wrong-question lists, which hide the solution behind an analysis entry (11 and 13). */
    public static boolean isErrorStoreSolution(int cmd) {
        return isCmd11Or13(cmd);
    }

    /** Collected lists, whose questions are all collected (12 and 14). */
    public static boolean isCollected(int cmd) {
        return isCmd12Or14(cmd);
    }

    /** Point lists whose collect state is not looked up locally (13 and 14). */
    public static boolean isCollectQuery(int cmd) {
        return isCmd13Or14(cmd);
    }

    /** Wrong, collected and offline questions (11, 12 and 22), shown as details. */
    public static boolean isDetail(int cmd) {
        return isCmd11Or12Or22(cmd);
    }

    /** Whether the solution panel shows in wrong, collected or offline mode (11, 12 and 22). */
    public static boolean getSolutionOption(int cmd) {
        return isCmd11Or12Or22(cmd);
    }

    /** Sources whose submitted answers are not kept as an exam record: wrong and collected lists (11 to 14). */
    public static boolean isNoRecordType(int cmd) {
        return isCmd11To14(cmd);
    }

    /** Sources whose submitted answers are not kept as an exam record: wrong, collected and offline (11, 12 and 22). */
    public static boolean isNoRecordExam(int cmd) {
        return isCmd11Or12Or22(cmd);
    }

    /** Lists whose questions are shown without their number (11 to 14). */
    public static boolean hidesQuestionIndex(int cmd) {
        return isCmd11To14(cmd);
    }

    /** Lists whose sub-questions are shown without their number (11 to 14). */
    public static boolean shouldHideSubQuesIndex(int cmd) {
        return isCmd11To14(cmd);
    }

    /** Lists whose parent question tip leaves out the count of sub-questions (11 to 14). */
    public static boolean isSpecialSource(int cmd) {
        return isCmd11To14(cmd);
    }

    /** Chapter point practice (2), kept as the chapter's last practised point. */
    public static boolean isChapterPoint(int cmd) {
        return isCmd2(cmd);
    }

    /** High-frequency point practice (20), kept as the subject's last high-frequency point. */
    public static boolean isChapterRecord(int cmd) {
        return isCmd20(cmd);
    }

    /** Sources whose questions come from the create-paper call. */
    public static boolean createsPaper(int cmd) {
        return isCmdInCommonSet(cmd);
    }

    /** Sources requested by their command alone: chapter exam, big data, one-to-one (4 to 6). */
    public static boolean requestsByCmd(int cmd) {
        return isCmd4To6(cmd);
    }

    /** Generated exams (4 to 6) that keep an undone record when left unfinished. */
    public static boolean savesUndoneRecord(int cmd) {
        return isCmd4To6(cmd);
    }

    /** Error-prone chapter questions (17), requested without point and index range. */
    public static boolean isPointQuestion(int cmd) {
        return isCmd17(cmd);
    }

    /** Exam-centre papers (7 to 10), created with their paper view and centre ids. */
    public static boolean needsCenterParams(int cmd) {
        return isCmd7To10(cmd);
    }

    /** Papers (7 to 10) whose questions come in named parts. */
    public static boolean usesPartName(int cmd) {
        return isCmd7To10(cmd);
    }

    /** Papers (7 to 10) whose done state is kept in the paper list. */
    public static boolean tracksPaperStatus(int cmd) {
        return isCmd7To10(cmd);
    }

    /** Papers and subjective papers (7 to 10 and 21), paged without index and kept out of the exam record. */
    public static boolean isWithoutIndex(int cmd) {
        return isCmd7To10Or21(cmd);
    }

    /** The sprint paper (7), listed in the paper list and started afresh unless continued. */
    public static boolean isSprintPaper(int cmd) {
        return isCmd7(cmd);
    }

    /** The sprint paper (7), whose submissions are counted. */
    public static boolean isPracticeSource(int cmd) {
        return isCmd7(cmd);
    }
}
