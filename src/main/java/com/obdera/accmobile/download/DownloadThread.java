/*
 * Downloads one fixed byte range of a remote file with an HTTP Range request and writes it at the
 * matching offset of the local file. Range n covers bytes blockSize*(n-1) to blockSize*n-1.
 * progress counts the bytes of that range already on disk, so a restarted thread resumes
 * mid-range. Each chunk written is reported to FileDownloader, which stores the per-thread count
 * and sums the total. The owning poll loop checks isFinished and isFailed to decide whether to
 * start a replacement.
 */
package com.obdera.accmobile.download;

import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.log.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadThread extends Thread {

    private URL url;
    private int blockSize;
    /**
     * Thread ids are 1-based; id 1 covers the first block.
     */
    private int threadId = -1;
    private int progress;
    private boolean finished = false;
    private FileDownloader downloader;
    private boolean failed = false;
    private File targetFile;

    public DownloadThread(FileDownloader downloader, URL url, String saveDir,
                          String fileName, int blockSize, int progress, int threadId) {

        this.url = url;
        this.blockSize = blockSize;
        this.downloader=downloader;
        this.threadId = threadId;
        this.progress = progress;
        this.targetFile = new File(saveDir, fileName);

    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void run() {

        // A block that is already fully written sends no request, and the thread ends with neither
        // flag set.
        if (progress < blockSize) {
            // Example: blockSize 500, threadId 2 and progress 120 give startPos 620.
            int startPos = blockSize * (threadId - 1) + progress;
            HttpURLConnection conn=null;
            try {
                conn=(HttpURLConnection)url.openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Accept","*/*");
                conn.setRequestProperty("Accept-Language","zh-CN");
                conn.setRequestProperty("Referer",this.url.toString());
                conn.setRequestProperty("Charset", "UTF-8");
                // With blockSize 500 and threadId 2, endPos is 999. HTTP ranges are inclusive, so
                // this asks for the rest of a 500-byte block.
                int endPos = blockSize * threadId -1;
                //最后剩下的一部分
                if (endPos >downloader.getTotalSize()){
                    endPos=downloader.getTotalSize();
                }
                conn.setRequestProperty("Range", "bytes=" + (startPos) + "-" + ( endPos));
                conn.setRequestProperty("User-Agent", AppInfoUtils.getUserAgent());
                conn.setRequestProperty("Connection", "Keep-Alive");
                Logger.info("DownloadThread",  "线程id"+threadId+"开始位置"+startPos+"，结束位置"+endPos);
                conn.connect();
            } catch (IOException e1) {
                e1.printStackTrace();
                failed = true;
                return;
            }

            InputStream is = null;
            RandomAccessFile raf = null;
            try {
                int responseCode=conn.getResponseCode();
                Logger.info("DownloadThread",   "线程id"+threadId+"，响应码="+responseCode);
                // Only 206 Partial Content is accepted. Any other code, including a 200 with the
                // full body, writes nothing and leaves both flags false.
                if (responseCode == HttpURLConnection.HTTP_PARTIAL) {
                    is = conn.getInputStream();
                    byte[] buf = new byte[1024 * 100];
                    int len = 0;
                    // 把下载数据数据写入到文件
                    // 指定写数据开始位置
                    raf = new RandomAccessFile(targetFile, "rwd");

                    // The file is opened in rwd mode, so each content write reaches storage before
                    // returning, keeping it in step with the progress saved right after.
                    raf.seek(startPos);

                    while ((len = is.read(buf, 0, buf.length)) != -1) {

                        // A pause stops after the current read without writing it, and the code
                        // still falls through to finished = true.
                        if (downloader.isPaused()) {
                            break;
                        }

                        raf.write(buf, 0, len);
                        progress += len;

                        // Progress is saved after every chunk of up to 100 KB, so an interrupted
                        // download resumes from the last chunk written.
                        downloader.saveThreadProgress(threadId, progress);
                        downloader.addDownloaded(len);
                    }
                    raf.close();
                    is.close();
                    finished = true;
                } else {
                    Logger.warn("DownloadThread",   "线程id"+threadId+"，异常状态码"+responseCode);
                }
            } catch (OutOfMemoryError e) {
                // Catching OutOfMemoryError too means a failed buffer allocation still marks the
                // thread failed instead of ending it silently.
                e.printStackTrace();
                failed = true;
                Logger.error("DownloadThread",   "线程id"+threadId+"，异常"+e.toString());
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
                Logger.error("DownloadThread",   "线程id"+threadId+"，异常"+e.toString());
            } finally {
                // Closing again after the normal path already closed the streams has no effect.
                // disconnect runs on every path that got past connect.
                try { if (raf != null) raf.close(); } catch (IOException ignored) { }
                try { if (is != null) is.close(); } catch (IOException ignored) { }
                conn.disconnect();
            }
        }
    }
}
