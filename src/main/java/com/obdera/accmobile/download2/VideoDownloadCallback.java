/*
 * Implements the DownloadQueue hooks for course video downloads. addTask and removeTask write
 * progress into the course_download table, using the index's arg1 and arg2 as cwID and videoid.
 * startTask encrypts the downloaded file with the device key and renames it. hasTasks answers true
 * only when the network is unavailable and the download check setting is on.
 */
package com.obdera.accmobile.download2;

import app.core.AppGlobals;
import app.download.DownloadCallback;
import app.download.DownloadFile;
import app.download.DownloadIndex;
import app.download.DownloadQueue;
import app.download.model.DownloadSettings;
import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.service.CourseDbService;
import com.obdera.accmobile.jijiao.service.StudyRecordService;
import com.obdera.framework.crypto.AesCipher;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.DeviceUtil;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.encode.Encode;

import java.io.File;
import java.io.FileInputStream;

public class VideoDownloadCallback implements DownloadQueue {


    private static String TAG = "o";

    @Override
    public void addTask(DownloadFile task) {
        // Marks the row as complete by copying its size into downloadsize and setting isdownload
        // to 1.
        String sql = "update course_download set downloadsize = size,isdownload = 1 where cwID = ? and videoid = ?";
        Object[] tokens = new Object[] { task.getDownloadIndex().getArg1(),
                task.getDownloadIndex().getArg2()};
        CourseDbService.getInstance().execSqlWithArgs(sql, tokens);
    }

    @Override
    public boolean hasTasks() {
        return !NetworkUtil.isNetworkAvailable(AppGlobals.getApplicationContext()) && DownloadSettings.getInstance().isDownloadCheck();
    }

    /**
     * Returns true when it ends without finishing its work: for a null task or index, a missing
     * file, a file without a parent folder, or a failed encryption. It returns false only after
     * encryption and the success callback.
     */
    @Override
    public boolean startTask(DownloadFile task, DownloadCallback callback) {
        if (task == null||task.getDownloadIndex()==null){
            return true;
        }
        // The downloaded file is the task's file name inside its download path, and the encrypted
        // output is written beside it in the same folder.
        File path = new File(task.getDownloadPath(),task.getFileName());
        if (!path.exists()||path.getParentFile()==null){
            return true;
        }
        DownloadIndex index = task.getDownloadIndex();
        PointTkDownloader point = new PointTkDownloader(AppGlobals.getApplicationContext(), index.getArg2(),
                task.getDownloadIndex().getArg1());
        String cwName = StudyRecordService.getCourseName(index.getArg1());
        PaperDownloader paper = new PaperDownloader(AppGlobals.getApplicationContext(), cwName, index, path.getParentFile().getPath());

        // 如果是新的服务器 则用新方法加密  否则用老方法加密
        boolean isNew = DownloadSettings.getInstance().isNew();
        try {
            File whereFile;
            // With the newer server setting the file is re-encoded in place and then renamed to
            // videofile.mp4. Otherwise an AES-encrypted copy is written to videofile.dat and the
            // plain file is deleted.
            if(isNew) {
                Encode.reEncodefile4self(path.getPath(), DeviceUtil.getEncryptKey(AppGlobals.getApplicationContext()));
                whereFile = new File(path.getParent(), path.getName());
                whereFile.renameTo(new File(path.getParent(), "videofile.mp4"));
            } else{
                /**
                 * 加密下载的视频
                 */
                File encryptFile = new File(path.getParent(), "videofile.dat");
                FileInputStream input = new FileInputStream(path);
                try {
                    AesCipher.encryptStreamToFile(input, encryptFile,
                            DeviceUtil.getEncryptKey(AppGlobals.getApplicationContext()));
                } finally {
                    input.close();
                }
                FileUtils.deleteFile(path.getAbsolutePath());
                whereFile = new File(path.getParent(), path.getName());
                whereFile.renameTo(new File(path.getParent(), "videofile.mp4"));
            }

            if (callback!=null){
                callback.onSuccess();
            }
        } catch (Exception e) {
            Logger.info(TAG, "加密解密失败");
            e.printStackTrace();
            if (callback!=null){
                // Failure is reported with the code "11" and a localized message, after which true
                // is returned.
                callback.onError(String.valueOf(11), AppGlobals.getApplicationContext().getString(R.string.download_encode_fail_str));
            }
            return true;
        }
        return false;
    }

    @Override
    public void removeTask(DownloadFile task) {
        // Saves the task's current size and downloaded size to its row.
        String sql = "update course_download set size = ?, downloadsize = ? where cwID = ? and videoid = ?";
        Object[] tokens = new Object[] {task.getFileSize(), task.getDownloadSize(),
                task.getDownloadIndex().getArg1(), task.getDownloadIndex().getArg2()};
        CourseDbService.getInstance().execSqlWithArgs(sql, tokens);
    }
}
