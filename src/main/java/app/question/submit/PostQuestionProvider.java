/*
 * Posts the question parameters and turns a reply with code "1" into an UploadInfo for the
 * DataCallback; any other code forwards the server's msg text as an error. The UploadInfo fields
 * are reused as carriers: path holds askedUserID, title holds questionId, and for questionType "2"
 * thumbUrl holds cost and url holds the constant "4".
 */
package app.question.submit;

import app.callback2.DataCallback;
import app.bean.UploadInfo;

import com.obdera.framework.provider.NetProvider;
import com.obdera.framework.log.Logger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PostQuestionProvider extends NetProvider {
	public static String TAG = "AskPostQuestionProvider";
	private Map<String, String> params;
	private DataCallback<UploadInfo> callback;

	public PostQuestionProvider(String url2, Map<String, String> map) {
		super(1, url2, map);
		params = map;
	}

	public void setCallback(DataCallback<UploadInfo> callback) {
		this.callback = callback;
	}

	@Override
	public void onError(String message) {
		// The framework's message is discarded and a fixed message is reported instead.
		callback.onError("\u670d\u52a1\u5668\u94fe\u63a5\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if ("1".equals(json.optString("code"))) {
				UploadInfo info = new UploadInfo();
				info.setPath(params.get("askedUserID"));
				// When code is "1", the reply must contain a questionInfo object, because
				// optJSONObject returns null if it is absent.
				JSONObject questionInfo = json.optJSONObject("questionInfo");
				info.setTitle(questionInfo.optString("questionId"));
				String type = params.get("questionType");
				// For type "2", uploaded is false, which makes QuestionPostThread.handleResult
				// call presentAnswer instead of reporting success.
				if ("2".equals(type)) {
					info.setUploaded(false);
					info.setThumbUrl(questionInfo.optString("cost"));
					info.setPath(params.get("askedUserID"));
					info.setUrl("4");
				} else if ("3".equals(type)) {
					info.setUploaded(true);
				}
				callback.onData(info);
			} else {
				String msg = json.optString("msg");
				callback.onError(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.error(TAG, result);
			callback.onError("\u6570\u636e\u89e3\u6790\u5931\u8d25");
		}
	}

}
