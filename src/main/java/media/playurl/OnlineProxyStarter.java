/*
 * Starts the helper's ProxyRunner for a play URL and rewrites the URL to pass through it. The
 * runner is set online with the URL from StringUtils.extractUrl and started. The code then polls
 * Encode.isRun until it returns 1 or 10 seconds pass. On success the emitted URL has its host
 * replaced by the fixed local host and port; a timeout or exception yields an error instead.
 */
package media.playurl;

import com.obdera.encode.Encode;
import com.obdera.encode.ProxyRunner;

import com.obdera.framework.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import media.PlayLog;

/**
 * 类描述：启动在线代理Socket
 */
class OnlineProxyStarter implements Function<String, Observable<String>> {

    final OnlineProxyHelper helper;

    OnlineProxyStarter(OnlineProxyHelper helper) {
        this.helper = helper;
    }


    @Override
    public Observable<String> apply(String playUrl) {
        PlayLog.debug("OnlineProxyEncodeHelp", "startOnlineProxySocket apply: playUrl--->" + playUrl);
        try {
            // Created once and kept on the helper, so later calls reuse the same runner.
            if (helper.proxyRunner == null) {
                helper.proxyRunner = new ProxyRunner();
            }
            helper.proxyRunner.setOnline(true);
            helper.proxyRunner.setUrl(StringUtils.extractUrl(playUrl));
            helper.proxyRunner.start8();

            PlayLog.debug("OnlineProxyEncodeHelp", "Encode.isRun() subscribe: Thread.currentThread().getName()--->" + Thread.currentThread().getName());
            long startProxyTime = System.currentTimeMillis();
            // Polls on the calling thread. Example: if isRun first returns 1 after 3 seconds, the
            // loop exits. After more than 10000 ms without it, the timeout error is returned.
            while (Encode.isRun() != 1) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - startProxyTime > 10000) {
                    return Observable.error(new Exception("socketThread start timeout"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }
        return Observable.just(OnlineProxyHelper.replaceHost("127.0.0.1:11213", OnlineProxyHelper.replaceHost("127.0.0.1:11213", playUrl)));
    }


}
