package app.support;

import com.google.gson.Gson;

public class JsonHelper {
    private Gson gson = new Gson();

    /**
     * Holder idiom gives one lazily created, thread-safe instance.
     */
    public static JsonHelper getInstance() {
        return GsonHolder.instance;
    }

    private static class GsonHolder {
        private static final JsonHelper instance = new JsonHelper();
    }

    public Gson getGson() {
        return this.gson;
    }

    /**
     * 从Json串中转换出Bean对象
     *
     * @param clz  bean 类型
     * @param json json串
     * @param <T>  泛型
     * @return bean 对象
     */
    public <T> T fromJson(Class<T> clz, String json) throws Exception {
        // Goes through the singleton's Gson, not this object's own field. Null or empty json gives
        // null.
        return getInstance().getGson().fromJson(json, clz);
    }

    /**
     * 从Json串中转换出Bean对象; 解析失败时返回 null, 不抛出异常
     */
    public <T> T fromJson2(Class<T> clz, String json) {
        try {
            return getInstance().getGson().fromJson(json, clz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * 将Bean对象转换成json串, 同 {@link #toJson(Object)}
     */
    public String toJson2(Object bean) throws Exception {
        return toJson(bean);
    }

    /**
     * 将Bean对象转换成json串
     *
     * @param bean 对象
     * @return json串
     */
    public String toJson(Object bean) throws Exception {
        // A null bean serializes to the string "null".
        return getInstance().getGson().toJson(bean);
    }

}
