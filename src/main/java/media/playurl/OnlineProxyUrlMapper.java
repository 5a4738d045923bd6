/*
 * Routes the initial URL by source type. After a network check that fails with code 6, it stores
 * the URL as the bean's play URL. It then asks the OnlineProxyHelper singleton for a proxy URL
 * (type 4) or an encoded proxy URL (type 5) and maps the result into the bean. Any other type
 * fails with code 1003.
 */
package media.playurl;

import com.obdera.framework.util.NetworkUtil;
import app.core.AppGlobals;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 类描述：启动在线代理
 */
class OnlineProxyUrlMapper implements Function<String, ObservableSource<PlayUrlBean>> {

    final BaseOnlineProxyPlayUrl owner;

    OnlineProxyUrlMapper(BaseOnlineProxyPlayUrl owner) {
        this.owner = owner;
    }

    @Override
    public ObservableSource<PlayUrlBean> apply(String url) {
        if (!NetworkUtil.detectAvailable(AppGlobals
                .getApplicationContext())) {
            return Observable
                    .error(new PlayUrlException(6, "net not detectAvailable!"));
        }
        // Stored before the helper call, so the bean holds the original URL until the bean mapper
        // overwrites it with the proxy URL.
        owner.playUrlBean.setPlayUrl(url);
        switch (owner.playUrlBean.getSourceType()) {
            case 4:
                return OnlineProxyHelper.getInstance().getProxyUrl(url)
                        .map(owner.createBeanMapper());
            case 5:
                return OnlineProxyHelper.getInstance().getEncodeProxyUrl(url)
                        .map(owner.createBeanMapper());
            default:
                return Observable.error(
                        new PlayUrlException(1003, "BaseOnlineProxyPlayUrl getPlayUrl: unknown SourceType->" + owner.playUrlBean.getSourceType()));
        }
    }
}
