/*
 * Drives a two-thread resumable download of one file and reports its status on the main thread.
 * start2 or the redownload dialog launches a DownloadTask. The task probes the URL for status and
 * length, reconciles the local file with the saved per-thread rows, preallocates the file and
 * starts one DownloadThread per block. It then polls every pollInterval to restart failed threads,
 * compute the percentage, detect stalls and signal completion. Workers report back through the
 * synchronized saveThreadProgress and addDownloaded. Status reaches listeners and the event bus
 * through ProgressHandler, and release drops the event bus registration and pending messages.
 */
package com.obdera.accmobile.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.startup.update.UpdateErrorCallback;
import com.obdera.startup.update.UpdateLogger;
import com.obdera.startup.update.UpdateMarker;
import com.obdera.startup.update.UpdateObserver;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.simple.eventbus.EventBus;

/**
 * 文件下载器
 */
public class FileDownloader implements UpdateObserver, UpdateMarker {

    /**
     * Message what codes that ProgressHandler dispatches on.
     */
    protected static final int STATUS_COMPLETE = 0x4002;
    protected static final int STATUS_LOADING = 0x4001;
    protected static final int STATUS_ERROR = 0x40013;

    String downloadUrl;
    String saveDir;
    String fileName;
    Context context;

    protected UpdateErrorCallback errorListener;
    protected UpdateLogger completeListener;

    /**
     * Content length from the probe response; it stays 0 until prepareDownload runs.
     */
    protected int totalSize = 0;
    protected int downloadedSize = 0;
    /**
     * Maps a 1-based thread id to the bytes written in that thread's block. It is a concurrent map
     * because workers write it while the task reads it.
     */
    protected Map<Integer, Integer> threadProgress = new ConcurrentHashMap<>();
    /**
     * Bytes per thread, rounded up so the blocks together cover totalSize.
     */
    protected int blockSize;
    /**
     * Poll period in milliseconds; it also scales the stall limit of 600 polls.
     */
    protected int pollInterval = 1000;
    protected boolean paused = false;
    protected boolean running = true;

    private DownloadThread[] threads;
    private Handler handler;
    /**
     * requestResponseCode leaves this open so prepareDownload can read the content length from the
     * same response.
     */
    private HttpURLConnection conn = null;
    private int lastDownloaded = 0;
    protected int percent;
    /**
     * Consecutive unpaused polls below 100% since the downloaded total last grew.
     */
    private int stallCount = 0;
    private File outputFile;
    protected File targetFile;

    public FileDownloader(Context context, String downloadUrl, String saveDir, String fileName) {
        this.context = context;
        this.downloadUrl = downloadUrl;
        this.saveDir = saveDir;
        this.fileName = fileName;
        // This registration is undone only by release().
        EventBus.getDefault().register(this);
        initHandler();
    }

    /**
     * Empty hook that DownloadTask runs after the poll loop when the download reached 100% or was
     * paused; subclasses can override it.
     */
    public void onDownloadFinished() {

    }

    /**
     * Every worker calls this once per chunk; it is synchronized because += on a shared int is not
     * atomic.
     */
    protected synchronized void addDownloaded(int len) {
        downloadedSize += len;
    }

    /**
     * Updates the in-memory map and the database row together. The row is keyed by fileName, the
     * same key DownloadTask uses for its insert and delete calls.
     */
    protected synchronized void saveThreadProgress(int threadId, int progress) {
        threadProgress.put(threadId, progress);
        DownloadDao.updateThreadProgress(fileName, threadId, progress);
    }

    public void setErrorListener(final UpdateErrorCallback errorListener) {
        this.errorListener = errorListener;
    }

    public void setCompleteListener(final UpdateLogger completeListener) {
        this.completeListener = completeListener;
    }

    public void setPaused(final boolean paused) {
        this.paused = paused;
    }

