/*
 * Last stage before the bean mapper in the local proxy chain. It calls Encode.Decodefile on the
 * path with the bean's android id and only logs the return value. It then emits the path
 * unchanged, so the result never stops the chain.
 */
package media.playurl;

import com.obdera.encode.Encode;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import media.PlayLog;

/**
 * 类描述：启动ProxySocket
 */
class LocalProxyStartMapper implements Function<String, ObservableSource<String>> {

    final LocalProxyPlayUrl owner;

    LocalProxyStartMapper(LocalProxyPlayUrl owner) {
        this.owner = owner;
    }

    @Override
    public ObservableSource<String> apply(String string) {
        PlayLog.debug("LocalProxyPlayUrl", "startProxy apply: ret-->" + Encode.Decodefile(string, owner.playUrlBean.getAndroidId()));
        return Observable.just(string);
    }
}
