/*
 * Downloads one file in several parallel blocks and can resume from progress saved per block.
 * download() builds the task key and starts an asynchronous HEAD request for the size; its
 * Content-Length, or else the length from a plain GET, sets totalSize and leads to startDownload.
 * startDownload runs prepareDownload, which checks the local file against that size, restores or
 * resets block progress and derives thread count and block size. It then runs startBlockThreads,
 * which starts a DownloadThread per unfinished block and loops in monitorProgress until the work
 * ends. Worker threads report through addProgress and saveBlockProgress, and subclasses get
 * results through the abstract callbacks with numeric codes.
 */
package app.download2;

import android.content.Context;
import android.text.TextUtils;

import app.R;
import app.core.AppGlobals;
import app.download.DownloadFile;
import app.download.DownloadTag;
import app.download.url.UrlUtils;

import common.url.UrlEncoder;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Headers;

import retrofit2.Response;

public abstract class DownloadTask {

    /**
     * Callback interface for download-related events.
     */
    public interface DownloadListener {
        void onSuccess();

        /**
         * Called on download failure; throwable is the error cause.
         */
        void onFailure(Throwable throwable);
    }

    /**
     * Replaced by its encoded form in download(). It is also sent as Referer and used by the HTTP
     * fallback and by every DownloadThread.
     */
    public String url;
    protected String fileName;
    protected String savePath;
    protected Context context;
    /**
     * Bytes assigned to each block: totalSize divided by the thread count, rounded up.
     */
    protected long blockSize;
    protected long completedBytes = 0;// 多线程累计下载的总大小
    protected long totalSize = 0;// 总文件大小
    protected int sleepInterval = 1000;// 循环侦听间隔时间
    protected boolean keepRunning = true;// 是否继续循环侦听
    /**
     * Raw Content-Length from the HEAD response. While it is empty, handleHeadFailure falls back
     * to the HTTP query.
     */
    private String contentLengthValue = "";
    /**
     * Refreshed by addProgress and when threads start. monitorProgress pauses with code 1004 once
     * this is more than ten seconds old.
     */
    protected long lastUpdateTime = 0;
    private String taskKey = "";// 下载任务的唯一标识
    /**
     * Slot i holds block i + 1. A null slot means that block needed no download when the threads
     * were started.
     */
    private DownloadThread[] threads;// 根据线程数设置下载块数组
    protected File targetFile;
    protected int threadCount;
    /**
     * Whole-number percentage, recomputed in prepareDownload and on each monitor tick.
     */
    protected int percent;
    protected DownloadFile taskInfo;
    /**
     * Read by monitorProgress on each tick; set true when the download completes or stalls.
     */
    protected boolean paused = false;
    /**
     * Keys are block ids starting at 1. Values are restored from saved progress or start at zero.
     */
    protected Map<Integer, Long> blockProgress = new ConcurrentHashMap();// <线程ID，下载大小>,读库
    /**
     * Stored by HeadResponseObserver.onSubscribe; handleHeadResponse disposes it once the headers
     * are read.
     */
    Disposable headDisposable;
    // Holds the query keys of the size query strongly until it is sent.
    private Map<String, Object> headParams;

    /**
     * Built fresh on each call; the same headers go on both the HEAD query and the HTTP fallback.
     * "identity" encoding asks for an uncompressed body, so the reported length matches the bytes
     * written.
     */
    WeakHashMap<String, Object> buildRequestHeaders() {
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();
        weakHashMap.put("Accept", "*/*");
        weakHashMap.put("Accept-Language", "zh-CN");
        weakHashMap.put("Accept-Encoding", "identity");
        weakHashMap.put("Referer", this.url);
        weakHashMap.put("Charset", "UTF-8");
        weakHashMap.put("User-Agent", AppInfoUtils.getUserAgent());
        weakHashMap.put("Connection", "Keep-Alive");
        return weakHashMap;
    }


    /**
     * DownloadErrorForwarder calls this with false when the size query fails for any reason other
     * than a timeout.
     */
    public abstract boolean onFileChecked(String url, boolean success);

    /**
     * Codes raised here: 1000 bad URL, 1001 size not positive, 1002 exception from
     * startBlockThreads, 1010 non-200 HEAD, 1011 no headers; DownloadErrorForwarder adds 1004 for
     * a socket timeout.
     */
    public abstract void onError(int code);

    /**
     * Codes: 1009 when paused before completion, 1004 when no bytes arrived for ten seconds.
     */
    public abstract void onPause(int code);

    /**
     * Called once per monitor tick after percent is updated. Exceptions are logged and the loop
     * continues.
     */
    public abstract void onProgress() throws Exception;

    /**
     * Called at the end of prepareDownload, before any thread starts.
     */
    public abstract void onReady();

