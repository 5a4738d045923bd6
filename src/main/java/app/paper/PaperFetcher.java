/*
 * Builds an encrypted request from the configured store's base path, URL and parameters. It then
 * turns the raw response into a result map through PaperMapper, which calls back into this
 * fetcher's store field.
 */
package app.paper;

import app.paper.callback.PaperStore;
import app.paper.model.PaperRequest;
import com.obdera.dlnet.EncryptedRxRequest;
import com.obdera.dlnet.RxRequestBuilder;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 拉取模块
 */
public class PaperFetcher {
    PaperStore store;

    public PaperFetcher(PaperStore store) {
        this.store = store;
    }

    public Observable<Map<String, Object>> fetchPaper(PaperRequest paperRequest) {
        // With no store, the stream fails at once with code 1 instead of throwing, so subscribers
        // still receive the failure through onError.
        if (store == null) {
            return Observable.error(new PaperException(1, "requestPaper: mDlPaperListener is null","请求讲义失败,实例对象为空"));
        }
        RxRequestBuilder builder = EncryptedRxRequest.newBuilder();
        builder.setPath(store.getBaseUrl());
        builder.setUrl(store.getUrl());
        builder.addParams(store.buildParams(paperRequest));
        return builder
                .build()
                .execute()
                .map(new PaperMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
