/*
 * Plays from the bean's HLS domain URL. checkParams requires that URL to be non-empty, and
 * HlsDomainUrlMapper swaps the emitted play URL for it when the network is available. The bean
 * mapper then stores it as the play URL.
 */
package media.playurl;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class HlsDomainPlayUrl extends BasePlayUrl {

    HlsDomainPlayUrl(PlayUrlBean playUrlBean) {
        super(playUrlBean);
    }

    private Function<String, ObservableSource<String>> createDomainMapper() {
        return new HlsDomainUrlMapper(this);
    }

    @Override
    public Observable<PlayUrlBean> buildPipeline() {
        return createUrlSource().flatMap(createDomainMapper()).map(createBeanMapper());
    }

    @Override
    protected boolean checkParams(ObservableEmitter<String> emitter) {
        // A missing HLS domain URL fails at subscription with code 1001, so no mapper stage runs.
        if (playUrlBean == null || TextUtils.isEmpty(playUrlBean.getHlsDomainPlayUrl())) {
            if (!emitter.isDisposed()) {
                emitter.onError(
                        new PlayUrlException(1001,
                                "HlsDomainPlayUrl checkParams: mPlayUrlBean == null || TextUtils" + ".isEmpty(mPlayUrlBean.getHlsDomainPlayUrl())"));
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Nothing to free: no proxy or file state is held.
     */
    @Override
    public void release() {

    }
}
