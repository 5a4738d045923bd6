package com.obdera.accmobile.mine.constants;

/**
 * Keys of the continuing-study (course upgrade) forms: the input keys the server sends for the
 * form items, the "from" values the form and order screens are opened with, an intent extra, a
 * view tag and two preference key suffixes.
 */
public final class FillInKeys {

    private FillInKeys() {
    }

    /** Input keys of the form items. */
    public static final String NAME = "name";
    public static final String EDUCATION = "education";
    public static final String MAJOR = "major";
    /** The item whose choices end with a free-text "other" option. */
    public static final String OTHER_OPTION_KEY = "other";

    /** "from" values: the form opened to fill in a new application, or to update a record. */
    public static final String FILL_IN_WITH_INFO = "fill_in_with_info";
    public static final String FROM_UPDATE = "from_update";
    /** "from" value of the order screen when it is opened to upgrade a course. */
    public static final String COURSE_UPGRADE = "course_upgrade";
    public static final String FROM_UPGRADE = COURSE_UPGRADE;

    /** Intent extra holding the continuing-study screen's mode (an int). */
    public static final String EXTRA_MODE = "extra_mode";

    /** Tag of the continuing-study entry view in the study list. */
    public static final String CONTINUE_VIEW_TAG = "continue_study_view";

    /** Preference key suffixes (after the user's name and token). */
    public static final String SHOWN_KEY = "_continue_study_shown";
    public static final String HAVE_QUESTION_BANK = "_have_question_bank";
}