    /**
     * Returns true only when the host resolves and the GET answers 200. Other failures are logged
     * and give false, but a malformed URL throws from new URL before the try.
     */
    public boolean checkUrl(final String url) throws Exception {
        boolean isOk = false;
        URL urlObj = new URL(url);
        Logger.info("FileDownloader", "下载地址：" + url);
        try {
            InetAddress address = InetAddress.getByName(urlObj.getHost());
            Logger.info("FileDownloader", "ip地址" + address.getHostAddress());
            int statusCode = requestResponseCode(url, urlObj);
            Logger.info("FileDownloader", "响应码" + statusCode);
            if (statusCode == HttpURLConnection.HTTP_OK) {
                isOk = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOk;
    }

    private int requestResponseCode(final String url, final URL urlObj) throws IOException {
        conn = (HttpURLConnection) urlObj.openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10 * 1000);
        conn.setRequestMethod("GET");
        conn.setRequestProperty("Accept", "*/*");
        conn.setRequestProperty("Accept-Language", "zh-CN");
        conn.setRequestProperty("Referer", url);
        conn.setRequestProperty("Charset", "UTF-8");
        conn.setRequestProperty("User-Agent", AppInfoUtils.getUserAgent());
        // Identity encoding asks the server not to compress, so getContentLength reports the real
        // file size used to split the blocks.
        conn.setRequestProperty("Accept-Encoding", "identity");
        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.connect();
        return conn.getResponseCode();
    }

    public int getTotalSize() {
        return this.totalSize;
    }

    public boolean isPaused() {
        return this.paused;
    }

    /**
     * Removes queued status messages before clearing the handler, then drops the listener and
     * context references and unregisters from the event bus.
     */
    public void release() {
        this.cancelMessages();
        this.context = null;
        this.handler = null;
        this.errorListener = null;
        this.completeListener = null;
        EventBus.getDefault().unregister(this);
    }



    /**
     * 删除目录（文件夹）以及目录下的文件
     */
    public static void deleteRecursively(final File sPath) {
        AppLogger2.log(">>>>delFile");
        if (!sPath.exists()) {
            return;
        }
        if (sPath.isFile()) {
            sPath.delete();
            return;
        }
        if (sPath.isDirectory()) { // 如果是目录，递归删除目录中的内容后再删除该目录
            File[] filePathList = sPath.listFiles(); // 目录下所有的文件
            // listFiles returns null on an I/O error or when access is denied; in that case only
            // the directory delete is attempted.
            if (filePathList == null || filePathList.length == 0) {
                sPath.delete();
                return;
            }
            for (File aFilePathList : filePathList) { // 遍历目录下所有的文件
                deleteRecursively(aFilePathList);
            }
            // 最后删除目录
            sPath.delete();
        }
    }

    /**
     * Must finish before any worker starts. It fills totalSize, targetFile, threadProgress,
     * downloadedSize, blockSize and percent, and it throws when the URL does not answer 200 or the
     * length is unknown.
     */
    private void prepareDownload() throws Exception {
        DownloadThread[] downloadThreads = new DownloadThread[2];
        this.threads = downloadThreads;

        // 检查地址是否正确
        if (!checkUrl(this.downloadUrl)) {
            if (conn != null) {
                conn.disconnect();
            }
            throw new Exception("responseCode not equal 200 ");
        }

        // 获取文件的大小
        totalSize = conn.getContentLength();
        conn.disconnect();
        // getContentLength gives -1 when no length header is sent, so a response without a length
        // stops the download here.
        if (totalSize <= 0) {
            throw new RuntimeException("Unkown file size ");
        }
        if (StringUtils.isNotEmpty(saveDir)) {
            FileUtils.makeDirs(saveDir);
            targetFile = new File(saveDir, fileName);
        }
        // A file whose length equals totalSize is kept along with its rows, so a preallocated
        // partial file resumes. A file of another length is deleted and its rows cleared; with no
        // file, the rows are cleared too.
        if (targetFile.exists()) {
            if (targetFile.length() != totalSize) {
                targetFile.delete();
                deleteRecursively(targetFile);
                AppLogger2.log(">>>>>文件存在，之前下载过 删除" + targetFile.getPath());
                DownloadDao.deleteTempRecords(fileName);
            }
        } else {
            DownloadDao.deleteTempRecords(fileName);
        }
        // 获取已下载的数据记录
        Map<Integer, Integer> tempProgress = DownloadDao.queryThreadProgress(fileName);
        if (tempProgress.size() > 0) {
            for (Map.Entry<Integer, Integer> entry : tempProgress.entrySet()) {
                threadProgress.put(entry.getKey(), entry.getValue());
            }
        }
        // Saved rows count only when there is one per thread; their sum is the bytes already on
        // disk, e.g. rows {1:300, 2:120} give downloadedSize 420.
        if (threadProgress.size() == threads.length) {
            for (int i = 0; i < threads.length; i++) {
                downloadedSize += threadProgress.get(i + 1);
            }
        }
        //防止非正好分完的情况
        blockSize = totalSize % threads.length == 0 ? totalSize / threads.length : totalSize / threads.length + 1;
        // With totalSize 1001 and two threads, blockSize is 501. The percentage is floored, e.g.
        // 420 of 1001 bytes gives 41.
        percent = (int) (((float) downloadedSize / this.getTotalSize()) * 100);
        Logger.info("FileDownloader", "文件总大小" + totalSize + "，下载块大小" + blockSize);
        // Sends the starting percentage so the UI shows resumed progress before any new bytes
        // arrive.
        Message msg = handler.obtainMessage(STATUS_LOADING, percent);
        handler.sendMessage(msg);

    }

    /**
     * Runs the whole download off the main thread. start2 and RetryClickListener each create a new
     * instance per start.
     */
    class DownloadTask extends Thread {
        @Override
        public void run() {
            Message msg;
            try {
                prepareDownload();
                // Preallocating to totalSize lets each worker seek to its block offset. It also
                // makes the file length match totalSize, which prepareDownload checks on the next
                // run before keeping saved progress.
                RandomAccessFile randOut = new RandomAccessFile(targetFile, "rw");
                try {
                    if (totalSize > 0) {
                        randOut.setLength(totalSize);
                    }
                } finally {
                    randOut.close();
                }
                URL url = new URL(downloadUrl);

                // 如果原先未曾下载或者原先的记录不正确，则新开线程下载
                if (threadProgress.size() != threads.length) {
                    threadProgress.clear();
                    for (int i = 0; i < threads.length; i++) {
                        threadProgress.put(i + 1, 0);
                    }
                    downloadedSize = 0;
                }
                // 开启线程去下载自己负责的数据
                for (int i = 0; i < threads.length; i++) {
                    int downLength = threadProgress.get(i + 1);
                    // A thread is skipped when its block is complete or everything is already
                    // downloaded; its slot stays null and the poll loop ignores it.
                    if (downLength < blockSize && downloadedSize < totalSize) {
                        threads[i] = new DownloadThread(FileDownloader.this, url, saveDir, fileName, blockSize, threadProgress.get(i + 1), i + 1);
                        threads[i].setPriority(7);
                        threads[i].start();
                    } else {
                        threads[i] = null;
                    }
                }
                // Rewrites this key's rows so each thread id has exactly one row for
                // updateThreadProgress to change.
                DownloadDao.deleteTempRecords(fileName);
                DownloadDao.insertThreadRecords(fileName, threadProgress);

                // Each pass sleeps first and assumes the download is done, then sets running back
                // to true if any started thread is unfinished.
                while (running) {
                    Thread.sleep(pollInterval);
                    running = false;
                    for (int i = 0; i < threads.length; i++) {
                        if (threads[i] != null && !threads[i].isFinished()) {
                            running = true;
                            // 若线程挂了，再重新启动该线程
                            if (threads[i].isFailed()) {
                                // The replacement resumes from the last progress saved for that
                                // thread id.
                                threads[i] = new DownloadThread(FileDownloader.this, url, saveDir, fileName, blockSize, threadProgress.get(i + 1), i + 1);
                                threads[i].setPriority(7);
                                threads[i].start();
                            }
                        }
                    }
                    percent = (int) (((float) downloadedSize / totalSize) * 100);
                    Logger.info("FileDownloader", "已下载" + downloadedSize + "，百分比" + percent);
                    if (downloadedSize > lastDownloaded) {
                        // 已下载的数据量比上次有提高，则说明下载没有停滞，则重置计数器
                        stallCount = 0;
                        lastDownloaded = downloadedSize;
                    }

                    // A stall is declared after more than 600 consecutive unpaused polls without
                    // growth, which is about ten minutes at the 1000 ms interval.
                    if (!paused) {
                        if (percent < 100) {
                            stallCount++;
                            if (lastDownloaded == downloadedSize && stallCount > 600) {
                                handler.sendEmptyMessage(STATUS_ERROR);
                                AppLogger2.log(">>>>>>下载失败");
                                running = false;
                                FileDownloader.this.setPaused(true);
                            } else {
                                msg = handler.obtainMessage(STATUS_LOADING, percent);
                                handler.sendMessage(msg);
                            }
                        }
                    } else {
                        // A pause ends the loop after this pass; workers stop on their own after
                        // their current read.
                        running = false;
                    }

                    // Completion is checked after the pause branch, so the final pass still
                    // reports it.
                    if (downloadedSize >= FileDownloader.this.getTotalSize()) {
                        handler.sendMessage(handler.obtainMessage(STATUS_COMPLETE));
                        running = false;
                        FileDownloader.this.setPaused(true);
                    }
                }
                // Rows are kept only when the loop ended paused before completion, so a later
                // start can resume. A stall also sets paused, so its rows are kept too.
                if (!paused || downloadedSize >= totalSize) {
                    DownloadDao.deleteTempRecords(fileName);// 所有线程下载完毕后，则删除下载记录
                }
                if (percent >= 100 || paused) {
                    FileDownloader.this.onDownloadFinished();
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger2.log(">>>>>>下载失败" + e.getMessage());
                // STATUS_ERROR goes to the ProgressHandler so that the listeners learn of it.
                if (handler != null) {
                    handler.sendEmptyMessage(STATUS_ERROR);
                }
                Logger.debug("FileDownloader", "下载失败");
            }
        }
    }

    private void initHandler() {
        // The handler is bound to the main looper, so listener callbacks and event bus posts run
        // on the UI thread whichever thread sends the message.
        this.handler = new ProgressHandler(this, Looper.getMainLooper());
    }

    private void cancelMessages() {
        if (null != this.handler) {
            this.handler.removeMessages(STATUS_ERROR);
            this.handler.removeMessages(STATUS_LOADING);
            this.handler.removeMessages(STATUS_COMPLETE);
        }
    }

    private void showRedownloadDialog() {
        // Shown when the output file already exists. The confirm button's listener creates the
        // file if needed and starts a new DownloadTask; the cancel button only tracks the click.
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.init();
        dialog.setMessage("重新下载将删除已下载的文件,\n确定重新下载?");
        dialog.setNegativeButton("取消", new CancelClickListener(this));
        dialog.setPositiveButton("重新下载", new RetryClickListener(this));
        dialog.show();
    }

    /**
     * Needs a non-empty downloadUrl and saveDir; otherwise the error listener gets the
     * empty-address message. If the output file already exists, the redownload dialog is shown
     * instead of starting a download.
     */
    public void start2() {
        if (!(StringUtils.isEmpty(downloadUrl) || StringUtils.isEmpty(saveDir))) {
            FileUtils.makeDirs(saveDir);
            // The path is built by plain string concatenation, so saveDir is expected to end with
            // a separator.
            outputFile = new File(saveDir + fileName);
            if (!outputFile.exists()) {
                try {
                    outputFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (null != FileDownloader.this.errorListener) {
                        FileDownloader.this.errorListener.onError("无法生成文件" + e.toString());
                    }
                    return;
                }
                new DownloadTask().start();
            } else {
                Logger.error("FileDownloader", "文件已存在！");
                this.showRedownloadDialog();
            }
        } else {
            if (null != FileDownloader.this.errorListener) {
                FileDownloader.this.errorListener.onError("地址为空");
            }
        }
    }
}
