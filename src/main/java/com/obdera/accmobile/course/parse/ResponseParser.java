/*
 * Routes a response body to the GsonEntityParser method that matches the request type held in
 * baseType, then marks the response successful when the result list is non-empty. baseType must be
 * an ErrataRequestType, since it is cast before the switch. Request types with no case leave the
 * list null and the response marked failed.
 */
package com.obdera.accmobile.course.parse;

import com.obdera.accmobile.course.url.ErrataRequestType;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.request.CacheParser;

import java.util.List;

public class ResponseParser<S> extends CacheParser<S> {
    public static final String TAG = "i";
    /**
     * Raw type, so its lists are assigned without generic checks.
     */
    private GsonEntityParser gsonParser = new GsonEntityParser();

    @Override
    public List<S> parse(BuildResponse<S> response, String result) {
        Logger.debug(TAG, "parser: response = " + result);
        List list = null;
        // A baseType of another enum type throws ClassCastException here.
        switch ((ErrataRequestType) baseType) {
            case SUBMIT_DATA: // 提交数据
                list = gsonParser.parseSubmitResponse(result);
                break;
            case GET_APPOINTMENT_MESSAGE:
                list = gsonParser.parseSubmitResponse(result);
                break;
            case GET_TEMPLE_LIST: // 获取所有模板列表
                list = gsonParser.parseTemp(result);
                break;
            case GET_EDU_SUBJECT_PROMPT: // 获取科目提醒信息
                list = gsonParser.parseEdusubjectPrompt(result);
                break;
            case GET_APPOINTMENT: // 得到预约信息
                list = gsonParser.parseAppointment(result);
                break;
            case GET_CLASS_MESSAGE: // 获取开课信息
                list = gsonParser.parseClassMessage(result);
                break;
            case GET_ERRATA_LIST: // 获取勘误列表
                list = gsonParser.parseErrataList(result);
                break;
            case UPDATE_ERRATA:
                list = gsonParser.parseSubmitResponse(result);
                break;
            // Unknown types keep list null, which the check below treats as failure.
            default:
                break;
        }
        // Success depends only on the list having an element, not on the content of that element.
        if (list != null && list.size() > 0) {
            response.setSuccess(true);
            Logger.debug(TAG, "请求：" + baseType.getDesc()
                    + ", Name: " + baseType.name()
                    + ", 结果：" + "成功");
        } else {
            response.setSuccess(false);
            Logger.debug(TAG, "请求：" + baseType.getDesc()
                    + ", Name: " + baseType.name()
                    + ", 结果：" + "失败");
        }
        return list;
    }
}
