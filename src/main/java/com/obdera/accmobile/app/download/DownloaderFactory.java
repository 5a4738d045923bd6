package com.obdera.accmobile.app.download;

import app.download.DownloadQueue;

import com.obdera.accmobile.app.download.book.BookDownloadQueue;
import com.obdera.accmobile.app.download.common.DefaultDownloadQueue;
import com.obdera.accmobile.app.download.handout.HandoutDownloadQueue;
import com.obdera.accmobile.app.download.video.VideoDownloadQueue;
import com.obdera.accmobile.media.download.JijiaoVideoDownloadQueue;

public class DownloaderFactory {
    /**
     * Returns the queue for a type; 0 and any other unknown value get the default queue, so the
     * result is never null.
     */
    public static DownloadQueue createDownloader(int downloadType) {
        DownloadQueue downloader = null;
        // 类型值与 DownloadTypeResolver 的返回值一致
        switch (downloadType) {
            case 1:
                downloader = new VideoDownloadQueue();
                break;
            case 2:
                downloader = new BookDownloadQueue();
                break;
            case 3:
                downloader = new JijiaoVideoDownloadQueue();
                break;
            case 4:
                downloader = new HandoutDownloadQueue();
                break;
            default:
                downloader  = new DefaultDownloadQueue();
                break;
        }
        return downloader;
    }
}
