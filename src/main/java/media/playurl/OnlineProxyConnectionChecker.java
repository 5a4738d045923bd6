/*
 * Probes a play URL with an HTTP HEAD request before use. A response code from 200 to 399 passes
 * the URL on unchanged. Any other code, or any exception while connecting, yields PlayUrlException
 * code 5. The connection is disconnected in finally, and the request blocks the calling thread.
 */
package media.playurl;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.net.HttpURLConnection;
import java.net.URL;

import media.PlayLog;

/**
 * 类描述：校验连接状况
 */
class OnlineProxyConnectionChecker implements Function<String, Observable<String>> {

    final OnlineProxyHelper helper;

    OnlineProxyConnectionChecker(OnlineProxyHelper helper) {
        this.helper = helper;
    }

    @Override
    public Observable<String> apply(String playUrl) {
        PlayLog.debug("OnlineProxyEncodeHelp", "checkPlayUrlConnection subscribe: Thread.currentThread().getName()--->" + Thread.currentThread().getName());
        HttpURLConnection connection = null;
        boolean checkResult = false;
        try {
            PlayLog.info("OnlineProxyEncodeHelp", "checkPlayUrlConnection url:" + playUrl);
            URL url = new URL(playUrl);
            connection = (HttpURLConnection) url.openConnection();
            // Values are in milliseconds: up to 7 seconds to connect and 4 seconds to read.
            connection.setConnectTimeout(7000);
            connection.setReadTimeout(4000);
            connection.setDoInput(true);
            connection.setRequestMethod("HEAD");

            connection.setRequestProperty("Content-Type", "text/html");
            connection.setRequestProperty("Accept-Charset", "utf-8");
            connection.setRequestProperty("contentType", "utf-8");
            int resultCode = connection.getResponseCode();
            PlayLog.info("OnlineProxyEncodeHelp", "check ip state:" + resultCode);

            // Example: 200 and 302 pass, while 404 and 500 fail.
            if (resultCode >= 200 && resultCode < 400) {
                checkResult = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            PlayLog.error("OnlineProxyEncodeHelp", "checkPlayUrlConnection -error-->" + e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        PlayLog.debug("OnlineProxyEncodeHelp", "subscribe: finally checkResult-->" + checkResult);
        if (checkResult) {
            return Observable.just(playUrl);
        } else {
            return Observable
                    .error(new PlayUrlException(5, "在线代理 域名连接失败"));
        }
    }

}
