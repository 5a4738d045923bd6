/*
 * Enumerates the request kinds. Each constant carries a description and a map of caller-supplied
 * parameters that RequestFactory reads when building URLs and parameter maps.
 */
package app.feedback.request;

import com.obdera.framework.log.Logger;
import com.obdera.framework.net.config.IRequestType;

import java.util.HashMap;
import java.util.Map;

/**
 * 每种请求对应一个此枚举
 */
public enum RequestType implements IRequestType {
    REQUEST_PHONE("提交手机信息"), REQUEST_CHECKSIGN("检查签名"), REQUEST_TOKEN("提交唯一令牌"), REQUEST_MEMBERLEVEL(
            "联盟号"), REQUEST_USEITME("用户使用时间"), REQUEST_RECOMMEND(
            "应用推荐"), REQUEST_REGIST("注册信息"), REQUEST_FEEDBACK("请求反馈");

    RequestType(String desc) {
        this.desc = desc;
    }

    private String desc = "";

    /**
     * Each constant is a single process-wide instance, so this map is shared by every caller of
     * that type and keeps earlier values until the same key is written again.
     */
    private Map<String, String> map = null;

    /**
     * 添加请求参数
     */
    @Override
    public void addParam(String key, String value) {
        try {
            // Created on the first addParam; getMap returns null until then.
            if (map == null) {
                map = new HashMap<String, String>();
            }

            map.put(key, value);
        } catch (Exception e) {
            Logger.error("ExtraUrl", e.toString());
        }
    }

    @Override
    public String getDesc() {
        return desc;
    }

    public String getTempUrl() {
        return null;
    }

    @Override
    public Map<String, String> getMap() {
        return map;
    }
}