    private void prepareDownload() {
        Logger.info("DownloadService", String.format(AppGlobals.getApplicationContext().getString(R.string.download_file_name), this.fileName));
        // targetFile is rebuilt only when savePath is set; otherwise the one already on the task
        // is used.
        if (StringUtils.isNotEmpty(this.savePath)) {
            FileUtils.createDir(this.savePath);
            this.targetFile = new File(this.savePath, this.fileName);
        }
        // 判断文件是否存在，大小不一致或不存在则清除进度，重新开始下载
        if (this.targetFile.exists()) {
            // startBlockThreads preallocates the file to totalSize, so a partial download keeps
            // full length and passes this check. A length mismatch, such as 10 MB on disk against
            // a 12 MB Content-Length, drops both the file and its saved progress.
            if (this.targetFile.length() != this.totalSize) {
                Logger.error("DownloadService", String.format(AppGlobals.getApplicationContext().getString(R.string.download_file_size_change), Long.valueOf(this.targetFile.length())), Long.valueOf(this.targetFile.length()));
                this.targetFile.delete();
                DownloadDao.getInstance().deleteProgress(this.taskKey);
            }
        } else {
            // Saved progress is dropped when the file is missing.
            DownloadDao.getInstance().deleteProgress(this.taskKey);
        }
        Map<Integer, Long> savedProgress = DownloadDao.getInstance().queryProgress(this.taskKey);
        if (savedProgress.size() > 0) {
            for (Map.Entry<Integer, Long> entry : savedProgress.entrySet()) {
                this.blockProgress.put(entry.getKey(), entry.getValue());
            }
        }
        // Restored entries fix the thread count, so a resumed download keeps its earlier block
        // layout.
        if (this.blockProgress.size() > 0) {
            this.threadCount = this.blockProgress.size();
        } else {
            computeBlockCount();
        }
        Logger.debug("DownloadService", "encryptDownloadUrl: " + this.taskKey + " threadNum: " + this.threadCount);
        this.threads = new DownloadThread[this.threadCount];
        this.completedBytes = 0;// 多线程累计下载的总大小
        // On a fresh start, blocks are numbered from 1 with zero bytes done.
        if (this.blockProgress.isEmpty()) {// 程序第一次启动
            for (int i = 0; i < this.threads.length; i++) {
                this.blockProgress.put(i + 1, 0L);// 设置线程ID和下载长度
            }
            this.completedBytes = 0;
        }
        // Sums saved lengths only when the ids match the thread slots; otherwise completedBytes
        // stays 0.
        if (this.blockProgress.size() == this.threads.length) {
            for (int i = 0; i < this.threads.length; i++) {
                this.completedBytes += this.blockProgress.get(i + 1).longValue();// 之前累计下载过的总大小
            }
        }

        long total = this.totalSize;
        long count = (long) this.threads.length;
        // Rounds up so the blocks cover every byte. For example, 10,000,001 bytes over 4 threads
        // gives blocks of 2,500,001, and the last block holds 2,499,998.
        this.blockSize = total % count == 0 ? total / count : (total / count) + 1;
        // Example: 3,000,000 of 12,000,000 bytes done gives 25.
        this.percent = (int) (((float) this.completedBytes / ((float) getTotalSize())) * 100.0f);// 计算下载的比率
        Logger.info("DownloadService", String.format(AppGlobals.getApplicationContext().getString(R.string.download_file_and_block_size), Long.valueOf(this.totalSize), Long.valueOf(this.blockSize)));
        onReady();
    }

    private void computeBlockCount() {
        // One thread per full 2,097,152 bytes, clamped to 1..4. A 5,000,000-byte file gets 2
        // threads, a 1 MB file 1, and a 100 MB file 4.
        int count = Math.max(1, Math.min((int) (this.totalSize / 2097152), 4));// 按2M一块进行分块设置线程数
        this.threadCount = count;
    }

