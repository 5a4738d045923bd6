/*
 * Builds the handler for a download type; every type gets a new DownloadNotifier made with that
 * type value.
 */
package com.obdera.accmobile.app.download;

public class DownloadHandlerFactory {
    public static DownloadHandler createHandler(int downloadType) {
        return new DownloadNotifier(downloadType);
    }
}
