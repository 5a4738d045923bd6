package com.obdera.accmobile.faq.request;

import com.obdera.accmobile.faq.entity.FaqAskInfo;
import com.obdera.framework.config.RequestType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The question-and-answer uploads. FaqRequestBuilder picks the parameters by the constant's
 * position: asking freely, asking about an exam question, asking about a lecture, and uploading a
 * picture. The ask being sent is set on every constant before an upload, so the constants are
 * shared state.
 */
public enum FaqRequestType implements RequestType {
    UPLOAD_FAQ("提问"),
    UPLOAD_FAQ_EXAM("试题提问"),
    UPLOAD_FAQ_VEDIO("讲义提问"),
    IMAGE_URL("上传图片");

    private final String desc;
    private final Map<String, String> map = new ConcurrentHashMap<>();
    private String tempUrl = "";
    /** The ask being uploaded; null before the first upload. */
    public FaqAskInfo faqAskInfo;

    FaqRequestType(String desc) {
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

    public String getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(String url) {
        tempUrl = url;
    }
}
