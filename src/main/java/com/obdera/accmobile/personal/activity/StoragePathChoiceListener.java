/*
 * Applies the storage root the user tapped as the download location. It builds the download folder
 * and the no-media folder under that root from configuration. It then checks that the download
 * folder exists and, from Android 4.4 on, that it can be written. If the check fails, 4.4 and
 * later fall back to the app's own files folder on that root, and older versions give up. A usable
 * path is saved to DownloadSettings and shown on screen. When the new path differs from the old
 * one, both paths are passed to DownloadCleaner.changePath.
 */
package com.obdera.accmobile.personal.activity;

import android.content.DialogInterface;
import android.os.Build;

import app.download.model.DownloadSettings;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.StorageHelper;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.io.File;
import java.util.Properties;

/**
 * 存储路径选择器 - PATH_CHOICE_LISTENER
 * 点击PathChoiceListener时执行
 */
class StoragePathChoiceListener implements DialogInterface.OnClickListener {
    
    final DownloadPathSelector owner;
    
    StoragePathChoiceListener(DownloadPathSelector owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.logDialogClick(this, dialog, which);
        
        Properties properties = ConfigManager.getInstance().getProperties();
        
        // The tapped row indexes the same pathList given to
        // setSingleChoiceItems.
        String rootPath = this.owner.activity.pathList[which];
        // Folder names come from the downloadpath and downloadnomediapath properties. For example,
        // root /mnt/sd with downloadpath dl gives /mnt/sd/dl.
        String downloadDir = rootPath + File.separator +
                properties.getProperty("downloadpath");
        
        String noMediaDir = rootPath + File.separator + 
                properties.getProperty("downloadnomediapath");
        
        FileUtils.createDir(downloadDir);
        FileUtils.createDir(noMediaDir);
        
        // Writability is probed with a test path inside the folder and only counts from KITKAT on;
        // below KITKAT, existence alone decides.
        if (!new File(downloadDir).exists() || (!StorageHelper.canWrite(downloadDir + "/test")
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                
                String appPackageName = this.owner.activity.appContext.getPackageName();
                // From 4.4 on, apps can write to their own Android/data/<package>/files folder on
                // each volume without extra permission, so that folder is the fallback.
                downloadDir = rootPath + File.separator + "Android/data/"+ appPackageName + "/files/";
                
                try {
                    // getExternalFilesDir(null) returns null when storage is unavailable. The
                    // catch covers the failed mkdirs call in that case.
                    this.owner.activity.appContext.getExternalFilesDir(null).mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                FileUtils.createDir(downloadDir);
                
                // A missing fallback folder only raises a toast. downloadDir stays set, so the
                // path is still saved below.
                if (!new File(downloadDir).exists()) {
                    ToastUtils.showLong(this.owner.activity.appContext, "因Android "
                            + "4.4以上版本限制，须手动创建" + downloadDir);
                }
            } else {
                // Below 4.4, an unusable folder clears downloadDir, which sends control to the
                // failure toast.
                downloadDir = null;
            }
        }
        
        if (StringUtils.isNotEmpty(downloadDir)) {
            DownloadSettings.getInstance().setDownloadPath(downloadDir);
            this.owner.activity.refreshDownloadView();
            
            String path = this.owner.activity.downloadPath;
            // changePath runs only when an old path exists and differs from the new one. The field
            // is then updated, so choosing the same root again triggers no move.
            if (!EmptyChecker.isEmpty(path) && !downloadDir.equals(path)) {
                DownloadManager.DownloadCleaner.changePath(path, downloadDir);
            }
            this.owner.activity.downloadPath = downloadDir;
        } else {
            ToastUtils.showShort(this.owner.activity.appContext, "修改下载路径失败！");
        }
        // The dialog is dismissed after both success and failure.
        dialog.dismiss();
    }
}
