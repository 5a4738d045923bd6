package com.obdera.accmobile.faq.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads a question-board reply of the form {"code": 1, "msg": …, listKey: [ … ]} into a list of
 * itemType, each element read by Gson. A null listKey takes the reply's first array. A code
 * other than 1 gives an empty list with the server's msg set on the response; text that is not
 * JSON gives null.
 */
public class FaqJsonListParser<S> extends CacheParser<S> {

    private final String listKey;
    private final Class<?> itemType;
    private final Gson gson = new Gson();

    public FaqJsonListParser(String listKey, Class<?> itemType) {
        this.listKey = listKey;
        this.itemType = itemType;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<S> parse(BuildResponse<S> response, String result) {
        JSONObject json;
        try {
            json = new JSONObject(result);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
        List<S> items = new ArrayList<>();
        if (!"1".equals(json.optString("code"))) {
            if (response != null) {
                response.setMessage(json.optString("msg"));
            }
            return items;
        }
        JSONArray array = listKey != null ? json.optJSONArray(listKey) : firstArray(json);
        if (array == null) {
            return items;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject element = array.optJSONObject(i);
            if (element == null) {
                continue;
            }
            try {
                items.add((S) gson.fromJson(element.toString(), itemType));
            } catch (JsonSyntaxException e) {
                // An element of another shape is left out.
            }
        }
        return items;
    }

    private static JSONArray firstArray(JSONObject json) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            JSONArray array = json.optJSONArray(keys.next());
            if (array != null) {
                return array;
            }
        }
        return null;
    }
}
