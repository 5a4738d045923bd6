package com.obdera.accmobile.course.data.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared shape of the course resource replies: code "1" and one array whose objects carry
 * the fields of T, read with Gson in reply order. Null, with the reason in the response message,
 * for an empty reply or a code other than "1"; a missing array gives an empty list.
 */
abstract class JsonListParser<T> extends CacheParser<T> {
    private final String arrayKey;
    private final Class<T> itemClass;
    private final String failMessage;

    JsonListParser(String arrayKey, Class<T> itemClass, String failMessage) {
        this.arrayKey = arrayKey;
        this.itemClass = itemClass;
        this.failMessage = failMessage;
    }

    @Override
    public List<T> parse(BuildResponse<T> response, String data) {
        if (TextUtils.isEmpty(data)) {
            response.setMessage(failMessage);
            return null;
        }
        try {
            JSONObject object = new JSONObject(data);
            if (!"1".equals(object.optString("code"))) {
                String msg = object.optString("msg");
                response.setMessage(TextUtils.isEmpty(msg) ? failMessage : msg);
                return null;
            }
            List<T> items = new ArrayList<>();
            JSONArray array = object.optJSONArray(arrayKey);
            if (array != null) {
                Gson gson = new Gson();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        items.add(gson.fromJson(item.toString(), itemClass));
                    }
                }
            }
            return items;
        } catch (Exception e) {
            e.printStackTrace();
            response.setMessage(failMessage);
            return null;
        }
    }
}
