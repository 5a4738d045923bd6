package com.obdera.accmobile.daytest.net.api;

import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.Map;

/**
 * The requests of the daily practice (每日一练). Each constant's name is also the settings key of its
 * server path. Constants are shared, so their parameters stay from one request to the next, a
 * repeated key taking the newest value.
 */
public enum DayTestRequestType implements RequestType {
    DAYTEST_GETQUESTIONANDOPTIONS("每日一练题目"),
    DAYTEST_GETCALENDARINFO("每日一练日历"),
    DAYTEST_SAVEANSWER("每日一练提交答案");

    private final String desc;
    private Map<String, String> map;

    DayTestRequestType(String desc) {
        this.desc = desc;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public Map<String, String> getMap() {
        if (map == null) {
            map = new HashMap<>();
        }
        return map;
    }

    @Override
    public void addParam(String key, String value) {
        getMap().put(key, value);
    }
}
