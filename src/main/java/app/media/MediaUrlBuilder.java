/*
 * Builds playable audio and video URLs from a VideoInfo. resolveUrl turns relative or legacy
 * addresses into absolute http ones and appends a sid parameter; the build methods pick which
 * VideoInfo field to use, with HD falling back to standard video. getPlayUrl chooses direct or
 * zip-first builders by the URL-check setting, and both play-URL methods append a random query
 * value.
 */
package app.media;

import com.obdera.framework.util.StringUtils;
import app.download.model.DownloadSettings;
import app.download.model.VideoInfo;

import java.util.Random;

public class MediaUrlBuilder {
    /**
     * HD URL when present, else the standard video URL, which may itself be empty.
     */
    protected static String buildHdVideoUrl(VideoInfo videoInfo, String sid) {
        String hDUrl = videoInfo.getVideoHDUrl();
        if (StringUtils.isNotEmpty(hDUrl)) {
            return resolveUrl(hDUrl, sid);
        }
        return buildVideoUrl(videoInfo, sid);
    }

    /**
     * An empty or null video URL is returned as is, not passed to resolveUrl.
     */
    protected static String buildVideoUrl(VideoInfo videoInfo, String sid) {
        String videoUrl = videoInfo.getVideoUrl();
        if (StringUtils.isNotEmpty(videoUrl)) {
            return resolveUrl(videoUrl, sid);
        }
        return videoUrl;
    }

    protected static String buildAudioUrl(VideoInfo videoInfo, String sid) {
        String audioUrl = videoInfo.getAudioUrl();
        if (StringUtils.isNotEmpty(audioUrl)) {
            return resolveUrl(audioUrl, sid);
        }
        return "";
    }

    public static String resolveUrl(String url, String sid) {
        if (url.startsWith("http")) {
            if (url.startsWith("http://v")) {
                url = url.replaceFirst("http://v.media-host.example:8080", "http://res.media-host.example");
            }
        } else if (url.startsWith("rtsp://real")) {
            url = url.replaceFirst("rtsp://real", "http://res");
        } else if (url.startsWith("/")) {
            url = "http://res.media-host.example" + url;
        } else {
            url = "http://res.media-host.example/" + url;
        }
        // sid is joined with & if a query already exists, else with ?, and skipped when empty.
        if (StringUtils.isNotEmpty(sid)) {
            if (url.contains("?")) {
                url = url + "&sid=" + sid;
            } else {
                url = url + "?sid=" + sid;
            }
        }
        return url;
    }

    public static String getPlayUrl(VideoInfo videoInfo, int playType, String sid) {
        String playUrl = "";
        boolean bol = DownloadSettings.getInstance().isUrlCheck();
        // With URL check on, only the plain fields are used; with it off, the zip fields are
        // preferred. Play types other than 0 and 1 leave the URL empty, so "" is returned.
        if (bol) {
            switch (playType) {
                case 1: // 音频播放
                {
                    playUrl = buildAudioUrl(videoInfo, sid);
                    break;
                }
                case 0: // 视频播放
                {
                    if (videoInfo.isHD()) {
                        playUrl = buildHdVideoUrl(videoInfo, sid);
                        break;
                    } else {
                        playUrl = buildVideoUrl(videoInfo, sid);
                    }
                }
            }
        } else {
            switch (playType) {
                case 1: // 音频播放
                {
                    playUrl = buildAudioUrlWithFallback(videoInfo, sid);
                    break;
                }
                case 0: // 视频播放
                {
                    if (videoInfo.isHD()) {
                        playUrl = buildHdVideoUrlWithFallback(videoInfo, sid); // 如果没有HD高清视频则播放视频
                        break;
                    } else {
                        playUrl = buildVideoUrlWithFallback(videoInfo, sid);
                    }
                }
            }
        }
        //播放地址加上随机数
        String jiaAnd = "&";
        String jiawen = "?";
        String jiaRand = "random";
        // A new random long, possibly negative, is appended on each call, e.g.
        // "...x.mp4?sid=7&random=-42", so repeated calls give different URLs.
        if (!StringUtils.isEmpty(playUrl)) {
            if (playUrl.contains("?")) {
                playUrl += jiaAnd + jiaRand + "=" + String.valueOf(new Random().nextLong());
            } else {
                playUrl += jiawen + jiaRand + "=" + String.valueOf(new Random().nextLong());
            }
        } else {
            return "";
        }
        return playUrl;
    }

    /**
     * Same as the URL-check-on branch of getPlayUrl, whatever the setting.
     */
    public static String getPlayUrlNoSetting(VideoInfo videoInfo, int playType, String sid) {
        String playUrl = "";
            switch (playType) {
                case 1: // 音频播放
                {
                    playUrl = buildAudioUrl(videoInfo, sid);
                    break;
                }
                case 0: // 视频播放
                {
                    if (videoInfo.isHD()) {
                        playUrl = buildHdVideoUrl(videoInfo, sid);
                        break;
                    } else {
                        playUrl = buildVideoUrl(videoInfo, sid);
                    }
                }
            }
        //播放地址加上随机数
        String jiaAnd = "&";
        String jiawen = "?";
        String jiaRand = "random";
        if (!StringUtils.isEmpty(playUrl)) {
            if (playUrl.contains("?")) {
                playUrl += jiaAnd + jiaRand + "=" + String.valueOf(new Random().nextLong());
            } else {
                playUrl += jiawen + jiaRand + "=" + String.valueOf(new Random().nextLong());
            }
        } else {
            return "";
        }
        return playUrl;
    }
    protected static String buildAudioUrlWithFallback(VideoInfo videoInfo, String sid) {
        String zipAudioUrl = videoInfo.getZipAudioUrl();
        if (StringUtils.isEmpty(zipAudioUrl)) {
            String audioUrl = videoInfo.getAudioUrl();
            if (StringUtils.isNotEmpty(audioUrl)) {
                zipAudioUrl = resolveUrl(audioUrl, sid);
            } else {
                zipAudioUrl = audioUrl;
            }
        } else {
            // A zip URL is used as given, not passed through resolveUrl, with "?sid=" and the sid
            // appended.
            zipAudioUrl += "?sid=" + sid;
        }

        return zipAudioUrl;
    }

    // 播放视频，如果没有高清版本返回普通视频
    protected static String buildHdVideoUrlWithFallback(VideoInfo videoInfo, String sid) {
        // Order tried: zip HD URL, then resolved HD URL, then the standard video chain below.
        String url = videoInfo.getZipVideoHDUrl();

        if (StringUtils.isEmpty(url)) {
            String hurl = videoInfo.getVideoHDUrl();
            if (StringUtils.isNotEmpty(hurl)) {
                url = resolveUrl(hurl, sid);
            } else {
                // 没有高清的视频时播放普通视频
                url = buildVideoUrlWithFallback(videoInfo, sid);
            }
        } else {
            url += "?sid=" + sid;
        }
        return url;
    }

    /**
     * Zip video URL with ?sid=, else the resolved video URL, else the empty or null value as is.
     */
    protected static String buildVideoUrlWithFallback(VideoInfo videoInfo, String sid) {
        String url = videoInfo.getZipVideoUrl();
        if (StringUtils.isEmpty(url)) {
            url = videoInfo.getVideoUrl();
            if (StringUtils.isNotEmpty(url))
                url = resolveUrl(url, sid);
        } else {
            url += "?sid=" + sid;
        }
        return url;
    }
}
