/*
 * Root of every play URL pipeline. It holds the shared bean and builds the first Observable from
 * PlayUrlSource, which runs checkParams before emitting the bean's play URL. It also supplies the
 * mapper that writes the final URL back into the bean. Subclasses override checkParams and build
 * their own chain.
 */
package media.playurl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Function;

abstract class BasePlayUrl implements Releasable {

    PlayUrlBean playUrlBean;

    BasePlayUrl(PlayUrlBean playUrlBean) {
        this.playUrlBean = playUrlBean;
    }

    /**
     * 创建发射初始播放地址的数据源
     */
    protected Observable<String> createUrlSource() {
        return Observable
                .create(new PlayUrlSource(this));
    }

    /**
     * The base check rejects only a null bean. It emits error 1001 and returns false so the source
     * emits nothing more.
     */
    protected boolean checkParams(ObservableEmitter<String> emitter) {
        if (playUrlBean == null) {
            emitter.onError(
                    new PlayUrlException(1001, "BasePlayUrlcheckParams : mPlayUrlBean == null || TextUtils.isEmpty(mPlayUrlBean.getPlayUrl())"));
            return false;
        }
        return true;
    }

    protected Function<String, PlayUrlBean> createBeanMapper() {
        return new PlayUrlBeanMapper(this);
    }

    protected abstract Observable<PlayUrlBean> buildPipeline();
}
