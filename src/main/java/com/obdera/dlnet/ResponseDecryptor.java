/*
 * Decodes chosen top-level fields of a JSON response string. apply parses the string into a map
 * and replaces the value of each key listed in the owner's decryptKeys with
 * RequestDecoder.decodeRequestData of that value. It then re-serializes the map; on any failure
 * the original string is emitted unchanged.
 */
package com.obdera.dlnet;

import com.google.gson.Gson;

import app.support.JsonHelper;
import app.support.RequestDecoder;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Response解密器
 *
 */
class ResponseDecryptor implements Function<String, Observable<String>> {
    final EncryptedRxRequest owner;

    ResponseDecryptor(EncryptedRxRequest owner) {
        this.owner = owner;
    }

    @Override
    public Observable<String> apply(String s) throws Exception {
        try {
            if (owner.decryptKeys != null && owner.decryptKeys.length > 0) {
                Gson gson = JsonHelper.getInstance().getGson();
                Type type = new MapTypeToken(this).getType();
                // For an empty input Gson returns null, so containsKey below throws, the catch
                // runs and the original string is kept.
                Map<String, Object> map = gson.fromJson(s, type);

                for (String item : owner.decryptKeys) {
                    // Only top-level keys are matched; a listed key whose value is not a String
                    // throws ClassCastException, and the catch then passes the original string on.
                    if (map.containsKey(item)) {
                        map.put(item, RequestDecoder.decodeRequestData((String) map.get(item)));
                    }
                }
                s = gson.toJson(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Observable.just(s);
    }
}
