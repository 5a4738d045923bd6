/*
 * Screen for applying to open download permission early. The user must tick a checkbox before the
 * send button looks active and sends the request. BaseModelActivity hooks set the layout, look up
 * the two views and attach click handlers. onClick toggles the checked flag and, when it is set,
 * builds a signed GET request from session and preference values and queues it with Volley.
 * Responses go to OpenDownloadResponseListener and errors go to OpenDownloadErrorListener.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequestWithBody;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 申请提前开通下载权限
 */
public class OpenDownloadActivity extends BaseModelActivity implements View.OnClickListener {

	private ImageView checkImage;
	private TextView downloadButton;
	/**
	 * Whether the agreement box is ticked. It drives both the check icon and the send button
	 * background, and it gates sending.
	 */
	private boolean checked = false;

	@Override
	protected void findViews() {
		this.context = this;
	}

	@Override
	protected void init2() {
		setContentView(R.layout.activity_open_download);
	}

	@Override
	protected void initExtras() {

	}

	@Override
	protected void setListeners() {
		// updateDownloadButton and updateUI use these views, so they must be found before either
		// of those runs.
		checkImage = (ImageView) this.findViewById(R.id.open_download_check);
		downloadButton = (TextView) this.findViewById(R.id.open_download_send);
		titleBar.getTitle_text().setText("申请提前开通下载权限");
		titleBar.getRight_button().setText("");
		updateDownloadButton();
	}

	/**
	 * Shows the blue background when checked and the unchecked-state background otherwise. Clicks
	 * are not disabled, so the send branch checks the flag itself.
	 */
	private void updateDownloadButton() {
		if (checked) {
			downloadButton.setBackgroundResource(R.drawable.course_blue_button);
		} else {
			downloadButton.setBackgroundResource(R.drawable.open_download_unchecked_state);
		}
	}

	@Override
	protected void updateUI() {
		titleBar.getLeft_button().setOnClickListener(new OpenDownloadBackClickListener(this));
		checkImage.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		switch (v.getId()) {
		case R.id.open_download_check:
			// Each tap flips the flag and the icon together so the two cannot drift apart.
			if (checked) {
				checkImage.setImageResource(R.drawable.open_download_unchecked);
				checked = false;
			} else {
				checkImage.setImageResource(R.drawable.open_download_checked);
				checked = true;
			}
			updateDownloadButton();
			break;
		case R.id.open_download_send:
			// A tap on send while unchecked does nothing.
			if (checked) {
				String userName = SessionFacade.getOrgName();
				String time = DateUtil.formatDate(new Date());
				String platformSource = "1";
				String version = AppInfoUtils.getVersionName(context);

				// pkey is the UTF-8 MD5 of userName, time, platformSource, version, key and
				// private key joined in that order with no separators. Changing the order or any
				// part changes the hash. The same time, platformSource, version and userName are
				// also sent as plain parameters.
				StringBuilder pkey = new StringBuilder();
				pkey.append(userName);
				pkey.append(time);
				pkey.append(platformSource);
				pkey.append(version);
				pkey.append(AppPreferences.getInstance().getKey());
				pkey.append(AppPreferences.getInstance().getPreferencePrivateKey());

				String md5 = Md5Util.md5Utf8(pkey.toString());

				Map<String, String> parameters = new HashMap<String, String>();
				parameters.put("pkey", md5);
				parameters.put("time", time);
				parameters.put("platformSource", platformSource);
				parameters.put("version", version);
				parameters.put("userID", userName);
				parameters.put("ltime", AppPreferences.getInstance().getLtime());
				// A random long is added to each request. nextLong can be negative, so the value
				// may carry a minus sign.
				parameters.put("random", String.valueOf(new Random().nextLong()));
				
				// The URL is the courseapi base followed by the OPEN_COURSE_DOWNLOAD_URL path from
				// config, with the parameters appended by buildUrl.
				String downloadUrl = config.getProperty("courseapi");
				downloadUrl += config.getProperty("OPEN_COURSE_DOWNLOAD_URL");
				downloadUrl = StringUtils.buildUrl(downloadUrl, parameters);
				StringRequestWithBody downloadRequest = new StringRequestWithBody(Request.Method.GET, downloadUrl, new OpenDownloadResponseListener(this), new OpenDownloadErrorListener(this));
				Logger.info(TAG, "downloaded_url = " + downloadUrl);
				BaseVolleyApplication.getInstance().addToRequestQueue(downloadRequest, TAG);
			}
			break;
		}
	}

	@Override
	protected void release() {

	}
}
