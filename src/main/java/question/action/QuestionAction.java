/*
 * Enum listing the answer-section request types, each with a description and its own parameter
 * map. Callers fill the map through addParam, and the builder reads it back through getMap. Enum
 * constants are singletons, so one map belongs to each type and is shared by every caller. Keys
 * from an earlier request stay until they are overwritten or removed.
 */
package question.action;

import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.Map;

/**
 * 答疑相关的请求类型，调用的接口都在这里
 */

public enum QuestionAction implements RequestType {

    /**
     * 赞和踩
     */
    APPRECIATE("赞和踩"),

    PUT_REPORT("举报"),

    GET_QUESTION_DETAIL("问题详情"),

    GET_ANSWER_DETAIL("答案详情"),

    GET_JUBAO_LIST("获取举报列表"),

    PUT_REFUSE("拒绝"),

    PUT_ANSWER("提交答案"),

    ACCEPT_ANSWER("采纳答案"),

    SUBMIT_PAY("支付接口"),

    SHARE_URL("分享");

    /**
     * 访问参数
     */
    private HashMap<String, String> map;
    /**
     * 描述
     */
    private String desc = "";
    private String tempUrl = "";

    QuestionAction(String desc) {
        this.desc = desc;
    }

    /**
     * 添加访问参数
     */
    @Override
    public void addParam(String key, String value) {
        try {
            // The map is created lazily on the first addParam, so a constant that never received a
            // parameter has no stored map.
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
    public Map<String, String> getMap() {
        // Before any addParam, this returns a new empty map that is not stored, so writes made to
        // it are lost.
        if (map == null) {
            return new HashMap<String, String>();

        } else {
            return map;
        }
    }

    @Override
    public String getDesc() {
        return desc;
    }

    public String getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }
}
