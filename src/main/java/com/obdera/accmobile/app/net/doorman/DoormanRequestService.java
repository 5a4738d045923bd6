/*
 * Wraps each gateway call in an RxJava Observable whose subscriber object runs the request when
 * subscribed, on the io scheduler, with results delivered on the Android main thread. postRaw and
 * request emit the whole response string through RawRequestSubscriber; postObject and postForBean
 * emit the parsed result object through ObjectRequestSubscriber. Nothing is sent until something
 * subscribes, and each subscription sends a new request.
 */
package com.obdera.accmobile.app.net.doorman;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.WeakHashMap;

public abstract class DoormanRequestService {
    static final String TAG = "i";

    public DoormanRequestService() {
    }

    public <T> Observable postRaw(RequestParams params) {
        return Observable.create(new RawRequestSubscriber(this, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the full response string, as {@link #postRaw(RequestParams)} does.
     */
    public Observable<String> request(RequestParams params) {
        return Observable.create(new RawRequestSubscriber(this, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public <T> Observable postObject(RequestParams params, Class<T> responseClass) {
        return Observable.create(new ObjectRequestSubscriber(this, params, responseClass))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Same as {@link #postObject(RequestParams, Class)}. */
    public <T> Observable postForBean(RequestParams params, Class<T> responseClass) {
        return postObject(params, responseClass);
    }

    /**
     * Both subscribers send this map as the request parameters, so a subclass can override it to
     * add or change entries.
     */
    protected WeakHashMap getHeaders(RequestParams params) {
        return params.getParams();
    }

}
