/*
 * Sync history screen for the current subject's study time. initExtras clears the list, sets the
 * page window to entries 0 to 20 and sends the first request. requestHistory builds a signed GET
 * from the window and the user ids and passes the reply to HistoryResponseListener or
 * HistoryRecordErrorListener. Those classes, together with the load, group-click and title-bar
 * listeners, work on the package-visible fields, and updateList redraws the expandable list with
 * every group open. release cancels requests queued under TAG.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequestWithBody;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.adapter5.TimeHistoryAdapter;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.entity.TimeHistory;
import com.obdera.accmobile.jijiao.service.StudyRecordService;
import com.obdera.baseui.widget.EListView;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 同步历史查询页面
 * 
 */
public class HistoryRecordActivity extends BaseModelActivity {
	
	EListView listView;
	
	TextView tipText;
	
	// 时间记录
	ArrayList<TimeHistory> timeHistories = new ArrayList<TimeHistory>();
	
	// 适配器
	private TimeHistoryAdapter adapter;
	
	// 是否第一次加载
	boolean firstLoad = true;
	
	// 科目
	private Subject subject;
	
	// 起始
	int fromIndex;
	
	// 结束
	int toIndex;
	
	// 已加载到的位置，-1表示尚未加载
	int loadedIndex = -1;
	
	int firstPosition;
	
	int lastPosition;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so the screen closes with the same shrink-out exit as the close button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(0, R.anim.zoom_shrink_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 更新列表信息
	 * 
	 */
	final void updateList() {
		
		if (null != timeHistories && timeHistories.size() > 0) {
			// The adapter is built once over timeHistories and later only notified without being
			// given the list again, so new entries must go into that same list object.
			if (null != adapter) {
				adapter.notifyDataSetChanged();
			} else {
				adapter = new TimeHistoryAdapter(HistoryRecordActivity.this, timeHistories);
				listView.setAdapter(adapter);
			}
			// 展开所有组
			int count = adapter.getGroupCount();
			// Every group is opened after each update; with 3 groups this calls expandGroup for 0,
			// 1 and 2.
			for (int i = 0; i < count; i++) {
				listView.expandGroup(i);
			}
		} else if (null != adapter) {
			// An empty list with an existing adapter still notifies, so rows that were cleared
			// disappear.
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 请求学习时间记录
	 */
	final void requestHistory(final boolean isFirst) {
		// When offline it only ends the refresh state and shows a toast; nothing is queued.
		if (NetworkUtil.isConnected(context)) {
			Map<String, String> params = new HashMap<String, String>();
			// The current time is sent as Ptime and also goes into the signature, so Pkey differs
			// between calls made at different times.
			String time = DateUtil.formatDate(new Date());
			// Pkey is the MD5 of a fixed prefix followed by the agent id, user id and time,
			// concatenated in that order.
			String pkey = Md5Util.md5("PKEY_SALT_PLACEHOLDER" + PageExtra.getAgentID() + PageExtra.getUid() + time);
			params.put("Pkey", pkey);
			params.put("Ptime", time);
			params.put("agentID", PageExtra.getAgentID());
			params.put("uid", PageExtra.getUid());
			params.put("sid", subject.getStudyId());
			// The window bounds are sent as strings; the first load sends from=0 and to=20.
			params.put("from", "" + fromIndex);
			params.put("to", "" + toIndex);
			// The request is a GET, so buildUrl puts every parameter into the query string.
			// isFirst is passed to the response listener along with this request.
			final String url = StringUtils.buildUrl("http://study.example/MobileApi/JxjyStudyTime/GetHistoryStatistics", params);
			// 获取学习时间记录接口
			StringRequestWithBody stringRequestWithBody = new StringRequestWithBody(Request.Method.GET, url,
					new HistoryResponseListener(this, isFirst), new HistoryRecordErrorListener(this));
			Logger.info(TAG, "url = " + url);
			// 加入网络请求队列
			BaseVolleyApplication.getInstance().addRequest(stringRequestWithBody, TAG);
		} else {
			listView.finishRefresh();
			ToastUtils.showText(context, "请连接网络");
		}
	}
	
	@Override
	protected void setListeners() {
		titleBar.getRight_button().setVisibility(View.VISIBLE);
		tipText = (TextView) findViewById(R.id.history_record_tip);
		listView = (EListView) findViewById(R.id.exlistview);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
	}
	
	@Override
	protected void initExtras() {
		// subject must resolve here, because its name and study id are used without a null check.
		subject = StudyRecordService.getSubject(PageExtra.getUid(), PageExtra.getSubjectID());
		titleBar.getTitle_text().setText(subject.getStudyName() + "同步历史");
		titleBar.getRight_button().setText("过程考核");
		// Clears the list in place, keeping the same object that the adapter is later built over.
		if (timeHistories != null) {
			timeHistories.clear();
		}
		// 刷新
		firstLoad = true;
		// Resets the window to the first 20 entries before the initial request.
		fromIndex = 0;
		toIndex = 20;
		requestHistory(true);
	}
	
	@Override
	protected void findViews() {
		
	}
	
	@Override
	protected void release() {
		Logger.info("info", "release " + TAG + "'S  request");
		BaseVolleyApplication.getInstance().cancelRequests(TAG);
	}
	
	@Override
	protected void init2() {
		setContentView(R.layout.history_record);
	}
	
	@Override
	protected void updateUI() {
		titleBar.getLeft_button().setOnClickListener(new BackClickListener(this));
		titleBar.getRight_button().setOnClickListener(new CourseProcessLauncher(this));
		// The load listener is registered under the key "historyTime". Both pull down and pull up
		// were enabled in setListeners.
		listView.setLoadListenerWithKey(new HistoryLoadListener(this), new String[]{"historyTime"});
		listView.setOnGroupClickListener(new HistoryGroupClickListener(this));
	}
	
}
