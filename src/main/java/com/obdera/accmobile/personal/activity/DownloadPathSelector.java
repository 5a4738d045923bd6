/*
 * Lets the user choose the default download folder from the device's storage paths. A click reads
 * the known paths into the activity's pathList. With exactly one path it asks whether to search
 * for more cards; otherwise it lists the paths for a single choice. Searching shows a progress
 * dialog and starts StorageSearchThread, which replaces pathList and then signals the handler
 * built here with message 0. All the listener classes read and write the activity's pathList, so
 * that field is their shared state.
 */
package com.obdera.accmobile.personal.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.StorageHelper;

/**
 * 存储路径选择器 - STORAGEPATH_SELECT
 */
class DownloadPathSelector implements View.OnClickListener {
    
    final SettingDownloadMore activity;
    ProgressDialog progressDialog;
    Handler handler;
    
    DownloadPathSelector(SettingDownloadMore activity) {
        this.activity = activity;
        this.handler = new StorageCheckHandler(this);
    }
    
    final void startSearch() {
        // The progress dialog is kept in a field so it can still be reached after this method
        // returns and the search thread is running.
        this.progressDialog = new ProgressDialog(this.activity.appContext);
        this.progressDialog.setMessage("正在查找...");
        this.progressDialog.show();
        new StorageSearchThread(this).start();
    }
    
    private void showStorageCardDialog() {
        new AlertDialog.Builder(this.activity.appContext)
                .setTitle("只识别了一张存储卡")
                .setMessage("是否继续查找其他存储卡")
                .setNegativeButton("取消",
                        new StorageCardCancelListener(this))
                .setPositiveButton("查找",
                        new StorageDialogCancelListener(this)).show();
    }
    
    final void showPathChoiceDialog() {
        // A checked index of -1 opens the list with no row selected. A tapped row is handled by
        // StoragePathChoiceListener using that row's index into pathList.
        new AlertDialog.Builder(this.activity.appContext)
                .setTitle("请选择默认下载路径")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setSingleChoiceItems(this.activity.pathList, -1,
                        new StoragePathChoiceListener(this))
                .setNeutralButton("查找", new StorageSearchClickListener(this))
                .setNegativeButton("取消", null).show();
    }
    
   @Override
    public void onClick(View view) {
        EventTracker.onClick(view); 
        this.activity.pathList = StorageHelper.getInstance(this.activity.appContext)
            .getStoragePaths();
        // A null result ends the click without a dialog. An empty array is not length 1, so it
        // goes to the path-list branch.
        if (this.activity.pathList == null) {
            return;
        }
        if (this.activity.pathList.length == 1) {
            // Showing a dialog throws BadTokenException when its window is no longer valid. The
            // exception is caught, and the click then does nothing more.
            try {
                showStorageCardDialog();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
            
        } else {
            try {
                showPathChoiceDialog();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }
}
