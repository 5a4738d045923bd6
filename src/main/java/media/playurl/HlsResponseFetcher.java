/*
 * First stage of the HlsIPSsecPlayUrl chain. It fails with code 6 when no network is available.
 * Otherwise it ignores its input and returns HlsResponseRequester's Observable for the owner's
 * bean, so that request's errors and results flow downstream.
 */
package media.playurl;

import com.obdera.framework.util.NetworkUtil;
import app.core.AppGlobals;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 类描述：获取响应数据
 */
class HlsResponseFetcher implements Function<String, ObservableSource<HlsResponseBean>> {

    final HlsIPSsecPlayUrl owner;

    HlsResponseFetcher(HlsIPSsecPlayUrl owner) {
        this.owner = owner;
    }

    @Override
    public ObservableSource<HlsResponseBean> apply(String string) {
        if (!NetworkUtil
                .detectAvailable(AppGlobals.getApplicationContext())) {
            return Observable.error(new PlayUrlException(6, "net not detectAvailable!"));
        }
        return HlsResponseRequester.getInstance()
                .requestHlsResponse(owner.playUrlBean);
    }
}
