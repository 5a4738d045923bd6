package com.obdera.accmobile.ebook.download;

import android.content.Context;
import android.os.Handler;

import com.obdera.accmobile.app.download.book.BookZipExtractor;
import com.obdera.framework.log.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads one file of an e-book into its folder, going on from a partial file left by an
 * earlier try, then unpacks it when it is a zip. It reports to the handler with what = 5
 * progress, 6 unpacking, 7 unpacking failed, 8 completed, each with a map of bookid, bookType,
 * downloadSize, size and percent. download() runs on the calling thread and throws on a network
 * or file error. The file comes over one connection, whatever thread count is asked for.
 */
public class DownloadTask2 {
    private static final String TAG = "DownloadTask2";
    private static final int PROGRESS_INTERVAL = 500;

    private final String bookId;
    private final String url;
    private final String path;
    private final String fileName;
    private final Handler handler;
    private final DownloadDao downloadDao;
    private final String type;

    private volatile boolean running;
    private volatile boolean paused;
    private volatile boolean terminated;
    private HttpURLConnection connection;
    private InputStream input;
    private RandomAccessFile output;

    public DownloadTask2(String bookId, String url, String path, String fileName, int threadCount, Handler handler,
                         Context context, String userId, DownloadDao downloadDao) {
        this(bookId, url, path, fileName, threadCount, handler, context, userId, downloadDao, null);
    }

    public DownloadTask2(String bookId, String url, String path, String fileName, int threadCount, Handler handler,
                         Context context, String userId, DownloadDao downloadDao, String type) {
        this.bookId = bookId;
        this.url = url;
        this.path = path;
        this.fileName = fileName;
        this.handler = handler;
        this.downloadDao = downloadDao;
        this.type = type;
    }

    public String getBookId() {
        return bookId;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /** A paused task stops at its next read and keeps the partial file for a later try. */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /** Stops the transfer at its next read. */
    public void stop() {
        paused = true;
        running = false;
    }

    /** Stops the transfer and deletes the partial file. */
    public void terminate() {
        terminated = true;
        stop();
    }

    /** Fetches the file, then unpacks it; returns early, keeping what it has, when paused. */
    public void download() throws Exception {
        running = true;
        File target = new File(path, fileName);
        try {
            long done = target.exists() ? target.length() : 0;
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            // 416: the partial file is already whole.
            boolean whole = code == 416;
            if (!whole && code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            if (code == HttpURLConnection.HTTP_OK) {
                // The server sends the whole file: start over.
                done = 0;
            }
            long length = whole ? 0 : connection.getContentLength();
            long total = length < 0 ? -1 : done + length;
            if (total > 0) {
                downloadDao.updateSize(bookId, (int) total);
            }
            output = new RandomAccessFile(target, "rw");
            output.setLength(done);
            output.seek(done);
            if (!whole) {
                input = connection.getInputStream();
                byte[] buffer = new byte[8192];
                long lastReport = 0;
                int read;
                while ((read = input.read(buffer)) != -1) {
                    if (paused || terminated) {
                        break;
                    }
                    output.write(buffer, 0, read);
                    done += read;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL) {
                        lastReport = now;
                        sendProgress(done, total);
                    }
                }
            }
            close();
            if (terminated) {
                target.delete();
                return;
            }
            if (paused) {
                downloadDao.updateDownloadSize(bookId, (int) done);
                return;
            }
            if (total < 0) {
                total = done;
                downloadDao.updateSize(bookId, (int) total);
            }
            sendProgress(done, total);
            unpack(target, (int) total);
        } finally {
            close();
            running = false;
        }
    }

    private void unpack(File target, int size) {
        if (!fileName.toLowerCase().endsWith(".zip")) {
            send(8, size, size);
            return;
        }
        send(6, size, size);
        int result = BookZipExtractor.extractBookZip(path, target.getAbsolutePath(), "");
        Logger.info(TAG, "unzip " + target + " result = " + result);
        send(result == 1 ? 8 : 7, size, size);
    }

    private void sendProgress(long done, long total) {
        send(5, (int) done, (int) (total > 0 ? total : done));
    }

    private void send(int what, int downloadSize, int size) {
        Map<String, Object> map = new HashMap<>();
        map.put("bookid", bookId);
        map.put("bookType", type);
        map.put("downloadSize", downloadSize);
        map.put("size", size);
        map.put("percent", size > 0 ? (int) ((long) downloadSize * 100 / size) : 0);
        handler.obtainMessage(what, map).sendToTarget();
    }

    /** Closes the connection and the file; safe to call more than once. */
    public void close() {
        try {
            if (input != null) {
                input.close();
            }
        } catch (IOException e) {
            Logger.debug(TAG, e.toString());
        }
        input = null;
        try {
            if (output != null) {
                output.close();
            }
        } catch (IOException e) {
            Logger.debug(TAG, e.toString());
        }
        output = null;
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }
}
