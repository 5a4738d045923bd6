/*
 * Worker thread that publishes a forum question or reply over Volley and reports outcomes to the
 * caller's Handler as messages. run only starts a GET for the profile status. Any further steps go
 * through the response and error listeners, which are built with this thread and so can reach its
 * package-level fields and methods. Each network entry point checks connectivity first and, when
 * offline, posts code -108 with a fixed message instead. Requests are queued asynchronously, so
 * run returns before any response arrives.
 */
package com.obdera.accmobile.forum.ask;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.InputStreamRequest;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.faq.entity.FaqAskInfo;
import com.obdera.accmobile.request.ForumUrlKey;
import com.obdera.accmobile.request.ForumUrlManager;
import com.obdera.accmobile.faq.upload.ImageUploader;
import com.obdera.accmobile.faq.ask.UploadCallback;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.webcast.R;

import lib.crypto.sign.util.SignatureUtil;

import java.util.Date;
import java.util.Map;
import java.util.Properties;

public class ForumAskThread extends Thread {
	FaqAskInfo askInfo;
	Context context;
	private Handler handler;
	private ImageUploader uploader;
	static final String TAG = "o";
	/**
	 * Created together with the thread and reused for every upload that startImageUpload begins.
	 */
	private UploadCallback<String> uploadListener = new ContentAppendListener(
			this);

	public ForumAskThread(FaqAskInfo askInfo, Handler handler,
			Context context) {
		this.askInfo = askInfo;
		this.context = context;
		this.handler = handler;
	}
	
	/**
	 * Every result message uses what = 1234, with the status code in arg1 and the text in obj;
	 * sendMessage delivers it on the Handler's own thread.
	 */
	final void sendResult(int code, String text) {
		Message message = new Message();
		message.obj = text;
		message.arg1 = code;
		message.what = 1234;
		this.handler.sendMessage(message);
	}

	/**
	 * Builds a POST (method 1) to the add-topic URL. When askType is 1 it sends act createtopic
	 * with forumid, subject and ttid; any other value sends act createpost with topicid. The
	 * signed key, apply time, session and user fields are added in both cases.
	 */
	void submitAsk(FaqAskInfo info) {
		if (NetworkUtil.isNetworkAvailable(this.context)) {
			Properties properties = ConfigManager.getInstance()
					.getProperties();
			String url = ForumUrlManager.getInstance().buildBaseUrl(
					ForumUrlKey.FORUM_ADD_TOPIC_UR);
			Response.Listener successListener = new PublishResponseListener(this);
			Response.ErrorListener errorListener = new PublishErrorListener(this);
			InputStreamRequest request = new InputStreamRequest(
					1, url, successListener, errorListener);
			Map<String, String> params;
			try {
				String token;
				String uid;
				String ssoUid;
				params = request.getParams();
				// The same formatted time goes into both the signature source and the applytime
				// parameter, so the two match.
				String applyTime = DateUtil.formatDate(new Date());
				String sid = SessionFacade.getOrgName();
				token = AppPreferences.getInstance().getBbsUserToken();
				uid = AppPreferences.getInstance().getBbsUserId();
				ssoUid = SessionFacade.getUserGrade()
						+ properties.getProperty("domain");
				if (info.getAskType() == 1) {
					params.put("forumid", info.getTopicID());
					params.put("subject", info.getAskTitle());
					params.put("act", "createtopic");
					params.put("ttid", info.getCategoryID());
				} else {
					params.put("topicid", info.getTopicID());
					params.put("act", "createpost");
				}
				// request signature over forum key, apply time and token
				String signSource = properties.getProperty("forumKey") + applyTime
						+ token;
				String key = SignatureUtil.sign(signSource);
				params.put("platform", "1");
				params.put("key", key);
				params.put("SID", sid);
				params.put("applytime", applyTime);
				params.put("content", info.getContent());
				params.put("ssouid", ssoUid);
				// siteid depends on siteDomain: each of two specific domains has its own value,
				// and every other domain gets the default.
				if (BaseVolleyApplication.siteDomain
						.equals("@med66.com")) {
					params.put("siteid", "146");
				} else if (BaseVolleyApplication.siteDomain
						.equals("@jianshe99.com")) {
					params.put("siteid", "4");
				} else {
					params.put("siteid", "270");
				}
				// The token is sent on every site except these two domains.
				if(!BaseVolleyApplication.siteDomain.equals("@med66.com")&&!BaseVolleyApplication.siteDomain.equals("@jianshe99.com")){
					params.put("token", token);
				}
				params.put("uid", uid);
			} catch (AuthFailureError e) {
				e.printStackTrace();
			}
			BaseVolleyApplication.getInstance().addToRequestQueue(request);
		} else {
			sendResult(-108, "请连接网络");
		}
	}

	/**
	 * Sends a POST for a forum token through ForumAuthRequest, which receives this thread and the
	 * given text; the result goes to KeyFetchListener or KeyErrorListener.
	 */
	void requestToken(String text) {
		if (NetworkUtil.isNetworkAvailable(this.context)) {
			String url = ForumUrlManager.getInstance().buildBaseUrl(
					ForumUrlKey.FORUM_GETTOKEN_URL);
			Response.Listener successListener = new KeyFetchListener(this);
			Response.ErrorListener errorListener = new KeyErrorListener(this);
			ForumAuthRequest tokenRequest = new ForumAuthRequest(this, 1, url,
					successListener, errorListener, text);
			BaseVolleyApplication.getInstance().addToRequestQueue(tokenRequest);
		} else {
			sendResult(-108, "请连接网络");
		}
	}

	/**
	 * Shows a themed dialog with confirm and cancel views. The listeners are attached after
	 * show(), and each receives the shown dialog. As with any Android dialog, this must run on a
	 * thread with a Looper, normally the UI thread.
	 */
	final void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(this.context, R.style.forum_ask_dialog_theme));
		View view = View.inflate(this.context, R.layout.layout_forum_ask_thread, null);
		TextView sureView = (TextView) view.findViewById(R.id.sure);
		TextView cancelView = (TextView) view
				.findViewById(R.id.sureCancel);
		builder.setView(view);
		AlertDialog dialog = builder.show();
		sureView.setOnClickListener(new BindPhoneClickListener(this,
				dialog));
		cancelView.setOnClickListener(new UnbindClickListener(this,
				dialog));
	}

	private void checkProfileStatus() {
		if (NetworkUtil.isNetworkAvailable(this.context)) {
			String url = ForumUrlManager.getInstance().buildUrl(
					ForumUrlKey.FORUM_GETPROFILESSTATUS);
			Response.Listener successListener = new UidFetchListener(this);
			Response.ErrorListener errorListener = new UidErrorListener(
					this);
			InputStreamRequest request = new InputStreamRequest(
					0, url, successListener, errorListener);
			BaseVolleyApplication.getInstance().addToRequestQueue(request);
		} else {
			sendResult(-108, "请连接网络");
		}
	}

	/**
	 * Starts uploading the image path from askInfo, giving the uploader the same Handler and
	 * context. The new uploader replaces any earlier one held in the field.
	 */
	final void startImageUpload() {
		this.uploader = new ImageUploader(this.askInfo.getImagePath(),
				this.handler, this.context);
		this.uploader.setListener(this.uploadListener);
		this.uploader.uploadNext();
	}

	@Override
	public void run() {
		super.run();
		checkProfileStatus();
	}
}
