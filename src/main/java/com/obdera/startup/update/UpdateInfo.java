/*
 * Holds one server answer to the update request, all as strings, filled by UpdateInfoParser and
 * read by the checker, the handlers and the click listeners.
 */
package com.obdera.startup.update;

public class UpdateInfo implements java.io.Serializable {

    private String downloadPath;
    /**
     * Type "2" is treated as forced and "0" never yields an update; other values count as optional
     * updates.
     */
    private String updateType;
    private String info;
    private String verName;
    /**
     * The parser always overwrites this "0" default, with an empty string when the key is absent.
     */
    private String verCode = "0";
    /**
     * Days to keep hiding the dialog after an ignore; parsed as a long in UpdateHandler.
     */
    private String ignoreDay;

    public String getIgnoreDay() {
        return ignoreDay;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public String getInfo() {
        return info;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public void setVerName(String verName) {
        this.verName = verName;
    }

    public void setIgnoreDay(String ignoreDay) {
        this.ignoreDay = ignoreDay;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    /** The address of the new version's apk (the server's "Downloadpath"). */
    public String getDownloadUrl() {
        return downloadPath;
    }

    public String getVerCode() {
        return verCode;
    }

    public String getVerName() {
        return verName;
    }

}
