/*
 * Carries what a paper request needs: load type, courseware id and url, video id, download path,
 * video type and encryption key. The constructor sets every field, and afterwards only the load
 * type can change, through setLoadPaperType. Both PaperStore implementations read the video id and
 * courseware url when building parameters, and OnlinePaperStore also reads the courseware id.
 */
package app.paper.model;

public class PaperRequest {
    private int loadPaperType;
    private String cwareId;
    private String cwareUrl;
    private String videoId;
    private String downloadPath;
    private String videoType;
    private String encryptionKey;

    /**
     * Values are stored exactly as passed, with no null or range checks, so a null video id goes
     * straight into the parameter maps built from this request.
     */
    public PaperRequest(int loadPaperType, String cwareId, String cwareUrl, String videoId, String downloadPath, String videoType, String encryptionKey) {
        this.loadPaperType = loadPaperType;
        this.cwareId = cwareId;
        this.cwareUrl = cwareUrl;
        this.videoId = videoId;
        this.downloadPath = downloadPath;
        this.videoType = videoType;
        this.encryptionKey = encryptionKey;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public void setLoadPaperType(int loadPaperType) {
        this.loadPaperType = loadPaperType;
    }

    public String getCwareUrl() {
        return cwareUrl;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public int getLoadPaperType() {
        return loadPaperType;
    }

    public String getVideoId() {
        return videoId;
    }

    @Override
    public String toString() {
        return "PaperParams{" +
                "loadPaperType=" + loadPaperType +
                ", cwareId='" + cwareId + '\'' +
                ", cwareUrl='" + cwareUrl + '\'' +
                ", videoId='" + videoId + '\'' +
                ", downloadPath='" + downloadPath + '\'' +
                ", videoType='" + videoType + '\'' +
                ", encryptionKey='" + encryptionKey + '\'' +
                '}';
    }

    public String getCwareId() {
        return cwareId;
    }
}
