package com.obdera.accmobile.live.net.parser;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Parses a list reply into items of one type: the reply's first array member (or the reply
 * itself, when it is an array) holds the items. A reply without one gives an empty list, text
 * that does not parse gives null.
 */
public class ArrayItemParser<S> extends CacheParser<S> {

    private final Class<?> itemType;

    protected ArrayItemParser(Class<?> itemType) {
        this.itemType = itemType;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<S> parse(BuildResponse<S> result, String json) {
        try {
            JsonElement root = new JsonParser().parse(json);
            JsonArray array = null;
            if (root.isJsonArray()) {
                array = root.getAsJsonArray();
            } else if (root.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject().entrySet()) {
                    if (entry.getValue().isJsonArray()) {
                        array = entry.getValue().getAsJsonArray();
                        break;
                    }
                }
            }
            List<S> list = new ArrayList<>();
            if (array != null) {
                Gson gson = new Gson();
                for (JsonElement item : array) {
                    list.add((S) gson.fromJson(item, itemType));
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
