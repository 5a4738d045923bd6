/*
 * Enum constants that name the two list requests. Each constant also carries its own mutable
 * parameter map, which addParam fills and UrlBuilder later reads and signs. Enum constants are
 * single shared instances, so parameters persist between requests until they are cleared.
 */
package question.expert.api.endpoint;

import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.Map;

public enum ApiEndpoint implements RequestType {

    GET_EXPERT_LIST("获取首页专家列表"),
    GTE_ANSWER_LIST("回答者列表");

    private String desc = "";
    private Map<String, String> map; // 参数
    private String tempUrl = "";

    ApiEndpoint(String desc) {
        this.desc = desc;
    }

    @Override
    public void addParam(String key, String value) {
        try {
            // The map is created lazily on the first addParam; a repeated key keeps only its
            // latest value.
            if (map == null) {
                map = new HashMap<>();
            }
            if (map.containsKey(key)) {
                map.remove(key);
            }
            map.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public Map<String, String> getMap() {
        // Before any addParam has run, a new map is returned on every call and is not stored, so
        // writes into it are not kept.
        return map == null ? new HashMap<String, String>() : map;
    }

    public String getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }

}
