package media.playurl;

import com.obdera.encode.Encode;
import com.obdera.encode.ProxyRunner;
import com.obdera.framework.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import media.PlayLog;

/**
 * 在线代理: plays an online address either straight after checking that its server answers
 * (source type 4), or through the local decrypting proxy at 127.0.0.1:11213, which fetches the
 * encrypted stream (source type 5).
 */
public class OnlineProxyHelper {

    private static final class Holder {
        private static final OnlineProxyHelper INSTANCE = new OnlineProxyHelper();
    }

    /** The running local proxy, null while none runs. */
    ProxyRunner proxyRunner;

    public static OnlineProxyHelper getInstance() {
        return Holder.INSTANCE;
    }

    private OnlineProxyHelper() {
    }

    /** The address to play, once its server has answered. */
    public Observable<String> getProxyUrl(String playUrl) {
        return Observable.create(new OnlineProxyUrlEmitter(this, playUrl))
                .subscribeOn(Schedulers.io())
                .flatMap(new OnlineProxyConnectionChecker(this));
    }

    /** The local proxy's address for the stream, once its server has answered and the proxy runs. */
    public Observable<String> getEncodeProxyUrl(String playUrl) {
        return getProxyUrl(playUrl).flatMap(new OnlineProxyStarter(this));
    }

    /** Stops the local proxy if one runs. */
    public void stopProxy() {
        if (proxyRunner == null) {
            return;
        }
        proxyRunner = null;
        try {
            Encode.stopHProxy();
        } catch (LinkageError e) {
            // The native proxy library is missing; there is nothing to stop.
            PlayLog.error("OnlineProxyHelper", "stopProxy: " + e);
        }
    }

    /** The address with its host and port replaced by the given host ("127.0.0.1:11213"). */
    public static String replaceHost(String host, String url) {
        return StringUtils.replaceHost(url, host);
    }

    /**
     * A full address for a play address given without its scheme: "http://" is put in front,
     * and the host if one is given.
     */
    public static String buildPlayUrl(String url, String host) {
        if (url == null) {
            return null;
        }
        String path = url.trim();
        if (host != null && !host.isEmpty()) {
            path = host + (path.startsWith("/") ? "" : "/") + path;
        }
        return path.contains("://") ? path : "http://" + path;
    }
}
