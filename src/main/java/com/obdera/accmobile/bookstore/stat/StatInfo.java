package com.obdera.accmobile.bookstore.stat;

import com.obdera.accmobile.app.common.AppPreferences;

/**
 * What the book-store statistics events say about the user's choice: the chosen major (辅导)
 * and subject.
 */
public class StatInfo {

    private static final StatInfo INSTANCE = new StatInfo();

    private StatInfo() {
    }

    public static StatInfo getInstance() {
        return INSTANCE;
    }

    /** The name of the major chosen in the app. */
    public String getMajorName() {
        String name = AppPreferences.getInstance().getChooseMajorName();
        return name == null ? "" : name;
    }

    /** The subject: the book store chooses none of its own, so the major's name stands for it. */
    public String getSubjectName() {
        return getMajorName();
    }
}
