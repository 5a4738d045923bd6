/*
 * Lists the face and phone-binding requests; each constant carries a description and its own
 * lazily created parameter map. Enum constants exist once per process, so parameters added with
 * addParam stay on the constant and are seen by every later request of that type until replaced.
 */
package com.obdera.accmobile.facedetect.params;

import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.Map;

public enum FaceRequestType implements RequestType {
    /**
     * 人脸数据更新
     */
    FaceRefresh("人脸更新"),
    /**
     * 人脸注册
     */
    RegisterFace("人脸注册"),
    /**
     * 人脸验证
     */
    FaceRecognition("人脸验证"),
    /**
     * 人脸检测
     */
    RegisterDetection("人脸检测"),
    /**
     * 查看用户有没有绑定过手机
     */
    GetUserBindPhone("查看用户有没有绑定过手机"),
    /**
     * 获取用户绑定手机的验证码
     */
    GetBindPhoneCode("获取用户绑定手机的验证码"),
    /**
     * 判断是否注册过人脸识别
     */
    JudgeRegisteredFace("判断是否注册过人脸识别"),
    /**
     * 获取是否开启人脸识别功能
     */
    GetSupportFaceDetect("获取是否开启人脸识别功能");




    private String desc = "";
    /**
     * Null until the first addParam.
     */
    private Map<String, String> map;

    FaceRequestType(String des) {
        desc = des;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    private String tempUrl = "";

    @Override
    public void addParam(String key, String value) {
        try {
            // Created on first use; adding a key again replaces its earlier value.
            if (map == null) {
                map = new HashMap<>();
            }
            map.remove(key);
            map.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Map<String, String> getMap() {
        // The empty map returned when nothing was added is not stored, so writes to it never reach
        // the constant.
        return (map != null) ? map : new HashMap<String, String>();
    }

    public String getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }
}
