/*
 * Parses a response body into a one-element list, choosing the FaceJsonParser method by the task's
 * request type. Every call clears and returns the same results list, so a list returned earlier is
 * emptied by the next call.
 */
package com.obdera.accmobile.facedetect.response;

import android.text.TextUtils;

import com.obdera.accmobile.facedetect.params.FaceRequestType;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.ArrayList;
import java.util.List;

public class FaceResponseParser<T> extends CacheParser<T> {

    private List<T> results;
    private FaceJsonParser parser;

    public FaceResponseParser() {
        results = new ArrayList<>();
        parser = new FaceJsonParser();
    }

    @Override
    public List<T> parse(BuildResponse<T> task, String json) {
        if (results != null) {
            results.clear();
        }
        // Only text starting with an opening brace is parsed; empty or other text marks the task
        // with JsonError and returns null.
        if (TextUtils.isEmpty(json) || !json.startsWith("{")) {
            task.setMessage("JsonError");
            return null;
        }
        if (task == null || task.getRequest() == null) {
            return null;
        }

        Object result = null;
        // The cast fails for requests that are not FaceRequestType constants.
        switch ((FaceRequestType) task.getRequest()) {
            case FaceRefresh: // 人脸更新
            case RegisterFace: // 人脸注册
            case FaceRecognition: // 人脸验证
            case RegisterDetection:
                // A body that starts with a brace but is not valid JSON makes the parser return
                // null, and the list then holds one null element.
                result = parser.parseFaceBase(json);
                // The unchecked cast does not compare the bean type with T, so a mismatch appears
                // only where the caller reads the element.
                results.add((T) result);
                break;
            case GetUserBindPhone: // 查看用户有没有绑定手机
                result = parser.parseBindPhone(json);
                results.add((T) result);
                break;
            case GetBindPhoneCode: // 获取用户绑定手机的验证码
                result = parser.parseBindPhoneCode(json);
                results.add((T) result);
                break;
            case JudgeRegisteredFace: // 是否注册过人脸识别
                result = parser.parseJudgeRegister(json);
                results.add((T) result);
                break;
            case GetSupportFaceDetect: // 获取是否开启人脸识别功能
                result = parser.parseJudgeEnable(json);
                results.add((T) result);
                break;
        }
        return results;
    }
}
