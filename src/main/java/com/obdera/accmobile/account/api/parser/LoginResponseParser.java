/*
 * Turns the JSON answer of an account request into a result list and records on the BuildResponse
 * whether it succeeded. The request kind in the inherited baseType picks which method of the
 * wrapped login parser reads the JSON. The list it returns both sets the success flag and is
 * handed back to the caller.
 */
package com.obdera.accmobile.account.api.parser;

import com.obdera.accmobile.signin.parse.request.RequestType;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.log.Logger;

import java.util.List;

/**
 * 登录接口解析器
 */

public class LoginResponseParser<S> extends CacheParser<S> {
    public static final String TAG = "b";
    /**
     * A different class of the same simple name, written in full; it does all the JSON parsing.
     */
    private com.obdera.accmobile.login.parse.LoginResponseParser parser = new com.obdera.accmobile.login.parse.LoginResponseParser<>();

    @Override
    public List<S> parse(BuildResponse<S> response, String jsonValue) {
        Logger.debug(TAG, "parser: response = " + jsonValue);
        RequestType requestType = (RequestType) baseType;
        List<S> dataList = null;
        // A kind with no case here leaves dataList null.
        switch (requestType) {
            case PHONE_NUM_CHECK:
                dataList = parser.parseStatus(jsonValue);//数据解析
                break;
            case LOGIN_REGISTER:
                dataList = parser.parseSimpleUser(jsonValue);//数据解析
                break;
            case USERNAME_CHECK:
                dataList = parser.parseSubmitResponse(jsonValue);//数据解析
                break;
            case LOGIN_PLATFORM:
            case AUTOMATIC_WECHAT_LOGIN:
                dataList = parser.parseLoginUser(jsonValue);//数据解析
                break;
            case LOGIN_PLATFORM_BIND:
                dataList = parser.parseBindUser(jsonValue);//数据解析
                break;
            case USER_LOGIN:
                dataList = parser.parseFullUser(jsonValue);//数据解析
                break;
            case OFFLINE_TIME:
                dataList = parser.parseOfflineTime(jsonValue);//数据解析
                break;
        }
        // Success means at least one item: a null or empty list marks the response failed and is
        // still returned as is.
        if (dataList != null && dataList.size() > 0) {
            response.setSuccess(true);

            Logger.debug(TAG, "请求：" + baseType.getDesc() + ", Name: " + baseType.name() + ", 结果：成功");
        } else {
            response.setSuccess(false);
            Logger.debug(TAG, "请求：" + baseType.getDesc() + ", Name: " + baseType.name() + ", 结果：失败");
        }

        return dataList;

    }
}
