/*
 * Names the three push message requests and carries each one's query parameters for
 * PushMessageRequestBuilder.
 */
package push.message.page;

import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.Map;

public enum PushMessagePage implements RequestType {
    MESSAGE_LIST("消息列表"),
    MESSAGE_DETAIL("消息详情"),
    NEW_MESSAGE_LIST("示例学院消息详情");

    /**
     * Enum constants are single shared instances, so this map and tempUrl persist across every
     * request made with the same constant until they are replaced.
     */
    private HashMap<String, String> map;
    private String desc = "";
    private String tempUrl = "";

    PushMessagePage(String desc) {
        this.desc = desc;
    }

    @Override
    public void addParam(String key, String value) {
        try {
            if (map == null) {
                map = new HashMap<String, String>();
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
        if (map == null) {
            // Returns a new empty map without storing it, so writes to the result are lost; only
            // addParam creates the map that is kept.
            return new HashMap<String, String>();
        }
        return map;
    }

    public String getTempUrl() {
        return this.tempUrl;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }
}
