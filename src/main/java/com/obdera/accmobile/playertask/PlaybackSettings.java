/*
 * Exposes RecordUploadUtil.uploadHistory with its second argument fixed to false.
 */
package com.obdera.accmobile.playertask;

public class PlaybackSettings extends RecordUploadUtil {

    public static void applyAutoPlay(boolean autoPlay) {
        uploadHistory(autoPlay, false);
    }
}
