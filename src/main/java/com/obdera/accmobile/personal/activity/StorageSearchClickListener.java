/*
 * Search button of the path-list dialog. It records the click, closes the dialog, and starts a new
 * storage search through the owning DownloadPathSelector, which shows a progress dialog while the
 * search thread runs.
 */
package com.obdera.accmobile.personal.activity;

import android.content.DialogInterface;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 存储路径选择器 - STORAGE_SEARCH_CLICK_LISTENER
 * 点击查找按钮时执行
 */
class StorageSearchClickListener implements DialogInterface.OnClickListener {
    
    final DownloadPathSelector owner;
    
    StorageSearchClickListener(DownloadPathSelector owner) {
        this.owner = owner;
    }
    
   @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.logDialogClick(this, dialog, which);
        dialog.cancel();
        
        this.owner.startSearch();
    }
    
}
