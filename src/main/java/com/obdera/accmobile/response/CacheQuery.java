package com.obdera.accmobile.response;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdera.accmobile.course.entity.Information;
import com.obdera.accmobile.coursenew.entity.FreeVideo;
import com.obdera.accmobile.home.entity.AdPopBean;
import com.obdera.accmobile.home.entity.BtmConcrolBean;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.entity.FamousTeacher;
import com.obdera.accmobile.home.entity.HomeBackgroundFunctionBean;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.home.entity.StarTeacherBean;
import com.obdera.accmobile.home.entity.WeChatZBEntity;
import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.accmobile.homepage.cache.HomeCacheDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Parses the home feed replies into their beans with Gson. A reply is an object whose list sits
 * under its first array member (or the object itself stands for one bean); text that does not
 * parse gives null.
 */
public class CacheQuery<S> {

    private final Gson gson = new Gson();

    /** The columns stored in the home cache under key (a CacheKeys key); null when none. */
    public List<S> getCachedList(String key) {
        return getEsselDisplayItems(HomeCacheDao.getJson(key));
    }

    /** The messages stored in the home cache under key (a CacheKeys key); null when none. */
    public List<S> queryCache(String key) {
        return getSpecMessage(HomeCacheDao.getJson(key));
    }

    /** Same as queryCache. */
    public List<S> readInforList(String key) {
        return queryCache(key);
    }

    /** Same as queryCache. */
    public List<S> getCacheList(String key) {
        return queryCache(key);
    }

    /** Same as queryCache. */
    public List<S> queryList(String key) {
        return queryCache(key);
    }

    /** Same as queryCache. */
    public List<S> queryByKey(String key) {
        return queryCache(key);
    }

    /** Same as queryCache. */
    public List<S> queryCached(String key) {
        return queryCache(key);
    }

    /** The messages stored under key, read as a message list (disList) or a column's messages. */
    public List<S> query(String key, boolean disList) {
        return getDisMessageList(HomeCacheDao.getJson(key), disList);
    }

    /** The messages in a stored reply (the JSON itself, not its key). */
    public List<S> parse(String json) {
        return getSpecMessage(json);
    }

    /** The banner items stored in the home cache under key (a CacheKeys key); null when none. */
    public List<S> getBanners(String key) {
        return parseList(HomeCacheDao.getJson(key), Information.class);
    }

    /** The star teachers stored in the home cache under key (a CacheKeys key); null when none. */
    public List<S> getStarTeachers(String key) {
        return parseList(HomeCacheDao.getJson(key), StarTeacherBean.class);
    }

    /** The live classes stored in the home cache under key (a CacheKeys key); null when none. */
    public List<S> getWebCasts(String key) {
        return parseList(HomeCacheDao.getJson(key), WebCastBean.class);
    }

    /** The free videos stored in the home cache under key (a CacheKeys key); null when none. */
    public List<S> getFreeVideos(String key) {
        return parseList(HomeCacheDao.getJson(key), FreeVideo.class);
    }

    /** The WeChat live list stored in the home cache under key. */
    public List<S> readWeChatLiveList(String key) {
        return getWechatLiveList(HomeCacheDao.getJson(key));
    }

    public List<S> getHomeActivity(String json) {
        return parseList(json, AdPopBean.class);
    }

    public List<S> getRandomMessage(String json) {
        return parseList(json, InforBean.class);
    }

    public List<S> getBottomControl(String json) {
        return parseList(json, BtmConcrolBean.class);
    }

    public List<S> getEsselDisplayItems(String json) {
        return parseList(json, ColunmBean.class);
    }

    public List<S> getWechatLiveList(String json) {
        return parseList(json, WeChatZBEntity.class);
    }

    public List<S> getSpecMessage(String json) {
        return parseList(json, InforBean.class);
    }

    /**
     * The flag is kept for the callers' sake; both forms hold InforBean items.
     */
    public List<S> getDisMessageList(String json, boolean random) {
        return parseList(json, InforBean.class);
    }

    /**
     * Adding, cancelling a collection and recording a view all answer with a code; the list holds
     * that code as text.
     */
    @SuppressWarnings("unchecked")
    public List<S> updateCollectionNews(String json) {
        JsonObject object = parseObject(json);
        if (object == null) {
            return null;
        }
        List<S> list = new ArrayList<>();
        JsonElement code = object.get("code");
        list.add((S) (code == null || code.isJsonNull() ? "" : code.getAsString()));
        return list;
    }

    /**
     * The list holds the collected flag as text ("1" when collected).
     */
    @SuppressWarnings("unchecked")
    public List<S> getIsCollectionNews(String json) {
        JsonObject object = parseObject(json);
        if (object == null) {
            return null;
        }
        JsonElement flag = object.get("isCollection");
        if (flag == null) {
            flag = object.get("flag");
        }
        if (flag == null) {
            flag = object.get("code");
        }
        List<S> list = new ArrayList<>();
        list.add((S) (flag == null || flag.isJsonNull() ? "" : flag.getAsString()));
        return list;
    }

    public List<S> getBackgroundFunction(String json) {
        return parseList(json, HomeBackgroundFunctionBean.class);
    }

    public List<S> getTeacherList(String json) {
        return parseList(json, FamousTeacher.class);
    }

    /**
     * Each item stays a map of its fields.
     */
    public List<S> getMajorIdList(String json) {
        return parseList(json, Map.class);
    }

    public List<S> getColumnBreak(String json) {
        return parseList(json, ColunmBean.class);
    }

    private JsonObject parseObject(String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            JsonElement element = new JsonParser().parse(json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private List<S> parseList(String json, Class<?> beanClass) {
        if (json == null || json.length() == 0) {
            return null;
        }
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
            if (array == null) {
                if (root.isJsonObject()) {
                    list.add((S) gson.fromJson(root, beanClass));
                }
                return list;
            }
            for (JsonElement item : array) {
                list.add((S) gson.fromJson(item, beanClass));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
