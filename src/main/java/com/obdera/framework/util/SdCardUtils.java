package com.obdera.framework.util;

/**
 * SD card checks: the {@link StorageUtils} space helpers, and whether the default storage is
 * running low.
 */
public class SdCardUtils extends StorageUtils {

    /** The default download storage (the internal one when no card is mounted) has less than the minimum free space left. */
    public static boolean isLowSpace() {
        return StorageUtil.isSdCardSpaceLow();
    }
}
