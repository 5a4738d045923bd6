/*
 * Shows the mock-exam page for a major in an X5WebView and exposes a QzmnJsBridge to its scripts
 * as "JavaScriptInterface". openDoQuestion turns a JSON paper description into Center and Paper
 * objects and opens DoQuestionActivity. onInit builds the URL from the arguments before the web
 * view is found and loaded, so those steps must stay in that order.
 */
package com.obdera.accmobile.home.feeds;

import android.content.Intent;
import android.os.Bundle;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment3;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.exam.entity.Center;
import com.obdera.accmobile.exam.entity.Paper;
import com.obdera.accmobile.exam.newexam.ui.DoQuestionActivity;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.accmobile.request.HomeUrlFactory;
import com.obdera.accmobile.exam.api.ExamRequestBuilder;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.config.RequestType;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模块名 首页-全真模拟 <br>
 * 说明 : 用于显示首页-全真模拟tab<br>
 */
public class QzmnFragment extends BaseFragment3 {

	private X5WebView webView;

	private CourseSubject subject;

	public JsBridge jsBridge;

	private String majorId;
	private String url;
	private RequestType request;
	private ExamRequestBuilder statsTracker;

	/**
	 * No title bar object is supplied for this tab.
	 */
	@Override
	public TitleBar createTitleBar() {
		return null;
	}

	/**
	 * Missing string fields default to empty and a missing paperID to 0. paperID is also sent as
	 * text to statsTracker.fetchPaperParts before the activity starts with cmd 0. Malformed JSON
	 * is only printed, and nothing opens.
	 */
	void openDoQuestion(String data) {
		try {
			JSONObject json = new JSONObject(data);
			Intent intent = new Intent(getActivity(), DoQuestionActivity.class);
			Center center = new Center();
			center.setCenterID(json.optString("centerID", ""));
			center.setSiteCourseId(json.optString("siteCourseID", ""));
			Paper paper = new Paper();
			paper.setPaperViewName(json.optString("paperViewName", ""));
			paper.setPaperViewID(json.optString("paperViewID", ""));
			paper.setPaperID(json.optInt("paperID"));
			statsTracker.fetchPaperParts(json.optInt("paperID")+"");
			intent.putExtra("center", center);
			intent.putExtra("paper", paper);
			intent.putExtra("cmd", 0);
			getActivity().startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initWebView() {
		webView = (X5WebView) getView(R.id.wv_base_settings);
	}

	/**
	 * majorId comes from the arguments and falls back to the last home major in AppPreferences. If
	 * it is null or empty, the error view is shown and url is left unset.
	 */
	private void initArguments() {
		majorId = getArguments().getString("majorId");
		if (majorId == null) {
			majorId = AppPreferences.getInstance().getHomeLastMajorId();
		}
		if (majorId != null && !majorId.isEmpty()) {
			showLoadingView();
			request = HomeRequestType.QUANZHEN_MONI;
			request.addParam("majorID", majorId);
			url = HomeUrlFactory.getInstance().getUrl(request);
		} else {
			showErrorView();
		}
		subject = (CourseSubject) getArguments().getSerializable("subject");
	}

	/**
	 * The bridge is created with this fragment and the web view, and it is registered after
	 * loadUrl has been called.
	 */
	private void loadWebPage() {
		jsBridge = new QzmnJsBridge(this, webView);
		webView.loadUrl(url);
		webView.addJavascriptInterface(jsBridge, "JavaScriptInterface");
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setContentView(R.layout.fragment_qzmn3);
		statsTracker = new ExamRequestBuilder(getActivity());
		initArguments();
		initWebView();
		loadWebPage();
	}
}
