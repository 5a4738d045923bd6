/*
 * Serializable description of one download: source URL, target path and name, sizes, progress,
 * status, notification and queue options, plus an optional DownloadIndex. Its equals decides
 * identity by the first usable key in a fixed order (URL, then index, then path with file name),
 * so two entries can match on a later key even when an earlier one differs.
 */
package app.download;

import android.text.TextUtils;

import com.obdera.framework.util.StringUtils;
import com.obdera.framework.log.Logger;

import java.io.Serializable;

/**
 * 下载共同对象
 */
public class DownloadFile implements Serializable {

    /**
     * Kept at 1; changing it makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private static final String TAG = "DownloadService";
    // 下载地址
    private String downloadUrl;
    // 下载状态
    private int downloadStatus = 0;
    // 下载文件路径
    private String downloadPath;
    // 文件名称
    private String fileName;
    // 文件大小
    private long fileSize;
    // 已下载文件大小
    private long downloadSize;
    // 下载百分比
    private int percent;
    // 通知栏是否显示下载状态 ，默认显示
    private boolean showNotification = true;
    // 是否需要加入队列， 默认加入
    private boolean needQueue = true;
    // 展示名称
    private String displayName;
    // 其他参数
    private DownloadIndex downloadIndex;


    @Override
    public boolean equals(Object o) {
        // 先通过 downloadUrl，再通过 downloadIndex，最后检查 downloadPath 和 fileName
        boolean equals = false;
        // A null or non-DownloadFile argument skips all checks and yields false.
        if (o != null && o instanceof DownloadFile) {

            DownloadFile temp = (DownloadFile) o;
            // A non-empty URL equal to the other's URL settles the match; a differing or null
            // other URL falls through, so files with URLs "a" and "b" but equal indexes are still
            // equal.
            if (!TextUtils.isEmpty(downloadUrl)) {
                if (StringUtils.nullToEmpty(downloadUrl).equals(temp.downloadUrl)) {
                    Logger.info(TAG, "downloadUrl equal: " + downloadUrl);
                    return true;
                }
            }

            // Once both indexes are set they alone decide, and the path check below is not
            // reached.
            if (downloadIndex != null && temp.downloadIndex != null) {
                Logger.info(TAG, "downloadIndex : " + downloadIndex.equals(temp.downloadIndex));
                return downloadIndex.equals(temp.downloadIndex);
            }

            // Path and name are compared only when this object has both; without a URL match, two
            // indexes or these, the result is false.
            if (!TextUtils.isEmpty(downloadPath) && !TextUtils.isEmpty(fileName)) {
                equals = downloadPath.equals(temp.downloadPath) && fileName.equals(temp.fileName);
                Logger.info(TAG, "downloadUrl equal downloadPath: " + equals);
                return downloadPath.equals(temp.downloadPath) && fileName.equals(temp.fileName);
            }

        }
        return equals;
    }


    public String getDisplayName() {
        return displayName;
    }

    public DownloadIndex getDownloadIndex() {
        return downloadIndex;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getPercent() {
        return percent;
    }

    public boolean isNeedQueue() {
        return needQueue;
    }

    public boolean isShowNotification() {
        return showNotification;
    }


    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDownloadIndex(DownloadIndex downloadIndex) {
        this.downloadIndex = downloadIndex;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setNeedQueue(boolean needQueue) {
        this.needQueue = needQueue;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    @Override
    public String toString() {
        // Lists every field except displayName, under the label BaseFile.
        return "BaseFile{" +
                "downloadUrl='" + downloadUrl + '\'' +
                ", downloadStatus=" + downloadStatus +
                ", downloadPath='" + downloadPath + '\'' +
                ", fileSize=" + fileSize +
                ", downloadSize=" + downloadSize +
                ", percent=" + percent +
                ", showNotification=" + showNotification +
                ", needQueue=" + needQueue +
                ", downloadIndex=" + downloadIndex +
                ", fileName='" + fileName + '\'' +
                '}';
    }

    /**
     * Returns the same value as serialVersionUID.
     */
    public static long getSerialversionuid() {
        return 1L;
    }
}
