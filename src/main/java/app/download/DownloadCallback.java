/*
 * Reports a download's outcome: success, or an error code and message.
 */
package app.download;

public interface DownloadCallback {
    /**
     * 下载成功
     */
    void onSuccess();

    /**
     * 下载失败
     */
    void onError(String code, String msg);
}
