/*
 * Downloads one block of a file that is split among several threads. It computes the block's byte
 * range from threadId, blockSize and the bytes already done. It then sends a request through
 * EncryptedRxRequest with the URL's base, path and query parameters plus a Range header, and
 * ChunkBodyObserver receives the response. writeBody copies a response body into this block's
 * region of the shared target file. After each chunk it hands progress to the DownloadTask, and it
 * stops early when the task is paused. The owner reads the finished and failed flags to judge the
 * outcome.
 */
package app.download2;

import android.text.TextUtils;

import com.obdera.framework.log.LogUtil;
import com.obdera.framework.util.AppInfoUtils;
import app.download.url.UrlUtils;

import com.obdera.dlnet.EncryptedRxRequest;
import com.obdera.dlnet.RxRequestBuilder;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.WeakHashMap;

import okhttp3.ResponseBody;

public class DownloadThread extends Thread {
    private String url;
    /**
     * Bytes assigned to each thread; thread n covers bytes (n-1)*blockSize up to n*blockSize-1.
     */
    private long blockSize;
    /**
     * Counts from 1, since the start offset uses threadId - 1.
     */
    int threadId = -1;
    /**
     * Bytes of this block already written; it is added to the block start so a resumed download
     * continues where it stopped.
     */
    private long downloadedBytes;
    private File targetFile;
    private long startOffset;
    private long endOffset;
    private DownloadTask request;
    /**
     * Set at the end of writeBody, including when the read loop breaks because the task is paused.
     */
    private boolean finished = false;
    boolean failed = false;
    // Holds the query keys strongly while the request is built and sent.
    private HashMap<String, Object> queryParams;

    public DownloadThread(DownloadTask request, String url, String defaultRootFilePath, String fileName,
                          long blockSize, long downloadedBytes, int threadId) {
        this.request = request;
        this.url = url;
        this.blockSize = blockSize;
        this.threadId = threadId;
        this.downloadedBytes = downloadedBytes;
        // Every thread of a download opens the same file and writes only its own byte range.
        targetFile = new File(defaultRootFilePath, fileName);
    }

    private void downloadBlock() {
        if (downloadedBytes < blockSize) {//剩余的割完
            // Example: blockSize 1000, threadId 2, downloadedBytes 300 gives start 1300 and end
            // 1999.
            startOffset = downloadedBytes + (threadId - 1) * blockSize;
            endOffset = threadId * blockSize - 1;
            try {
                // The last block may be shorter, so its end is capped at the total size.
                if (endOffset > request.getTotalSize()) {
                    endOffset = request.getTotalSize();//到最后
                }

                //原始地址
                String baseUrl = UrlUtils.getBaseUrl(url);
                String pathUrl = UrlUtils.getRelativePath(url, baseUrl);
                WeakHashMap<String, Object> map = new WeakHashMap<>();
                queryParams = new HashMap<>(UrlUtils.getQueryParams(url));
                map.putAll(queryParams);

                LogUtil.d("BaseFile", "baseUrl: " + baseUrl);
                LogUtil.d("BaseFile", "pathUrl: " + pathUrl);
                LogUtil.d("BaseFile", "queryMap: " + map.toString());
                // Without a base there is nothing to request, so the thread is marked failed and
                // returns.
                if (TextUtils.isEmpty(baseUrl)) {
                    failed = true;
                    LogUtil.e("DownloadService", "线程id" + threadId + "，baseUrl is empty");
                    return;
                }

                RxRequestBuilder builder = EncryptedRxRequest.newBuilder();
                builder.setPath(baseUrl);
                builder.setUrl(pathUrl);
                builder.addParams(map);
                // The Range header restricts the response to this block's bytes.
                builder.build().download(buildHeaders(startOffset, endOffset)).subscribe(new ChunkBodyObserver(this));
            } catch (Exception e) {
                failed = true;
                e.printStackTrace();
            } finally {
                // Runs after subscribe returns or throws, and disposes any subscription stored in
                // disposable.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Also checked in writeBody, which disposes it to cancel the transfer when the task is paused.
     */
    Disposable disposable;

    @Override
    public void run() {
        if (downloadedBytes < blockSize)
            downloadBlock();
    }

    /**
     * HTTP Range bounds are inclusive. "identity" encoding asks for uncompressed bytes, so the
     * body lines up byte for byte with file offsets.
     */
    private WeakHashMap<String, Object> buildHeaders(long start, long end) {
        WeakHashMap<String, Object> header = new WeakHashMap<>();
        header.put("Accept", "*/*");
        header.put("Accept-Encoding", "identity");
        header.put("Accept-Language", "zh-CN");
        header.put("Referer", url);
        header.put("Charset", "UTF-8");
        //这是分块下载的重要设置
        header.put("Range", "bytes=" + start + "-" + end);

        header.put("User-Agent", AppInfoUtils.getUserAgent());
        header.put("Connection", "Keep-Alive");
        return header;
    }

    final void writeBody(ResponseBody body) {
        RandomAccessFile randomAccessFile = null;
        InputStream is = null;
        try {
            is = body.byteStream();//获取流
            byte[] b = new byte[1024 * 100];// 每次读取102kb数据
            int len;    //代表每次读取到的数据长度
            // In "rwd" mode each write is pushed to storage before write returns.
            randomAccessFile = new RandomAccessFile(targetFile, "rwd");
            // Seeks to the block start, which already includes the bytes done earlier, so data
            // lands in this thread's region.
            randomAccessFile.seek(startOffset);
            while ((len = is.read(b, 0, b.length)) != -1) {
                // Pause is checked after every chunk read; the bytes just read are discarded and
                // not written.
                if (request.isPaused()) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                    break;
                } else {
                    randomAccessFile.write(b, 0, len);
                    // The counter advances only after a successful write, so the saved offset
                    // never exceeds the bytes actually in the file.
                    downloadedBytes += len;//正常读取才添加指针
                    request.saveBlockProgress(threadId, downloadedBytes);//保存当前线程读取指针downloadedBytes，便于断点续传
                    request.addProgress(len);//同步到总进度
                }
            }
            LogUtil.i("DownloadService", "线程id" + threadId + "，已下载=" + downloadedBytes);
            finished = true;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            failed = true;
            LogUtil.e("DownloadService", "线程id" + threadId + "，异常" + e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            failed = true;
            LogUtil.e("DownloadService", "线程id" + threadId + "，异常" + e.toString());
        } finally {
            // Both the file and the stream are closed even when the copy throws.
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isFailed() {
        return failed;
    }

    /** A failed block is started again. */
    public boolean shouldRestart() {
        // Gives the same answer as isFailed.
        return isFailed();
    }
}
