/*
 * Background search for storage paths. It writes the result into the activity's pathList off the
 * main thread, then signals the selector's handler with message 0.
 */
package com.obdera.accmobile.personal.activity;

import com.obdera.framework.util.StorageUtils;

/**
 * 存储路径选择器 - STORAGE_SEARCH_THREAD
 * 线程
 */
class StorageSearchThread extends Thread {
    
    final DownloadPathSelector owner;
    
    StorageSearchThread(DownloadPathSelector owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        this.owner.activity.pathList = StorageUtils.findStoragePaths();
        this.owner.handler.sendEmptyMessage(0);
    }
    
}
