/*
 * After a network check that fails with code 6, it overwrites the bean's play URL with its IPSec
 * URL. It ignores the incoming string and emits the same bean instance.
 */
package media.playurl;

import com.obdera.framework.util.NetworkUtil;
import app.core.AppGlobals;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 类描述：以IPSec地址作为播放地址
 */
class HlsIPSecUrlMapper implements Function<String, ObservableSource<PlayUrlBean>> {
    final HlsIPSecPlayUrl source;

    HlsIPSecUrlMapper(HlsIPSecPlayUrl source) {
        this.source = source;
    }

    @Override
    public ObservableSource<PlayUrlBean> apply(String string) {
        if (!NetworkUtil
                .detectAvailable(AppGlobals.getApplicationContext())) {
            return Observable
                    .error(new PlayUrlException(6, "net not detectAvailable!"));
        }
        // Mutates the owner's bean directly, so the caller's bean object carries the new play URL.
        source.playUrlBean.setPlayUrl(source.playUrlBean.getHlsIpSecPlayUrl());
        return Observable
                .just(source.playUrlBean);
    }
}