    private void startBlockThreads() {
        try {
            // Preallocates the file to totalSize so each thread can write its block at its own
            // offset. A failure here is only logged, and the threads still start.
            RandomAccessFile randomAccessFile = new RandomAccessFile(this.targetFile, "rw");// 随机访问文件
            try {
                long total = this.totalSize;
                if (total > 0) {
                    randomAccessFile.setLength(total);// 设置本地文件大小
                }
            } finally {
                randomAccessFile.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < this.threads.length; i++) {
            long longValue = this.blockProgress.get(i + 1).longValue();
            long size = this.blockSize;
            // A block starts only while its saved length is below blockSize and the file is not
            // yet complete. Otherwise its slot stays null and the monitor skips it.
            if (longValue < size && this.completedBytes < this.totalSize) {
                this.threads[i] = new DownloadThread(this, this.url, this.savePath, this.fileName, size, this.blockProgress.get(Integer.valueOf(i + 1)).longValue(), i + 1);// 启动多个线程进行下载
                this.threads[i].setPriority(7);
                this.threads[i].start();
            } else {
                this.threads[i] = null;// 该块无需下载
            }
        }
        // Starting the clock here gives the threads ten seconds to report their first bytes before
        // the stall check fires.
        this.lastUpdateTime = System.currentTimeMillis();
        // Replaces the stored rows with the current map, so storage matches the block layout in
        // use.
        DownloadDao.getInstance().deleteProgress(this.taskKey);
        DownloadDao.getInstance().saveProgress(this.taskKey, this.blockProgress);
        // Runs on the RxJava io thread that handled the size query and returns only when the loop
        // ends, so that thread stays busy for the whole download.
        monitorProgress();
    }

    public long getTotalSize() {
        return this.totalSize;
    }

    public boolean isPaused() {
        return this.paused;
    }

    protected void monitorProgress() {
        while (this.keepRunning) {
            try {
                Thread.sleep((long) this.sleepInterval);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Logger.debug("DownloadService", "startDownload while isContinueDownload");
            // Assumes everything is done; any unfinished thread found below sets this back. The
            // loop therefore ends when every slot is null or finished.
            this.keepRunning = false;
            if (!this.paused) {
                for (int i = 0; i < this.threads.length; i++) {
                    if (this.threads[i] != null && !this.threads[i].isFinished()) {
                        this.keepRunning = true;
                        // A thread that asks to restart is replaced by a new one that resumes from
                        // its block's stored length.
                        if (!this.paused && this.threads[i].shouldRestart()) {
                            int threadId = i + 1;
                            this.threads[i] = new DownloadThread(this, this.url, this.savePath, this.fileName, this.blockSize, this.blockProgress.get(Integer.valueOf(threadId)).longValue(), threadId);// 重启线程
                            this.threads[i].setPriority(7);
                            this.threads[i].start();
                        }
                    }
                }
            }
            this.percent = (int) (((float) this.completedBytes / ((float) this.totalSize)) * 100.0f);
            Logger.info("DownloadService", String.format(AppGlobals.getApplicationContext().getString(R.string.download_download_size_and_percent), Long.valueOf(this.completedBytes), Integer.valueOf(this.percent)));
            try {
                onProgress();
            } catch (Exception e) {
                e.printStackTrace();
            }
            long downloaded = this.completedBytes;
            long total = this.totalSize;
            // Completion is tested first, so a finished download that also counts as paused
            // reports no pause.
            if (downloaded >= total) {
                this.keepRunning = false;
                setPaused(true);
                break;
            } else if (this.paused) {
                if (downloaded < total) {
                    Logger.info("DownloadService", AppGlobals.getApplicationContext().getString(R.string.download_pause_other_cause));
                    onPause(1009);
                }
                break;
            } else if (System.currentTimeMillis() - this.lastUpdateTime > 10000) {
                if (this.completedBytes < this.totalSize) {
                    Logger.info("DownloadService", AppGlobals.getApplicationContext().getString(R.string.download_update_time));
                    setPaused(true);
                    onPause(1004);
                }
                break;
            }
        }
        // Runs whenever every byte has arrived, even though finishing also sets paused.
        if (this.completedBytes >= this.totalSize) {
            DownloadDao.getInstance().deleteProgress(this.taskKey);
        }
    }

    /**
     * Fallback for when HEAD gave no Content-Length. A GET's response length becomes totalSize and
     * the body is closed unread. On success it goes straight into startDownload, so it returns
     * only after the download loop ends.
     */
    private boolean queryFileSizeByHttp(String downloadUrl, DownloadListener downloadListener) {
        HttpURLConnection httpURLConnection = null;
        try {
            Logger.debug("DownloadService", "queryFileSizeByHttpConnection: ");
            httpURLConnection = (HttpURLConnection) new URL(downloadUrl).openConnection();
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setRequestMethod("GET");
            Map<String, Object> headers = buildRequestHeaders();
            for (Map.Entry<String, Object> entry : headers.entrySet()) {
                String key = entry.getKey();
                httpURLConnection.setRequestProperty(key, entry.getValue().toString());
            }
            httpURLConnection.connect();
            // getContentLength gives -1 when the length is unknown; startDownload then raises
            // error 1001.
            this.totalSize = (long) httpURLConnection.getContentLength();
            try {
                InputStream inputStream = httpURLConnection.getInputStream();
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            httpURLConnection.disconnect();
            startDownload(downloadListener);
            return true;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // Failures go to the listener, which is DownloadErrorForwarder when started from
            // download().
            if (downloadListener != null) {
                downloadListener.onFailure(e);
            }
        } catch (ProtocolException e) {
            e.printStackTrace();
            if (downloadListener != null) {
                downloadListener.onFailure(e);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (downloadListener != null) {
                downloadListener.onFailure(e);
            }
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return true;
    }

    public void download() throws Exception {
        Logger.debug("DownloadService", "download downloadUrl:" + this.url);
        // Encoded before any request, so every later request uses the encoded form.
        this.url = UrlEncoder.encode(this.url);
        Logger.debug("DownloadService", "download downloadUrl encode:" + this.url);

        try {
            // Key made from the two download-index arguments joined by an underscore. If reading
            // them throws, the key stays as it was and the download still proceeds.
            this.taskKey = this.taskInfo.getDownloadIndex().getArg1() + "_" + this.taskInfo.getDownloadIndex().getArg2();
        } catch (Exception e) {
            Logger.error("DownloadService", e.toString());
            e.printStackTrace();
        }
        queryFileSize(this.url, new DownloadErrorForwarder(this));
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Synchronized because several DownloadThreads add to one total. Lengths of zero or less
     * neither count nor refresh the stall timer.
     */
    protected synchronized void addProgress(int length) {
        if (length > 0) {
            this.completedBytes += (long) length;
            this.lastUpdateTime = System.currentTimeMillis();
        }
    }

    /**
     * Keeps the in-memory map and the stored row for one block in step, under the same lock as
     * addProgress.
     */
    protected synchronized void saveBlockProgress(int threadId, long length) {
        this.blockProgress.put(threadId, length);
        DownloadDao.getInstance().updateProgress(this.taskKey, threadId, length);
    }

    private boolean queryFileSizeByHead(String downloadUrl, DownloadListener downloadListener) {
        DownloadTag tag = UrlUtils.buildRequest(downloadUrl);
        // A URL that yields no tag or tag name fails at once with code 1000, and no request is
        // sent.
        if (tag == null || TextUtils.isEmpty(tag.getName())) {
            Logger.error("DownloadService", AppGlobals.getApplicationContext().getString(R.string.download_url_error));
            onError(1000);
            return false;
        }
        headParams = new HashMap<>(tag.getExtras());
        Logger.debug("DownloadService", "queryFileSizeByHead: ");
        Logger.debug("DownloadService", "baseUrl: " + tag.getName());
        Logger.debug("DownloadService", "pathUrl: " + tag.getPath());
        Logger.debug("DownloadService", "queryMap: " + tag.getExtras());
        // Request and result handling both run on io threads, so download() returns right after
        // this while the size query and the whole download continue in the background.
        Observable.create(new HeadSubscriber(this, tag)).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(new HeadResponseObserver(this, downloadListener));
        return true;
    }

    void handleHeadResponse(Response<Void> response, DownloadListener downloadListener) {
        if (response == null || 200 != response.code()) {
            onError(1010);
            return;
        }
        Headers headers = response.headers();
        if (headers == null || headers.size() == 0) {
            onError(1011);
            return;
        }
        for (int i = 0; i < headers.size(); i++) {
            Logger.debug("DownloadService", "name:" + headers.name(i) + " value:" + headers.value(i));
        }
        // Reset first, so a missing or unparsable header leaves totalSize at 0.
        this.totalSize = 0;
        try {
            this.contentLengthValue = headers.get("Content-Length");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug("DownloadService", "contentLengthValue:" + this.contentLengthValue);
        if (!TextUtils.isEmpty(this.contentLengthValue)) {
            try {
                this.totalSize = Long.parseLong(this.contentLengthValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The single response has been read, so the subscription is released here.
        if (!this.headDisposable.isDisposed()) {
            this.headDisposable.dispose();
        }
        // An unparsable value still counts as present: it goes to startDownload with totalSize 0,
        // which raises error 1001.
        if (TextUtils.isEmpty(this.contentLengthValue)) {
            handleHeadFailure(new IOException("Header has not Content-Length"), downloadListener);
        } else {
            startDownload(downloadListener);
        }
    }

    public boolean queryFileSize(String downloadUrl, DownloadListener downloadListener) {
        return queryFileSizeByHead(downloadUrl, downloadListener);
    }

    private void startDownload(DownloadListener downloadListener) {
        Logger.info("DownloadService", "下载内容大小=" + this.totalSize);
        // Checked before any file or progress work, so an unknown size leaves the local file
        // untouched.
        if (this.totalSize <= 0) {
            onError(1001);
            return;
        }
        prepareDownload();
        if (downloadListener != null) {
            downloadListener.onSuccess();
        }
        try {
            // The try covers the whole run, because startBlockThreads stays in monitorProgress
            // until the download ends.
            startBlockThreads();
        } catch (Exception e) {
            e.printStackTrace();
            onError(1002);
        }
    }

    void handleHeadFailure(Throwable throwable, DownloadListener downloadListener) {
        // Falls back only if no Content-Length was read; otherwise the failure is dropped.
        if (TextUtils.isEmpty(this.contentLengthValue)) {
            queryFileSizeByHttp(this.url, downloadListener);
        }
    }
}
