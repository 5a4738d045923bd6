/*
 * Names each server operation the question module can request, with a description, an optional
 * temporary URL label and a lazily created parameter map that the URL builder fills. Enum
 * constants are single shared instances, so the map and tempUrl persist across every request made
 * with the same constant. Parameters from an earlier call stay in place unless they are
 * overwritten.
 */
package question.url;

import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.Map;

public enum ApiEndpoint implements RequestType {

    ATTENTION("添加、取消关注普通人接口"),

    SYN_PAY_MOBEY("修改提问价格"),

    SYN_CSWD_USER_DETAIL("修改个人信息"),

    GET_MY_ANSWER_QUESTION("获取我回答过的问题"),

    GET_MY_ASK_QUESTION("获取我提问过的问题"),

    GET_BROWSE_QUESTION("获取看过的问题"),

    GET_ADOPT_QUESTION("获取受邀回答的问题"),

    GET_OTHER_ASK_QUESTION("获取ta提问的问题"),

    GET_OTHER_ANSWER_QUESTION("获取ta回答的问题"),

    GET_ATTENTION_FUN("获取关注ta/ta关注的人"),

    GET_CONCERN_TOPIC_LIST("获取某人关注的话题"),

    GET_TAX_COURSE("获取开放平台的课程"),

    GET_PERSON_DYNAMIC("获取个人的最新动态"),

    SYN_USER_DICTION("同步用户信息-点击财税开始需要调用"),

    GET_PERSON_DETAIL("获取个人主页"),

    GET_PERSON_MESSAGE("获取个人信息"),

    GET_TEMPLE_LIST("获取列表"),

    SUBMIT_DATA("提交数据");

    private String desc = "";
    private String tempUrl = "";
    /**
     * Null until the first addParam call creates it.
     */
    private Map<String, String> map;

    ApiEndpoint(String desc) {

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
            // The fallback map is new on each call and is not stored, so writes to it are lost.
            // ApiUrlBuilder.buildParams calls addParam first, so a stored map exists before it
            // reads this.
            return new HashMap<String, String>();
        } else {
            return map;
        }
    }

    public String getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }
}
