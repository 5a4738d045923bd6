/*
 * Finishes a completed download by post-processing the file according to its name. Zip archives go
 * through ImportExecutor.unzip. Ccr archives are extracted with ZipExtractor and then deleted. Any
 * other file is handed to a PaperDownloader and then re-encoded or AES-encrypted, depending on
 * DownloadSettings.isNew(). Each successful branch calls markDownloaded before
 * DownloadCallback.onSuccess, so the download_video row is already complete when the callback
 * runs. startTask moves this work onto the Rx io scheduler through DownloadSubscriber, with
 * DownloadErrorObserver receiving the result, and the task methods keep the size columns of the
 * same table up to date.
 */
package com.obdera.accmobile.app.download.finish;

import com.obdera.accmobile.app.download.DownloadConstants;
import com.obdera.accmobile.course.util.ZipExtractor;
import com.obdera.accmobile.cache.db.CacheDao;
import com.obdera.accmobile.data.db.DatabaseHelper;
import com.obdera.accmobile.paper.PaperDownloader;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.encode.Encode;
import com.obdera.framework.crypto.AesCipher;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.DeviceUtil;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;

import app.core.AppGlobals;
import app.download.DownloadCallback;
import app.download.DownloadFile;
import app.download.DownloadIndex;
import app.download.DownloadQueue;
import app.download.model.DownloadSettings;
import app.download.config.ImportExecutor;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileInputStream;

/**
 * 下载完成处理
 */

public class DownloadFinisher implements DownloadQueue {

    /**
     * Log tag shared by every message written here, taken from DownloadConstants.
     */
    final static String logTag = DownloadConstants.TAG;


    io.reactivex.disposables.Disposable subscription;

