package media.playurl;

import java.io.Serializable;

/**
 * What a player needs to find its stream: the address to play, the original and HLS variant
 * addresses, the download folder of a local copy with the device id that decrypts it, and the kind
 * of source (sourceType).
 */
public class PlayUrlBean implements Serializable {

    private String playUrl;
    private String orgPlayUrl;
    private String downloadPath;
    private String androidId;
    private int sourceType;
    private String hlsDomainPlayUrl;
    private String hlsIpSecPlayUrl;
    private String hlsIpSsecPlayUrl;
    private String secUrl;
    private String ssecUrl;
    private String keyUrl;

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getOrgPlayUrl() {
        return orgPlayUrl;
    }

    public void setOrgPlayUrl(String orgPlayUrl) {
        this.orgPlayUrl = orgPlayUrl;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getHlsDomainPlayUrl() {
        return hlsDomainPlayUrl;
    }

    public void setHlsDomainPlayUrl(String hlsDomainPlayUrl) {
        this.hlsDomainPlayUrl = hlsDomainPlayUrl;
    }

    public String getHlsIpSecPlayUrl() {
        return hlsIpSecPlayUrl;
    }

    public void setHlsIpSecPlayUrl(String hlsIpSecPlayUrl) {
        this.hlsIpSecPlayUrl = hlsIpSecPlayUrl;
    }

    public String getHlsIpSsecPlayUrl() {
        return hlsIpSsecPlayUrl;
    }

    public void setHlsIpSsecPlayUrl(String hlsIpSsecPlayUrl) {
        this.hlsIpSsecPlayUrl = hlsIpSsecPlayUrl;
    }

    public String getSecUrl() {
        return secUrl;
    }

    public void setSecUrl(String secUrl) {
        this.secUrl = secUrl;
    }

    public String getSsecUrl() {
        return ssecUrl;
    }

    public void setSsecUrl(String ssecUrl) {
        this.ssecUrl = ssecUrl;
    }

    public String getKeyUrl() {
        return keyUrl;
    }

    public void setKeyUrl(String keyUrl) {
        this.keyUrl = keyUrl;
    }

    @Override
    public String toString() {
        return "PlayUrlBean{playUrl=" + playUrl + ", orgPlayUrl=" + orgPlayUrl + ", downloadPath=" + downloadPath
                + ", sourceType=" + sourceType + ", hlsDomainPlayUrl=" + hlsDomainPlayUrl
                + ", hlsIpSecPlayUrl=" + hlsIpSecPlayUrl + ", hlsIpSsecPlayUrl=" + hlsIpSsecPlayUrl + "}";
    }
}
