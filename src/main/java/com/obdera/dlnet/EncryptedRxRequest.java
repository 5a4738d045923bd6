/*
 * Rx request whose results pass through a ResponseDecryptor before reaching subscribers, so the
 * fields named in decryptKeys arrive decoded. Instances come from RxRequestBuilder.build.
 * ResponseDecryptor reads decryptKeys through its owner reference.
 */
package com.obdera.dlnet;

import com.obdera.net.http.rx.RxRequestBase;
import com.obdera.net.http.rx.RxRequestService;

import framework.kit.rxhttp.service.RxServiceFactory;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.WeakHashMap;

import okhttp3.RequestBody;

/**
 * 加密Rx请求
 *
 */
public class EncryptedRxRequest extends RxRequestBase {
    /**
     * Null or empty means each response string is passed on untouched.
     */
    String[] decryptKeys;

    EncryptedRxRequest(String url, File file, String path, RequestBody body, WeakHashMap<String, Object> params, String[] decryptKeys) {
        super(url, file, path, body, params);
        this.decryptKeys = decryptKeys;
    }

    public static RxRequestBuilder newBuilder(){
        return new RxRequestBuilder();
    }

    private Function<String, Observable<String>> createDecryptor() {
        return new ResponseDecryptor(this);
    }

    @Override
    public final Observable executeWithRetry() {
        // flatMap hands each emitted item to a fresh decryptor, whose apply takes a String, so the
        // base observable must emit Strings.
        return super.executeWithRetry().flatMap(createDecryptor());
    }

    @Override
    protected RxRequestService createService(String url) {
        return RxServiceFactory.create(url);
    }

    @Override
    public Observable execute() {
        return super.execute().flatMap(createDecryptor());
    }
}
