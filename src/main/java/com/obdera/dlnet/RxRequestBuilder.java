/*
 * Builder for EncryptedRxRequest that fills the url, path, params and body fields inherited from
 * RxRequestBuilderBase and collects the two key lists. build first runs encryptParams over params,
 * then passes every field, together with decryptKeys, to the request constructor.
 */
package com.obdera.dlnet;

import com.obdera.net.http.rx.RxRequestBuilderBase;

import java.util.WeakHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * RxRequest创建
 */
public class RxRequestBuilder extends RxRequestBuilderBase {

    private String[] encryptKeys;
    private String[] decryptKeys;

    /**
     * Each key in encryptKeys that is present in params has its value stored back as its String
     * form after passing through identity, so Integer 5 becomes "5" and a null value becomes
     * "null". Absent keys are skipped, and nothing happens when encryptKeys is null or empty or
     * params is null.
     */
    public void encryptParams() {
        if (encryptKeys != null && encryptKeys.length != 0 && params != null) {
            for (String item : encryptKeys) {
                if (params.containsKey(item)) {
                    String value = String.valueOf(params.get(item));
                    value = identity(value);
                    params.put(item, value);
                }
            }
        }
    }

    /**
     * 创建请求器
     *
     * @return 创建的请求器
     */
    public EncryptedRxRequest build() {
        encryptParams();
        return new EncryptedRxRequest(url, file, path, body, params, decryptKeys);
    }

    public RxRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public RxRequestBuilder setPath(String path) {
        this.path = path;
        return this;
    }

    public RxRequestBuilder addParam(String key, Object paramValue) {
        params.put(key, paramValue);
        return this;
    }

    /**
     * Stores the varargs array itself; calling it with no keys gives an empty array, for which
     * ResponseDecryptor leaves responses unchanged.
     */
    public RxRequestBuilder setDecryptKeys(String... keys) {
        this.decryptKeys = keys;
        return this;
    }

    public RxRequestBuilder setEncryptKeys(String... keys) {
        this.encryptKeys = keys;
        return this;
    }

    /**
     * putAll overwrites entries whose keys are already in params.
     */
    public RxRequestBuilder addParams(WeakHashMap<String, Object> parameters) {
        params.putAll(parameters);
        return this;
    }

    public RxRequestBuilder setJsonBody(String jsonBody) {
        // Replaces any earlier body; the JSON string is sent as given with a UTF-8 json content
        // type.
        body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonBody);
        return this;
    }

    private String identity(String value) {
        return value;
    }

}
