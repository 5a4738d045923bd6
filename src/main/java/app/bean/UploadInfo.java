package app.bean;

/**
 * What posting a question returned: whether it went straight up, and the values the next step
 * needs (an address, a title, a thumbnail address and a path; for a paid question the code, the
 * question id, the cost and the asked user).
 */
public class UploadInfo {

    private boolean uploaded;
    private String url;
    private String title;
    private String thumbUrl;
    private String path;

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
