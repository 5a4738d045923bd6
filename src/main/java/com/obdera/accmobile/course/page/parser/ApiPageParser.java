package com.obdera.accmobile.course.page.parser;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Parses the continuing-education answers (ApiRequestType) for the page factories. A subclass
 * names, per request, the bean the answer is read into: a whole-object answer gives one bean, a
 * list answer (listBean) gives the items of the reply's first array member, and a code answer
 * gives the reply's "code" field. A request with no bean gives an empty list; text that does not
 * parse gives null.
 */
public abstract class ApiPageParser<S> extends CacheParser<S> {

    /** The bean a whole-object answer of the request is read into, or null. */
    protected Class<?> objectBean(String requestName) {
        return null;
    }

    /** The bean each item of a list answer of the request is read into, or null. */
    protected Class<?> listBean(String requestName) {
        return null;
    }

    /** Integer.class or String.class when the answer is read as its "code" field, or null. */
    protected Class<?> codeType(String requestName) {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<S> parse(BuildResponse<S> result, String json) {
        String name = getBaseType() == null ? "" : getBaseType().name();
        List<S> list = new ArrayList<>();
        try {
            JsonElement root = new JsonParser().parse(json);
            Gson gson = new Gson();
            Class<?> bean = listBean(name);
            if (bean != null) {
                JsonArray array = firstArray(root);
                if (array != null) {
                    for (JsonElement item : array) {
                        list.add((S) gson.fromJson(item, bean));
                    }
                }
                return list;
            }
            bean = objectBean(name);
            if (bean != null && root.isJsonObject()) {
                list.add((S) gson.fromJson(root, bean));
                return list;
            }
            Class<?> code = codeType(name);
            if (code != null && root.isJsonObject()) {
                JsonElement value = ((JsonObject) root).get("code");
                if (value != null && !value.isJsonNull()) {
                    Object codeValue = code == Integer.class
                            ? (Object) value.getAsInt() : value.getAsString();
                    list.add((S) codeValue);
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static JsonArray firstArray(JsonElement root) {
        if (root.isJsonArray()) {
            return root.getAsJsonArray();
        }
        if (root.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject().entrySet()) {
                if (entry.getValue().isJsonArray()) {
                    return entry.getValue().getAsJsonArray();
                }
            }
        }
        return null;
    }
}
