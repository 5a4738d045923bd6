/*
 * X5 web activity whose start page is a value handed over through SessionFacade's student-name
 * slot. onSetView copies that value into pendingUrl and clears both the name and the number, and
 * webUrl returns it. The activity uses the app title bar, an empty title and a WebJumpJsBridge
 * exposed as JavaScriptInterface.
 */
package com.obdera.accmobile.app.ui;

import android.text.TextUtils;

import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.web.X5JSWebActivity;

public class WebJumpAppWebActivity extends X5JSWebActivity {

	private String pendingUrl = "";

	@Override
	public TitleBar createTitleBar() {
		return new TitleBarView(this);
	}

	@Override
	protected String jsFunction() {
		return "JavaScriptInterface";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 读取待打开的地址并清空保存的值
	 */
	@Override
	protected void onSetView() {
		if (!TextUtils.isEmpty(SessionFacade.getStudentName())) {
			pendingUrl = SessionFacade.getStudentName();
			SessionFacade.setStudentName("");
			SessionFacade.setStudentNumber("");
		}
	}

	/**
	 * 设置JS交互对象
	 */
	@Override
	protected void setJSFunction() {
		jsInterface = new WebJumpJsBridge(this, webView);
	}

	@Override
	protected String setTitle() {
		return "";
	}

	@Override
	protected String webUrl() {
		return pendingUrl;
	}

}
