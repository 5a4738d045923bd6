/*
 * Holds an HLS response's URL, key and code. HlsSsecTargetMapper combines the URL and key into a
 * key URL. The code can be set but is never read here.
 */
package media.playurl;

public class HlsResponseBean {
    private String key;
    private String url;
    private int code;

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCode(int code) {
        this.code = code;
    }

}
