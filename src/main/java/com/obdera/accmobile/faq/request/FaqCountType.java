package com.obdera.accmobile.faq.request;

import com.obdera.framework.config.RequestType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The requests of the course question board (答疑板). FaqParamBuilder reads each one's address
 * path from the setting of the constant's name. The parameters a caller adds stay on the shared
 * constant for later requests of the same kind.
 */
public enum FaqCountType implements RequestType {
    FAQ_FREE_COUNT("免费提问次数"),
    FAQ_ANSWER_TIME("答疑时间"),
    FAQ_ISVOICE("是否允许语音提问"),
    FAQ_UPLOAD_IMAGE("上传图片和语音"),
    FAQ_SCAN("扫码提问"),
    FAQ_MAIN_URL("答疑板首页"),
    FAQ_BORAD("课程版块"),
    FAQ_CATEGORY("版块分类"),
    FAQ_CAPTER("章节"),
    FAQ_EXAM_QUESTION("试题"),
    FAQ_GETFAQLIST("相关问答列表"),
    MAJOR("专业课程");

    private final String desc;
    private final Map<String, String> map = new ConcurrentHashMap<>();

    FaqCountType(String desc) {
        this.desc = desc;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public Map<String, String> getMap() {
        return map;
    }

    /** Null names or values are dropped. */
    @Override
    public void addParam(String key, String value) {
        if (key != null && value != null) {
            map.put(key, value);
        }
    }
}
