/*
 * Carries the state of one upload for subscribers: a tag, sizes, a percentage, the server's file
 * url and an error flag with message. isFinished combines these into one success check.
 */
package com.obdera.dluploadfile;

import android.text.TextUtils;

/**
 * This is the state of a single upload. The upload emits a new one for each progress step, and
 * the running one for the final result or the error.
 */
public class UploadResult {
    /**
     * The tag is set to the uploaded file's name, so subscribers can tell uploads apart.
     */
    private String tag;
    private boolean isError;
    private String errorMsg;
    /**
     * The content length is the file's size in bytes when the upload started.
     */
    private long contentLength;
    /**
     * The uploaded length counts bytes read from the file so far.
     */
    private long uploadedLength;
    /**
     * Progress is a percentage from 0 to 100, rounded to two decimal places.
     */
    private double progress;
    /**
     * The file url is set only on the final successful result, never on progress items.
     */
    private String fileUrl;

    public long getContentLength() {
        return contentLength;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public double getProgress() {
        return progress;
    }

    public String getTag() {
        return tag;
    }

    public long getUploadedLength() {
        return uploadedLength;
    }

    public boolean isError() {
        return isError;
    }

    /**
     * Returns true only when the length is non-zero, every byte was counted and a non-empty url
     * exists. Progress items and error results never have a url, so they return false. An empty
     * file always returns false, even after a successful upload.
     */
    public boolean isFinished(){
        if (contentLength != 0 && contentLength == uploadedLength){
            return !TextUtils.isEmpty(fileUrl);
        }else {
            return false;
        }
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUploadedLength(long uploadedLength) {
        this.uploadedLength = uploadedLength;
    }

    @Override
    public String toString() {
        return "UploadResult{" +
                "tag='" + tag + '\'' +
                ", isError=" + isError +
                ", errorMsg='" + errorMsg + '\'' +
                ", contentLength=" + contentLength +
                ", uploadedLength=" + uploadedLength +
                ", progress=" + progress +
                ", fileUrl='" + fileUrl + '\'' +
                '}';
    }
}
