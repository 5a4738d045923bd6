/*
 * Posts a user's registration details as soon as it is constructed; the server's reply is only
 * logged.
 */
package app.feedback.provider;

import app.feedback.request.RequestFactory;
import app.feedback.request.RequestType;

import com.obdera.framework.log.Logger;

import java.util.Map;

/**
 * 用户注册信息
 */
public class UserRegistProvider extends CommonProvider {

	private static String LOG_TAG = "UserRegiestInfoProvider";

	public UserRegistProvider(String uid, String userName) {
		super(1);
        RequestType requestType = RequestType.REQUEST_REGIST;
        // The url and map are built from these stored values, so the addParam calls must come
        // first; getParams sends userName under the key memberid.
        requestType.addParam("uid", uid);
        requestType.addParam("userName", userName);
        String url= RequestFactory.getInstance().getUrl(requestType);
        Map<String,String> map = RequestFactory.getInstance().getParams(requestType);
        createRequest(url,map);
		execute();
	}

	@Override
	public void onError(String info) {
        Logger.info(LOG_TAG, "用户注册提交失败" + info);
	}

	@Override
	public void onSuccess(String content) {
        Logger.info(LOG_TAG, "用户注册提交返回" + content);
	}
}
