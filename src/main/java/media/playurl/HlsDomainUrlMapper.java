/*
 * Network gate for the domain pipeline. When NetworkUtil reports no available network, it emits
 * error code 6. Otherwise it ignores the incoming play URL and emits the bean's HLS domain URL
 * instead.
 */
package media.playurl;

import com.obdera.framework.util.NetworkUtil;
import app.core.AppGlobals;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 类描述：检查动态域名, 检测网络状态
 */
class HlsDomainUrlMapper implements Function<String, ObservableSource<String>> {

    final HlsDomainPlayUrl source;

    HlsDomainUrlMapper(HlsDomainPlayUrl source) {
        this.source = source;
    }


    @Override
    public ObservableSource<String> apply(String string) {
        if (!NetworkUtil
                .detectAvailable(AppGlobals.getApplicationContext())) {
            return Observable
                    .error(new PlayUrlException(6, "net not detectAvailable!"));
        }
        return Observable.just(source.playUrlBean.getHlsDomainPlayUrl());
    }
}
