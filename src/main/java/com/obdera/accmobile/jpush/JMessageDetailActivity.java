/*
 * Shows the detail of one push message. `findViews` reads the title, content and push id from the
 * launching intent. That data comes either from a parsed push payload or from a serialized
 * `PushMessage` extra. `initExtras` puts the text on screen and, when a push id is known, sends a
 * signed request for the full detail. The two Volley listeners handle the reply. `fromPush`
 * records whether the screen came from a push, and on `finish` it decides whether the splash
 * screen is launched.
 */
package com.obdera.accmobile.jpush;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import app.push.DataCallback;
import app.push.LocalImageListener;
import push.message.model.PushMessage;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JMessageDetailActivity extends BaseModelActivity {

	private String title;
	private String pushId;
	/**
	 * It is set while the intent is read and checked again in `finish`.
	 */
	public boolean fromPush = false;
	private String content;
	TextView contentText;

	/**
	 * This sends a signed GET for the detail of `pushid`. The reply goes to
	 * `JMessageDetailResponseListener` and errors go to `JMessageDetailErrorListener`.
	 */
	private void requestDetail(String pushid) {
		Map<String, String> map = new HashMap<>();
		String version = AppInfoUtils.getVersionName(this);
		// The same `time` string goes into both the hash and the `time` parameter, which is why it
		// is computed only once.
		String time = DateUtil.formatDateTime(new Date());
		// The MD5 input is, in order, the push id, "1", the version, the time, the stored login
		// key and the configured personal key. The "1" is the same value sent as `platformSource`.
		String pkey = Md5Util.md5Utf8(pushid + "1" + version + time + AppPreferences.getInstance().getLoginKey()
				+ ConfigManager.getInstance().getConfig().getProperty("PERSONAL_KEY"));
		map.put("ltime", AppPreferences.getInstance().getLoginTime());
		map.put("pkey", pkey);
		map.put("platformSource", "1");
		map.put("pushID", pushid);
		map.put("time", time);
		map.put("siteID", SiteCodeResolver.getSiteCode());
        map.put("version", version);
        // The endpoint is the configured `mobileapi` base followed by the configured detail path,
        // and the map is then appended as query parameters.
        String url = ConfigManager.getInstance().getConfig().getProperty("mobileapi") + ConfigManager.getInstance().getConfig().getProperty("NEW_MESSAGE_DETAIL");
        url = StringUtils.appendParams(url, map);
		StringRequest request = new StringRequest(url, new JMessageDetailResponseListener(this, pushid),
				new JMessageDetailErrorListener(this));
		BaseVolleyApplication.getInstance().addToRequestQueue(request);
	}

	@Override
	public void finish() {
		// The activity finishes first, then `JpushAction` decides from `fromPush` whether to
		// launch the splash screen.
		super.finish();
		JpushAction.launchSplashIfFirst(this, fromPush);
	}

	@Override
	public TitleBar createTitleBar() {
		return new TitleBarView(this);
	}

	@Override
	protected void setListeners() {
		// `contentText` is assigned here, and `initExtras` writes to it, so this method must run
		// before `initExtras`.
		contentText = (TextView) this.findViewById(R.id.tv_content);
	}

	@Override
	protected void initExtras() {
		// An empty title or content leaves the layout's default text in place.
		if (!TextUtils.isEmpty(content))
			contentText.setText(content);
		if (!TextUtils.isEmpty(title))
			titleBar.getTitle_text().setText(title);
		// Without a push id, no detail request is made and only the intent's text is shown.
		if (!TextUtils.isEmpty(pushId))
			requestDetail(pushId);
	}

	@Override
	protected void findViews() {
		Intent intent = getIntent();
		if (null != intent) {
			// The push payload takes priority. When `isValid()` is true, the intent is treated as
			// coming from a push.
			DataCallback dataCallback = LocalImageListener.parsePushIntent(getIntent());
			if (dataCallback.isValid()) {
				title = dataCallback.getTitle();
				content = dataCallback.getContent();
				fromPush = true;
				try {
					// The push id is taken from the `pushID` field of the payload's JSON data. It
					// falls back to the message id when that field is missing or empty, or when
					// the data is not valid JSON.
					JSONObject jsonObject = new JSONObject(dataCallback.getData());
					pushId = jsonObject.optString("pushID");
					if (TextUtils.isEmpty(pushId))
						pushId = dataCallback.getMsgId();
					fromPush = true;
				} catch (JSONException e) {
					e.printStackTrace();
					pushId = dataCallback.getMsgId();
				}
			} else {
				// For a non-push launch, the message arrives as a serialized `"msg"` extra, and
				// `JpushAction` decides whether the intent still counts as a push.
				PushMessage msg = (PushMessage) intent.getSerializableExtra("msg");
				if (null != msg) {
					title = msg.getPushTitle();
					pushId = msg.getPushID();
					content = msg.getPushContent();
				}
				fromPush = JpushAction.isFromJpush(getIntent());
			}
		}
	}

	@Override
	protected void init2() {
		// The content view is set here, before any of the view lookups in the other hooks.
		setContentView(R.layout.activity_message_detail);
	}

	@Override
	protected void updateUI() {
		// The title bar's left button gets `JMessageDetailClickListener`, and its right button is
		// hidden.
		titleBar.getLeft_button().setOnClickListener(new JMessageDetailClickListener(this));
		titleBar.getRight_button().setVisibility(View.GONE);
	}

}
