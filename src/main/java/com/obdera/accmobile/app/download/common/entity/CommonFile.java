package com.obdera.accmobile.app.download.common.entity;

import app.download.DownloadFile;

/**
 * A plain file to download (a handout, a document): it is written under a temporary file name
 * and renamed to the target name when complete.
 */
public class CommonFile extends DownloadFile {

    private static final long serialVersionUID = 1L;

    private String targetName;

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }
}
