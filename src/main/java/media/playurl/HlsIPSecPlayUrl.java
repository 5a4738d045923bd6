/*
 * Plays from the bean's IPSec HLS URL. checkParams requires that URL, and HlsIPSecUrlMapper copies
 * it into the bean's play URL and emits the bean itself, so no separate bean mapper stage follows.
 */
package media.playurl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class HlsIPSecPlayUrl extends BasePlayUrl {

    HlsIPSecPlayUrl(PlayUrlBean playUrlBean) {
        super(playUrlBean);
    }

    @Override
    protected boolean checkParams(ObservableEmitter<String> emitter) {
        // Only null is rejected here; an empty string passes.
        if (playUrlBean == null || playUrlBean.getHlsIpSecPlayUrl() == null) {
            emitter.onError(
                    new PlayUrlException(1001, "HlsIPSecPlayUrl checkParams: mPlayUrlBean == null || mPlayUrlBean.getHlsIpSecPlayUrl() == null"));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public Observable<PlayUrlBean> buildPipeline() {
        return createUrlSource().flatMap(new HlsIPSecUrlMapper(this));
    }

    @Override
    public void release() {
    }
}
