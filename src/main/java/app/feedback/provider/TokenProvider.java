/*
 * Uploads a user id and platform as a signed GET request the moment it is constructed, and only
 * logs the result.
 */
package app.feedback.provider;

import app.feedback.request.RequestFactory;
import app.feedback.request.RequestType;

import com.obdera.framework.log.Logger;

/**
 * 向服务器提交唯一令牌
 */
public class TokenProvider extends CommonProvider {

	private static String LOG_TAG = "TokenRequestProvider";

	public TokenProvider(String uid, String platform) {
		super(0);
        RequestType requestType = RequestType.REQUEST_TOKEN;
        // Both values must be stored before getSignedUrl runs, because it copies them from the
        // type's map into the query parameters.
        requestType.addParam("uid", uid);
        requestType.addParam("platform", platform);
        String url= RequestFactory.getInstance().getSignedUrl(requestType);
        createRequest(url,null);
		execute();
	}

	@Override
	public void onError(String info) {
        Logger.error(LOG_TAG, "提交Token失败" + info);
	}

	@Override
	public void onSuccess(String content) {
        Logger.info(LOG_TAG, "提交Token成功" + content);
	}
}
