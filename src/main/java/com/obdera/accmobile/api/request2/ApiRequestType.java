/*
 * Lists the request types, each holding a fixed description that getDesc and getTitle both return,
 * and a string-to-string parameter map created on first use. Enum constants are singletons, so the
 * map of a constant is shared by every caller using that constant.
 */
package com.obdera.accmobile.api.request2;

import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有的请求类型
 */
public enum ApiRequestType implements RequestType {

    JIXULOGIN("用户在与继续教育账户共通的系统中登录"),
    GET_ESSEL_DISPLAY_ITEM("获取精选栏目与接口"),
    ADD_USER("添加继续教育用户"),
    GET_PERMISSIONS("学员端功能集合"),
    GET_USERSTATE(" 获取用户的状态信息"),
    ISNEEDALLUSERINFO("用户信息修改H5"),
    APPINVOICE("申请发票"),
    APPPRINTCERT("合格证书"),
    NEEDBUYSTUDY("购买学习类型H5"),
    NEEDSELCOURSE("需要选课"),
    REGISTER("注册"),
    NEEDREPLACEDEFAULTST("选择默认学习类型"),
    GET_USER_PROCESS_TESTLIST_URL("获取学员过程考核信息"),
    GET_COURSE_PROCESS_TEST_URL("获取课程过程考核明细信息"),

    NEW_SELECT_COURSE("增选课程"),

    FACE_CHECK_FACE_UPLOAD("承诺书审核状态监测"),
    FACE_UPDATE_FACE_UPLOAD("承诺书使用状态更新"),
    FACE_LEFT_TIMES("人脸识别剩余次数"),
    FACE_VERIFY_TIMEOUT("人脸识别验证超时"),

    RUN_CARD("办理学习卡"),
    CARD_VERIFICATION("学习卡验证"),
    ;

    private String desc = "";

    private String temUrl = "";

    ApiRequestType(String desc) {
        this.desc = desc;
    }

    // 请求参数
    private HashMap<String, String> map;

    @Override
    public void addParam(String key, String value) {
        // The map is created on the first add, so constants that never get parameters never
        // allocate one.
        if (map == null) {
            map = new HashMap<>();
        }
        // A repeated key ends up holding only the latest value.
        map.remove(key);
        map.put(key, value);
    }

    @Override
    public String getDesc() {
        return desc;
    }

    /** The page title of an H5 request: its description. */
    public String getTitle() {
        return desc;
    }

    @Override
    public Map<String, String> getMap() {
        // Creates an empty map when none exists yet, so callers never get null.
        if (this.map == null) {
            this.map = new HashMap<>();
        }
        return map;
    }

    /*
     获取临时url
      */
    public String getTempUrl() {
        return temUrl;
    }
}
