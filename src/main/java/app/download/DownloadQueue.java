/*
 * Queue of DownloadFile tasks that can be added, removed, checked and started.
 */
package app.download;

public interface DownloadQueue {
    void addTask(DownloadFile task);

    void removeTask(DownloadFile entry);

    boolean hasTasks();

    boolean startTask(DownloadFile entry, DownloadCallback callback);
}
