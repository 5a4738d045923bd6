package com.obdera.accmobile.prefs;

import com.obdera.framework.util.ConfigManager;

/**
 * Paths of the e-book requests, appended to the book or member server: each is the setting of the
 * same name, or "/" and the name when the settings do not give it.
 */
public final class ApiConfig {

    /** The key that opens a bought book. */
    public static final String BOOK_KEY_PATH = path("BOOK_KEY_PATH");

    /** A book's catalog. */
    public static final String CATALOG_PATH = path("CATALOG_PATH");

    /** A book's directory of chapters and sections. */
    public static final String DIRECTORY_PATH = path("DIRECTORY_PATH");

    /** The content of a section. */
    public static final String SECTION_CONTENT_PATH = path("SECTION_CONTENT_PATH");

    /** The reader's notes and marks. */
    public static final String ACTION_NOTE_PATH = path("ACTION_NOTE_PATH");

    /** The html content of a chapter. */
    public static final String chapterContentPath = path("CHAPTER_CONTENT_PATH");

    private ApiConfig() {
    }

    private static String path(String key) {
        String value = ConfigManager.getInstance().getProperty(key);
        return value == null || value.length() == 0 ? "/" + key : value;
    }
}
