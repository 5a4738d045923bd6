/*
 * Fetches upload parameters for one file from the image-upload endpoint, then passes them with
 * this provider to an UploadThread. When the response code is "1", the four picParam fields are
 * copied into a map for that thread. parseUploadResult later turns the file server's reply into
 * markup for the question text. Every failure goes through onError to the LoadCallback, so
 * setCallback must be called before startUpload.
 */
package app.question.submit;

import app.callback2.DataCallback;
import app.callback2.LoadCallback;
import app.question.params.QuestionRequestBuilder;
import app.question.params.QuestionRequestType;

import com.obdera.framework.provider.NetProvider;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploadProvider extends NetProvider {
	List<String> imagePaths;
	public int uploadState = 0;
	String imagePath;

	/**
	 * Chooses the markup in parseUploadResult: true gives an img tag and false gives a cdel_voice
	 * tag.
	 */
	public boolean  isContentImage ;

	public ImageUploadProvider(List<String> paths, boolean isContentImage) {
		// 上传图片
		super(0,
				new QuestionRequestBuilder().getUrl(QuestionRequestType.ASK_UPLOAD_IMAGE), null);
		imagePaths = paths;
		this.isContentImage = isContentImage;
		uploadState = 0;
	}

	LoadCallback<String> callback;
	public void setCallback(LoadCallback<String> callback) {
		this.callback = callback;
	}
  String imageUrl = "";
	public void startUpload() {
		// Only the first path is uploaded; an empty list throws IndexOutOfBoundsException here,
		// before any request is sent.
		imagePath = imagePaths.get(0);
		execute();
	}

	public int code;
	@Override
	public void onSuccess(String result) {
		// 服务器返回的上传参数
		Logger.error(result, String.valueOf(code));
		Map<String, String> map = new HashMap<String, String>();
		try {
			JSONObject json = new JSONObject(result);
			// Any code other than "1" is reported to the callback as an error.
			if ("1".equals(json.optString("code"))) {
				JSONObject picParam = json.getJSONObject("picParam");
				// The map carries exactly these four keys, read with optString, so a missing field
				// does not throw.
				map.put("time", picParam.optString("time"));
				map.put("origin", picParam.optString("origin"));
				map.put("securecode", picParam.optString("securecode"));
				map.put("fileServerUrl", picParam.optString("fileServerUrl"));
				new UploadThread(this, map).start();
			} else {
				onError("\u56fe\u7247\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			onError("\u56fe\u7247\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
		}
	}

	@Override
	public void onError(String message) {
		// Throws NullPointerException if setCallback was never called.
		callback.onError(message);
	}

	DataCallback<String> resultCallback = new UploadPartCallback(this);

	// Wraps the uploaded file's url in an image or a voice tag; null on a bad response
    public String parseUploadResult(String result) {
        String json="";
		try {
			JSONArray array = new JSONArray(result);
			JSONObject object = array.getJSONObject(0);
			json =( object.getString("url"));
			if (json == null || StringUtils.isEmpty(json)) {
				onError("\u56fe\u7247\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
				return null;
			}
			 // Only the url of the first array element is used, so for example [{"url":"a.jpg"}]
			 // with isContentImage true returns <img src="a.jpg"/>.
			 json= isContentImage  ? "<img src=\"" + json + "\"/>"
			: "<cdel_voice>" + json + "</cdel_voice>";
		} catch (JSONException e) {
			e.printStackTrace();
			onError("\u56fe\u7247\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
			return null;
		}
		return json;
	}

}
