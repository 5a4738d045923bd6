/*
 * Lists the message request types. Each constant carries a description, a settable tempUrl and a
 * lazily created parameter map. Enum constants are singletons, so everyone using a constant shares
 * its map across requests.
 */
package app.message.request;

import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 消息相关request
 */
public enum MessageRequest implements RequestType {

    MESSAGE_GET_QUESTION_NEWS("获取问答消息");


    private Map<String, String> map;
    private String desc = "";
    private String tempUrl = "";


    MessageRequest(String desc) {
        this.desc = desc;
    }

    @Override
    public void addParam(String key, String val) {
        try {
            // The map is created on the first addParam. Before that, getMap returns a fresh empty
            // map each time, so writes to it are lost.
            if (map == null) {
                map = new HashMap<String, String>();
            }
            if (map.containsKey(key)) {
                map.remove(key);
            }
            map.put(key, val);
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
            return new HashMap<>();
        }
        return map;
    }

    public String getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }
}
