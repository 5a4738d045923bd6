/*
 * Shows the teacher evaluation web page for one courseware in the X5 web view. The courseware id
 * from the launching intent is added to the EVALUATE_TEACHER request to build the page URL, and
 * navigating to a URL that contains "submitsuccess" closes the screen.
 */
package com.obdera.accmobile.player.ui;

import android.view.View;

import com.obdera.accmobile.app.ui.widget.AppTitleBar;
import com.obdera.accmobile.course.request.CourseRequest;
import com.obdera.accmobile.course.request.RequestType;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.web.X5WebActivity;
import com.obdera.web.js.WebEventListener;
import com.tencent.smtt.sdk.WebView;

/**
 * 教师评价
 * 
 */
public class TeacherAppiresActivity extends X5WebActivity {
	String coursewareId = "";

	@Override
	public TitleBar createTitleBar() {
		setListener(new WebEventListener() {

			@Override
			public boolean onUrlLoading(WebView view, String url) {
				// A URL containing "submitsuccess" finishes the activity, and any other URL is
				// loaded into the same view instead of being handed elsewhere.
				if (url.contains("submitsuccess")) {
					finish();
				} else {
					view.loadUrl(url);
				}
				return false;
			}
		});
		return new AppTitleBar(this);
	}

	@Override
	protected void setupViews() {
		titleBar.getRightButton().setVisibility(View.GONE);
		titleBar.getTitleView().setText("教师评价");
		coursewareId = getIntent().getStringExtra("coursewareID");
	}

	@Override
	protected String getUrl() {
		// The shared RequestType.EVALUATE_TEACHER params get the courseware id added on every call.
		RequestType param = RequestType.EVALUATE_TEACHER;
		param.addParam("coursewareID", coursewareId);
		return new CourseRequest().buildUrl(param);
	}

	@Override
	protected void handleImageLongPress() {

	}

	@Override
	protected String getTitleText() {
		return "教师评价";
	}
}
