package com.obdera.accmobile.data.constant;

/**
 * Types of downloaded book files, as a book's download index carries them.
 */
public final class DownloadTypes {

    /**
     * The recording half of a book with a recording (the book type "2"); its zip is unpacked
     * without a book key.
     */
    public static final String KEY_TYPE = "2";

    private DownloadTypes() {
    }
}
