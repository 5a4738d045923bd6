package com.obdera.accmobile.ebook.utils;

import com.obdera.framework.util.ConfigManager;

/**
 * Where the e-books live and how their requests are signed: the directories under external
 * storage (bought books, which are stored encrypted, and free ones), the name of a book's
 * catalogue file, the book server and the signing key, the last two from the settings.
 */
public class BookPaths {

    /** Root of the books, relative to external storage. */
    private static final String BOOK_ROOT = "accmobile/ebook";
    /** Bought (online, encrypted) books. */
    private static final String BUY_DIR = BOOK_ROOT + "/buy";
    /** Free and trial (offline, plain) books. */
    private static final String FREE_DIR = BOOK_ROOT + "/free";
    /** The catalogue of a book, saved in its directory; lower case, as the readers compare it. */
    private static final String DIRECTORY_FILE = "directory.txt";

    private BookPaths() {
    }

    /** The book server: the member server of the settings. */
    public static String getBaseUrl() {
        return ConfigManager.getInstance().getProperty("memberapi");
    }

    public static String getApiDomain() {
        return getBaseUrl();
    }

    public static String getApiHost() {
        return getBaseUrl();
    }

    /** The key the book requests are signed with (PERSONAL_KEY3 of the settings). */
    public static String getSignKey() {
        return ConfigManager.getInstance().getProperty("PERSONAL_KEY3");
    }

    public static String getSalt() {
        return getSignKey();
    }

    public static String getSignSecret() {
        return getSignKey();
    }

    public static String getSecretKey() {
        return getSignKey();
    }

    /** The directory of the bought books, relative to external storage, without separators. */
    public static String getBuyBookDir() {
        return BUY_DIR;
    }

    public static String getPaidBookDir() {
        return BUY_DIR;
    }

    public static String getOnlineDirName() {
        return BUY_DIR;
    }

    public static String getOnlineDir() {
        return BUY_DIR;
    }

    /** Where a downloaded book is unpacked: the bought books' directory. */
    public static String getBookDir() {
        return BUY_DIR;
    }

    public static String getBookRootPath() {
        return BUY_DIR;
    }

    public static String getBookDirName() {
        return BUY_DIR;
    }

    public static String getBookFolder() {
        return BUY_DIR;
    }

    /** The directory of the free books, relative to external storage, without separators. */
    public static String getFreeBookDir() {
        return FREE_DIR;
    }

    public static String getOfflineDirName() {
        return FREE_DIR;
    }

    public static String getOfflineDir() {
        return FREE_DIR;
    }

    public static String getDirectoryFileName() {
        return DIRECTORY_FILE;
    }

    public static String getCatalogFileName() {
        return DIRECTORY_FILE;
    }

    public static String getBookFileName() {
        return DIRECTORY_FILE;
    }
}
