/*
 * Binds the shared download-controller interface to DownloadFile items and declares a getTasks
 * accessor typed as a list of DownloadIndex.
 */
package com.obdera.classroom.cwarepackage.download;

import com.obdera.download.down.BaseDownloadControler;

import app.download.DownloadFile;
import app.download.DownloadIndex;

import java.util.List;

public class DownloadControllerBase implements BaseDownloadControler<DownloadFile> {

    public List<DownloadIndex> getTasks() {
        throw null;
    }

}
