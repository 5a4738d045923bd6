/*
 * Lists the school endpoints as enum constants, each with a readable description and a mutable
 * parameter map that the URL factory fills before it builds a query string. Each constant is a
 * single shared instance, so its map, tempUrl and arg are shared by every request of that type.
 * Parameters written for one call stay for the next until they are replaced.
 */
package com.obdera.accmobile.school.url;

import com.obdera.accmobile.analytics.ApiArgs;
import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.Map;

public enum SchoolApi implements RequestType {
    GET_MY_SCORE("学生获取自己的分数"),
    GET_CODE_SIGN("学生签到"),
    GET_CODE_PRESERVE("获取二维码"),
    GET_CODE_PRESERVE_MS("获取二维码新"),
    GET_USERAUTHORITY("判断权限"),
    GET_NOFACECOURSE("获取未购课的面授班显示地址"),
    GET_INDEX_ICON("获取首页图标"),
    GET_SIGN_RESULT("获取签到结果"),
    GET_MY_CLASS("获取我的班级"),
    GET_MY_TEACHER("获取我的老师"),
    REPLY_SIGN_TEACHER("老师为学生补签"),
    GET_MONTH_SCHEDULE("获取课表安排"),
    SCHOOL_GET_SCORE_STUDENT("学生获取自己成绩列表"),
    SCHOOL_SAVE_SCORE("保存学生成绩"),
    SCHOOL_GET_ISSUE_PAPER("发布试卷分数"),
    SCHOOL_GET_TEST_PAPER("生成试卷"),
    SCHOOL_GET_TEACHER_PAPER("获取当前老师的试卷"),
    SCHOOL_GET_PAPER_INFOR("获取试卷的详细信息"),
    SCHOOL_GET_STUDENT_BY_TEACHER("通过老师账号获取学生列表"),
    SCHOOL_GET_WARE_BY_CLASSID("根据课表ID获取补课课件信息"),
    SCHOOL_INSERT_CLASS_APPLY("添加补课信息"),
    SCHOOL_GET_APPLY_lIST("补课申请列表"),
    SCHOOL_STUDY_PLAN("学习计划"),
    GET_FACE_IMAGE("获取人脸图片"),
    GET_CHECK_FACE_SIGIN("判断学生是否上课，返回课表信息"),
    INSERT_STUDENT_SIGIN("人脸签到"),
    SCHOOL_GET_CLASS_DATE("获取筛选条件");
    
    public ApiArgs arg;
    /**
     * Created lazily by the first addParam and null until then.
     */
    private Map<String, String> map;
    private String desc = "";
    private String tempUrl = "";

    SchoolApi(String desc) {
        this.desc = desc;
    }

    @Override // com.obdera.framework.config.RequestType
    public void addParam(String key, String value) {
        try {
            if (this.map == null) {
                this.map = new HashMap();
            }
            // Any earlier value for the key is replaced, and a null value is stored too, so the
            // key is present afterwards.
            this.map.remove(key);
            this.map.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.obdera.framework.config.RequestType
    public String getDesc() {
        return this.desc;
    }

    @Override // com.obdera.framework.config.RequestType
    public Map<String, String> getMap() {
        // Before the first addParam this hands out a new empty map that is not kept, so entries
        // put into it are lost.
        Map<String, String> map = this.map;
        return map == null ? new HashMap() : map;
    }

    public String getTempUrl() {
        return this.tempUrl;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }
}
