/*
 * Lists the question request kinds. Each constant carries a description and its own mutable
 * parameter map, which QuestionRequestBuilder fills. Enum constants are singletons, so a
 * constant's map is shared by every use of that constant and keeps its values between requests.
 */
package app.question.params;

import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.Map;

public enum QuestionRequestType implements RequestType {
    /** 上传图片获取参数 */ASK_UPLOAD_IMAGE("上传图片"),
    /** 提交问题 */POST_QUESTION("提交问题"),
    /** 上传语音*/POST_AUDIO("上传语音"),
    /** 话题 */GET_TOPIC("话题"),
    /** 专家列表 */TEACER_LIST("专家列表"),
    /** 追加问题 */ADD_NEWCONTENT("追加问题");

    private String desc = "";
    private String tempUrl = "";
    /**
     * Created lazily by the first addParam call and null until then.
     */
    private HashMap<String, String> map;

    private QuestionRequestType(String desc) {
        this.desc = desc;
    }

    @Override
    public void addParam(String name, String value) {
        try {
            if (map == null) {
                map = new HashMap<String, String>();
            }
            // HashMap.put already replaces an existing value, so removing the key first does not
            // change the result.
            if (map.containsKey(name)) {
                map.remove(name);
            }
            map.put(name, value);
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
        // Before any addParam call this returns a fresh map that is not stored, so writes to it
        // are lost.
        return map == null ? new HashMap<String, String>() : map;
    }

    public String getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }

}
