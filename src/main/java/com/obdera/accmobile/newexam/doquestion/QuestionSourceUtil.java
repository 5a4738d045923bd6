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
}
