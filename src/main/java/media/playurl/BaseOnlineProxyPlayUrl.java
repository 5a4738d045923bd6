/*
 * Base for online proxy playback. OnlineProxyUrlMapper starts a proxy for the initial URL, and
 * release stops the shared OnlineProxyHelper proxy.
 */
package media.playurl;

import io.reactivex.Observable;

abstract class BaseOnlineProxyPlayUrl extends BasePlayUrl {

    BaseOnlineProxyPlayUrl(PlayUrlBean playUrlBean) {
        super(playUrlBean);
    }

    @Override
    protected Observable<PlayUrlBean> buildPipeline() {
        return createUrlSource().flatMap(new OnlineProxyUrlMapper(this));
    }

    @Override
    public void release() {
        OnlineProxyHelper.getInstance().stopProxy();
    }
}
