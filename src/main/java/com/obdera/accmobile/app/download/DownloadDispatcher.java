/*
 * Sends start, progress, cancel and pause calls for a download file to a handler chosen by the
 * file's type from DownloadTypeResolver. Handlers are made on first use through
 * DownloadHandlerFactory and kept one per type until releaseAll releases and drops them all.
 */
package com.obdera.accmobile.app.download;

import android.util.SparseArray;

import app.download.DownloadFile;

public class DownloadDispatcher {
    /**
     * Cached handlers keyed by type value; only getHandler fills it.
     */
    private SparseArray<DownloadHandler> handlers = new SparseArray<>();

    private DownloadHandler getHandler(DownloadFile file) {
        DownloadHandler handler;
        int type = DownloadTypeResolver.getDownloadType(file);
        handler = handlers.get(type);
        // A null from the factory is not stored, so the next call for that type asks again.
        if (handlers.get(type) == null) {
            handler = DownloadHandlerFactory.createHandler(type);
            if (handler != null) {
                handlers.put(type, handler);
            }
        }
        return handler;
    }

    public void releaseAll() {
        for (int i = 0; i < handlers.size(); i++) {
            DownloadHandler handler = handlers.valueAt(i);
            if (handler != null) {
                handler.release();
            }
        }
        // After clearing, the next call for any type builds a fresh handler.
        handlers.clear();
    }

    public void start(DownloadFile file) {
        DownloadHandler handler = getHandler(file);
        if (handler == null) return;
        handler.start(file);
    }

    public void updateProgress(DownloadFile file, int bytesRead) {
        DownloadHandler handler = getHandler(file);
        if (handler == null) return;
        handler.updateProgress(file, bytesRead);
    }

    public void cancel(DownloadFile file) {
        DownloadHandler handler = getHandler(file);
        if (handler == null) return;
        handler.cancel(file);
    }

    public void pause(DownloadFile file) {
        DownloadHandler handler = getHandler(file);
        if (handler == null) return;
        handler.pause(file);
    }
}
