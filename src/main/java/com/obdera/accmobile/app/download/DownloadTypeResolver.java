/*
 * Maps a download file to an integer type by its class; DownloaderFactory switches on these
 * values, and null or unknown classes give 0.
 */
package com.obdera.accmobile.app.download;

import app.download.DownloadFile;
import app.download.model.VideoInfo;

import com.obdera.accmobile.ebook.entity.DownLoadBook;
import com.obdera.accmobile.hlsplayer.entity.HandoutDownloadBean;
import com.obdera.accmobile.jijiao.entity.Video;

public class DownloadTypeResolver {

    public static int getDownloadType(DownloadFile file) {
        if (file == null) {
            return 0;
        }
        // The checks run in this order, so a class that passes more than one test gets the first
        // value.
        if (file instanceof Video) {
            return 3;
        }
        if (file instanceof VideoInfo) {
            return 1;
        }
        if (file instanceof DownLoadBook) {
            return 2;
        }
        if (file instanceof HandoutDownloadBean) {
            return 4;
        }
        return 0;
    }
}
