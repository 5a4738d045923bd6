/*
 * Turns a response body into one of five result beans, each holding code and msg plus the fields
 * of one request kind. Every method parses the text with org.json and copies fields with
 * optString. When the text is not valid JSON, the method prints the stack trace and returns null.
 */
package com.obdera.accmobile.facedetect.response;

import com.obdera.accmobile.facedetect.bean.BindPhoneBean;
import com.obdera.accmobile.facedetect.bean.BindPhoneCode;
import com.obdera.accmobile.facedetect.bean.FaceBaseBean;
import com.obdera.accmobile.facedetect.bean.JudgeEnableBean;
import com.obdera.accmobile.facedetect.bean.JudgeRegisterBean;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceJsonParser<T> {

    /**
     * 解析人脸基本的信息
     */
    public FaceBaseBean parseFaceBase(String json) {
        FaceBaseBean faceBaseBean = null;
        try {
            // optString gives an empty string for a missing key, so a valid but empty object
            // yields a bean whose fields are all empty rather than null.
            JSONObject jsonObject = new JSONObject(json);
            // The bean is made only after parsing succeeds, so a JSONException leaves faceBaseBean
            // null.
            faceBaseBean = new FaceBaseBean();
            faceBaseBean.setCode(jsonObject.optString("code"));
            faceBaseBean.setMsg(jsonObject.optString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return faceBaseBean;
    }


    /**
     * 判断是否注册过人脸识别
     */
    public JudgeRegisterBean parseJudgeRegister(String json) {
        JudgeRegisterBean judgeRegisterBean = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            judgeRegisterBean = new JudgeRegisterBean();
            judgeRegisterBean.setCode(jsonObject.optString("code"));
            judgeRegisterBean.setMsg(jsonObject.optString("msg"));
            // registerFlag is copied as raw text, and its values are not checked here.
            judgeRegisterBean.setRegisterFlag(jsonObject.optString("registerFlag"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return judgeRegisterBean;
    }

    /**
     * 是否开启人脸识别功能
     */
    public JudgeEnableBean parseJudgeEnable(String json) {
        JudgeEnableBean judgeEnableBean = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            judgeEnableBean = new JudgeEnableBean();
            judgeEnableBean.setCode(jsonObject.optString("code"));
            judgeEnableBean.setMsg(jsonObject.optString("msg"));
            // faceSwitch is kept as raw text for the caller to interpret.
            judgeEnableBean.setFaceSwitch(jsonObject.optString("faceSwitch"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return judgeEnableBean;
    }

    /**
     * 解析用户有没有绑定手机
     */
    public BindPhoneBean parseBindPhone(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            BindPhoneBean bindPhoneBean = new BindPhoneBean();
            bindPhoneBean.setCode(jsonObject.optString("code"));
            bindPhoneBean.setMsg(jsonObject.optString("msg"));
            bindPhoneBean.setBindFlag(jsonObject.optString("bindFlag"));
            bindPhoneBean.setMobilePhone(jsonObject.optString("mobilePhone"));
            // Because the return sits inside the try, any parse failure falls through to the null
            // below.
            return bindPhoneBean;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析用户绑定手机的验证码
     */
    public BindPhoneCode parseBindPhoneCode(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            BindPhoneCode bindPhoneCode = new BindPhoneCode();
            bindPhoneCode.setCode(jsonObject.optString("code"));
            // codeVerify is read from the top-level object, next to code and msg.
            bindPhoneCode.setCodeVerify(jsonObject.optString("codeVerify"));
            bindPhoneCode.setMsg(jsonObject.optString("msg"));
            return bindPhoneCode;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
