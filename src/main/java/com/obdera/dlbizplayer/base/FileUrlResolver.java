package com.obdera.dlbizplayer.base;

import app.log.LogUploader;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

/**
 * Maps a log file path to its upload stream.
 */
class FileUrlResolver implements Function<String, Observable<String>> {
    /** Owning widget. */
    private final SettingWidget mWidget;

    /**
     * Constructs a mapper bound to the given widget.
     *
     * @param widget the widget handling the RxJava stream
     */
    FileUrlResolver(SettingWidget widget) {
        mWidget = widget;
    }

    @Override
    public Observable<String> apply(String fileUrl) throws Exception {
        if (fileUrl != null) {
            return LogUploader.getInstance().uploadLogWithType(fileUrl, "DL_PLAYER");
        }
        throw new Exception("fileUrl null");
    }
}
