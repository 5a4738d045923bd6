/*
 * Sends a block of phone information as a POST as soon as it is constructed. The outcome is
 * reported through logs and, on transport errors, a toast.
 */
package app.feedback.provider;

import android.content.Context;

import app.feedback.request.RequestFactory;
import app.feedback.request.RequestType;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 提交手机信息
 */
public class PhoneMessageProvider extends CommonProvider {

	private Context context;

	public PhoneMessageProvider(String messageInfo, Context context) {
		super(1);
		this.context = context;
        RequestType requestType = RequestType.REQUEST_PHONE;
        // The message goes into the shared REQUEST_PHONE parameters first, because getParams reads
        // it back from there when building the map.
        requestType.addParam("content", messageInfo);
        String url = RequestFactory.getInstance().getUrl(requestType);
        Map<String,String> map = RequestFactory.getInstance().getParams(requestType);
        createRequest(url,map);
		execute();
	}

	@Override
	public void onError(String info) {

        ToastUtils.showToast(context, "提交手机信息失败");
        Logger.info("PhoneMessageProvider",
                    "提交手机信息失败");
	}

	@Override
	public void onSuccess(String content) {
		JSONObject contentObj;
		try {
			contentObj = new JSONObject(content);
			// optString yields an empty string when code is absent, so only an explicit "1" is
			// logged as success; a body that is not JSON goes to the catch block.
			String code = contentObj.optString("code");
			if ("1".equals(code)) {
				Logger.info("PhoneMessageProvider", "提交手机信息成功");
			} else {
				Logger.info("PhoneMessageProvider", "提交手机信息失败");
			}
		} catch (JSONException e) {
            Logger.info("PhoneMessageProvider",
                    "提交手机信息失败");
			e.printStackTrace();
		}
	}
}
