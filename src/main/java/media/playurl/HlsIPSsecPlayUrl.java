/*
 * Three-stage HLS pipeline. HlsResponseFetcher requests a response for the bean, and
 * HlsSsecTargetMapper stores the derived URLs on the bean and emits the response URL. The bean
 * mapper then sets that URL as the play URL.
 */
package media.playurl;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class HlsIPSsecPlayUrl extends BasePlayUrl {

    HlsIPSsecPlayUrl(PlayUrlBean playUrlBean) {
        super(playUrlBean);
    }

    private Function<String, ObservableSource<HlsResponseBean>> createFetcher() {
        return new HlsResponseFetcher(this);
    }

    private Function<HlsResponseBean, ObservableSource<String>> createTargetMapper() {
        return new HlsSsecTargetMapper(this);
    }

    @Override
    public Observable<PlayUrlBean> buildPipeline() {
        return createUrlSource().flatMap(createFetcher()).flatMap(createTargetMapper()).map(createBeanMapper());
    }


    @Override
    public void release() {

    }
}
