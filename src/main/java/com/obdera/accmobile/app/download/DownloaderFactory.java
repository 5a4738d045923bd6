/*
 * Creates the DownloadQueue for a type value from DownloadTypeResolver. Values 1 to 4 each get
 * their own class, and any other value, including 0 for null or unknown files, gets a
 * CommonFileTaskHandler. A new object is made on every call and nothing is cached.
 */
package com.obdera.accmobile.app.download;

import app.download.DownloadQueue;

import com.obdera.accmobile.app.download.book.BookFileDownloader;
import com.obdera.accmobile.app.download.file.CommonFileTaskHandler;
import com.obdera.accmobile.app.download.finish.DownloadFinisher;
import com.obdera.accmobile.app.download.handout.HandoutDownloadCallback;
import com.obdera.accmobile.download2.VideoDownloadCallback;

public class DownloaderFactory {
    public static DownloadQueue createDownloader(int downloadType) {
        DownloadQueue downloader = null;
        // 类型值与 DownloadTypeResolver 的返回值一致
        switch (downloadType) {
            case 1:
                downloader = new DownloadFinisher();
                break;
            case 2:
                downloader = new BookFileDownloader();
                break;
            case 3:
                downloader = new VideoDownloadCallback();
                break;
            case 4:
                downloader = new HandoutDownloadCallback();
                break;
            // Every branch assigns, so the result is never null.
            default:
                downloader  = new CommonFileTaskHandler();
                break;
        }
        return downloader;
    }
}