    /**
     * 处理下载完毕
     *
     * @param downloadFile 下载文件
     * @return <code>true</code>未完成处理;<code>false</code>处理完成
     */
    final boolean handleDownloadedFile(DownloadFile downloadFile, DownloadCallback downloadCallback) throws Exception {
        // Returns true (not handled) for a null file, a null index, a missing file or a file
        // without a parent, and also when the zip import does not return 1; it returns false once
        // a branch has finished, and exceptions from extraction or encryption propagate to the
        // caller.
        if (null != downloadFile) {
            if (null != downloadFile.getDownloadIndex()) {
                // The file is resolved as downloadPath/fileName; its parent directory is needed
                // later to create sibling files.
                File filePath = new File(downloadFile.getDownloadPath(), downloadFile.getFileName());
                if (filePath.exists() && filePath.getParentFile() != null) { // 如果文件存在
                    DownloadIndex idx = downloadFile.getDownloadIndex();
                    // The branch is chosen with contains rather than a suffix check: "a.zip" takes
                    // this branch, "a.ccr" the next one and "a.mp4" the final else, while a name
                    // such as "a.zip.tmp" would also count as zip.
                    if (filePath.getName().contains(".zip")) {
                        Logger.info(logTag, "下载完成，下载的是zip需要解压");
                        String dirPath = filePath.getAbsolutePath();
                        // The import gets the archive's absolute path, arg1 and the device
                        // encryption key; only a result of 1 counts as success.
                        int success = ImportExecutor.unzip(AppGlobals.getApplicationContext(), dirPath, idx.getArg1(), DeviceUtil.getEncryptKey(AppGlobals.getApplicationContext()));
                        if (success == 1) { // 解压完成
                            // Both substrings need at least two "/" in the path, otherwise
                            // lastIndexOf returns -1 and substring throws; for "/a/b/c/x.zip",
                            // subdir is "/a/b/c" and newPath becomes "/a/b/" + toFolderName(arg2)
                            // + arg3.
                            String subdir = dirPath.substring(0, dirPath.lastIndexOf("/"));
                            String newPath = subdir.substring(0, subdir.lastIndexOf("/")) + File.separator + StringUtils.toFolderName(idx.getArg2()) + idx.getArg3();
                            // The cached download path is rewritten only when the computed folder
                            // differs from the archive path.
                            if (dirPath != null && !dirPath.equals(newPath)) {
                                CacheDao.updateDownloadPath(idx.getArg1(), idx.getArg2(), SessionFacade.getOrgName(), newPath, idx.getArg3());
                            }
                            markDownloaded(downloadFile);
                            if (null != downloadCallback) {
                                downloadCallback.onSuccess();
                            }
                            return false;
                        } else {
                            return true;
                        }
                    } else if (filePath.getName().contains(".ccr")) {
                        Logger.info(logTag, "下载完成，下载的是ccr需要解压");
                        String ccrExtractPath = filePath.getAbsolutePath();
                        Logger.info(logTag, "文件dir: " + ccrExtractPath);
                        // Extraction targets the archive's own directory, so the content lands
                        // beside the archive.
                        String destDir = ccrExtractPath.substring(0, ccrExtractPath.lastIndexOf("/"));
                        ZipExtractor ccrExtractor = new ZipExtractor(null, filePath, destDir);

                        try {

                            ccrExtractor.unzip(filePath, destDir);

                            // The archive is removed only after unzip returns normally, and the
                            // boolean result of delete is not checked.
                            filePath.delete();
                            markDownloaded(downloadFile);
                            if (null != downloadCallback) {
                                downloadCallback.onSuccess();
                            }
                            return false;

                        } catch (Exception e) {
                            throw e;
                        }

                    } else { // 下载完成不是zip需要处理
                        Logger.info(logTag, "下载完成，下载的不是zip需要处理");
                        // For plain files, the cache path is looked up by arg1 and a
                        // PaperDownloader is built from it, the index and the parent folder; the
                        // instance is not kept, and control then falls through to the encryption
                        // step below.
                        String paperCachePath = CacheDao.getCachePath(idx.getArg1());
                        new PaperDownloader(AppGlobals.getApplicationContext(), paperCachePath, idx,
                                filePath.getParentFile().getPath());
                    }
                    // 修改标示
                    int isProxy = 1;
                    // isProxy is 1 for the new mode and 2 otherwise, which matches the isproxy
                    // value that markDownloaded writes.
                    if (!DownloadSettings.getInstance().isNew()) {
                        isProxy = 2;
                    }
                    FileInputStream fis = null;
                    if (isProxy == 1) { // 当前是新文件
                        try {
                            // 加密解密文件 同名覆盖
                            Encode.reEncodefile4self(filePath.getPath(), DeviceUtil.getEncryptKey(AppGlobals.getApplicationContext()));
                            // 原来的文件路径
                            File oriFile = new File(filePath.getParent(), filePath.getName());
                            File newFile = new File(filePath.getParent(), "videofile.mp4");
                            oriFile.renameTo(newFile);
                            markDownloaded(downloadFile);
                            if (null != downloadCallback) {
                                downloadCallback.onSuccess();
                            }
                            return false;
                        } catch (Exception e) {
                            Logger.info(logTag, "加密解密失败");
                            throw e;
                        }
                    } else { // 当前是老文件
                        try {
                            // In the old mode, the download is AES-encrypted as a stream into a
                            // sibling file named videofile.dat.
                            File newFile = new File(filePath.getParent(), "videofile.dat");
                            fis = new FileInputStream(filePath);
                            AesCipher.encryptStreamToFile(fis, newFile, DeviceUtil.getEncryptKey(AppGlobals.getApplicationContext()));
                            // The unencrypted original is removed once videofile.dat has been
                            // written.
                            FileUtils.deleteFile(filePath.getAbsolutePath());
                            File oriFile = new File(filePath.getParent(), filePath.getName());
                            oriFile.renameTo(new File(filePath.getParent(), "videofile.mp4"));
                            markDownloaded(downloadFile);
                            if (null != downloadCallback) {
                                downloadCallback.onSuccess();
                            }
                        } catch (Exception e) {
                            Logger.info(logTag, "加密解密失败");
                            throw e;
                        } finally {
                            // The input stream is closed on both success and failure; a failure to
                            // close is only printed and does not hide the original exception.
                            if (fis != null) {
                                try {
                                    fis.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void addTask(DownloadFile downloadFile) {
        // The parameter order must match the placeholders: size and downloadsize, then cwID,
        // videoID and type taken from arg1, arg2 and arg3. A null index throws here.
        Object[] params = {
                downloadFile.getFileSize(),
                downloadFile.getDownloadSize(),
                downloadFile.getDownloadIndex().getArg1(),
                downloadFile.getDownloadIndex().getArg2(),
                downloadFile.getDownloadIndex().getArg3()};
        String sql = "update download_video set size = ?, downloadsize = ? where cwID = ? and videoID = ? and type = ?";
        DatabaseHelper.getInstance().execute(sql, params);
    }

    @Override
    public boolean hasTasks() {
        // True only when Wi-Fi is not connected and the download-check setting is on; for example,
        // on mobile data with the check enabled it returns true.
        return !NetworkUtil.isWifiConnected(AppGlobals.getApplicationContext()) && DownloadSettings.getInstance().isDownloadCheck();
    }

    @Override
    public boolean startTask(final DownloadFile downloadFile, final DownloadCallback downloadCallback) {

        // DownloadSubscriber receives this finisher so the background work can call back into it,
        // and both the work and the observer run on io threads. startTask returns false at once,
        // before any of that work has finished.
        Observable.create(new DownloadSubscriber(this, downloadFile, downloadCallback))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new DownloadErrorObserver(this, downloadFile, downloadCallback));

        return false;
    }

    @Override
    public void removeTask(DownloadFile downloadFile) {
        // Same statement as addTask: the row keyed by arg1, arg2 and arg3 gets the current size
        // and downloadsize.
        Object[] params = {
                downloadFile.getFileSize(),
                downloadFile.getDownloadSize(),
                downloadFile.getDownloadIndex().getArg1(),
                downloadFile.getDownloadIndex().getArg2(),
                downloadFile.getDownloadIndex().getArg3()};
        String sql = "update download_video set size = ?, downloadsize = ? where cwID = ? and videoID = ? and type = ?";
        DatabaseHelper.getInstance().execute(sql, params);
    }

    /**
     * 标示下载完成
     */
    public void markDownloaded(DownloadFile downloadFile) {

        // Identifies the row by cwID, videoID and type, in that order.
        Object[] params = {
                downloadFile.getDownloadIndex().getArg1(),
                downloadFile.getDownloadIndex().getArg2(),
                downloadFile.getDownloadIndex().getArg3()};

        // Copies size into downloadsize and sets isdownload to 1. isproxy is built into the SQL
        // text as the literal 1 or 2, from the same isNew check used by handleDownloadedFile.
        String sql = "update download_video set downloadsize = size," +
                "isdownload = 1,isproxy = " +
                (DownloadSettings.getInstance().isNew() ? "1" : "2") +
                " where cwID = ? and videoID = ? and type = ?";
        // Database errors are printed and swallowed, so callers still go on to onSuccess when this
        // update fails.
        try {
            DatabaseHelper.getInstance().execute(sql, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
