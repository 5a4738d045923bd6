package com.obdera.accmobile.search.parse;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.obdera.accmobile.course.entity.Information;
import com.obdera.accmobile.search.entity.IsBuyBean;
import com.obdera.accmobile.search.entity.SearchHotBean;
import com.obdera.accmobile.search.entity.SearchInfoBean;
import com.obdera.accmobile.search.entity.SearchKeyWordBean;
import com.obdera.framework.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns the search server's JSON replies into beans. Each reply is one object, so each method
 * returns a list holding that one bean, or null when the text is empty or is not valid JSON.
 */
public class SearchJsonParser {

    private static final String TAG = "SearchJsonParser";

    private final Gson gson = new Gson();

    /** 购买状态 */
    public List parseBuyCourse(String content) {
        return single(content, IsBuyBean.class);
    }

    /** 热词 */
    public List parseHotWord(String content) {
        return single(content, SearchHotBean.class);
    }

    /**
     * The picture reply carries its items in an array: either the reply itself or the first
     * array-valued field of the reply object.
     */
    public List parsePicture(String content) {
        if (content == null || content.trim().length() == 0) {
            return null;
        }
        try {
            JsonElement root = new JsonParser().parse(content);
            JsonArray items = null;
            if (root.isJsonArray()) {
                items = root.getAsJsonArray();
            } else if (root.isJsonObject()) {
                JsonObject object = root.getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                    if (entry.getValue().isJsonArray()) {
                        items = entry.getValue().getAsJsonArray();
                        break;
                    }
                }
            }
            if (items == null) {
                return null;
            }
            return gson.fromJson(items, new TypeToken<List<Information>>() {
            }.getType());
        } catch (Exception e) {
            Logger.error(TAG, "parsePicture: " + e.getMessage());
            return null;
        }
    }

    /** 推荐信息（知识点），与搜索结果同一结构 */
    public List parseRecommendInfo(String content) {
        return single(content, SearchInfoBean.class);
    }

    /** 搜索结果 */
    public List parseSearchInfo(String content) {
        return single(content, SearchInfoBean.class);
    }

    /** 联想词 */
    public List parseSuggestWord(String content) {
        return single(content, SearchKeyWordBean.class);
    }

    private <T> List<T> single(String content, Class<T> type) {
        if (content == null || content.trim().length() == 0) {
            return null;
        }
        try {
            T bean = gson.fromJson(content, type);
            if (bean == null) {
                return null;
            }
            List<T> list = new ArrayList<>();
            list.add(bean);
            return list;
        } catch (Exception e) {
            Logger.error(TAG, "parse " + type.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }
}
