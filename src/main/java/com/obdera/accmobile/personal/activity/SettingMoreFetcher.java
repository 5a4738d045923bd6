/*
 * RxJava function that maps a string to the Observable from LogUploader.uploadLog. A null input
 * throws instead, and an Rx chain passes that on as an error.
 */
package com.obdera.accmobile.personal.activity;

import app.log.LogUploader;

class SettingMoreFetcher implements io.reactivex.functions.Function<String, io.reactivex.Observable<String>> {
    final SettingMoreActivity activity;

    SettingMoreFetcher(SettingMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public io.reactivex.Observable<String> apply(String uploadResult) throws Exception {
        if (uploadResult == null) {
            throw new Exception();
        }
        return LogUploader.getInstance().uploadLog(uploadResult);
    }
}
