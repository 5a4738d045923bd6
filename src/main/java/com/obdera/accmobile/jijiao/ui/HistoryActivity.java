/*
 * Study record screen for the current subject. On every resume it looks up the subject and shows
 * any cached course records. When the network is up it refreshes them: through
 * NetworkRequestManager when CwareDao reports a cache for the user, otherwise with a single
 * SubjectRequest. Results and errors come back through the History listener, handler and callback
 * classes, which work on the package-visible fields. Requests are tagged with TAG so release can
 * cancel them.
 */
package com.obdera.accmobile.jijiao.ui;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.adapter5.CwareStudyAdapter;
import com.obdera.accmobile.edu.request.FaceVerifyCallback;
import com.obdera.accmobile.edu.request.SubjectRequest;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.service.CwareDao;
import com.obdera.accmobile.jijiao.service.NetworkRequestManager;
import com.obdera.accmobile.jijiao.service.StudyRecordService;
import com.obdera.baseui.widget.XListView;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 学习记录页，显示当前科目的学习记录
 * 主要功能：
 * <br>1.刷新2.查看同步历史
 *
 */
public class HistoryActivity extends BaseModelActivity {

	/**
	 * Pull-to-refresh list. refreshData starts its spinner, and HistoryRefreshListener stops it
	 * when offline.
	 */
	XListView listView;

	// 设置适配器
	private CwareStudyAdapter adapter;

	/**
	 * hasLocalCwares replaces this list with whatever the cache returns, so every reader checks it
	 * for null and size.
	 */
	ArrayList<Cware> cwares = new ArrayList<>();

	// 网络请求
	private NetworkRequestManager historyLoader;

	LinearLayout emptyLayout;

	// 当前科目
	private Subject subject;

	/**
	 * Created in initExtras as a HistoryHandler bound to this activity.
	 */
	Handler handler;

	/**
	 * 请求数据的回调函数
	 */
	private FaceVerifyCallback<Map<String, String>> loadCallback = new HistoryCallback(
			this);

	/**
	 * 点击重试
	 */
	private View.OnClickListener retryClickListener = new HistoryClickListener(
			this);

	private TextView retryText;

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from HistoryRecordActivity, so the subject
		// and cache are read again each time.
		loadPageData();
	}

	/**
	 * 检测本地数据，检测网络连接用于决策执行刷新还是列表显示
	 * 
	 */
	private void loadPageData() {
		// 取得当前科目
		subject = StudyRecordService.getSubject(PageExtra.getUid(),
				PageExtra.getSubjectID());
		// Cached records are shown first. Without network the method stops there; with network it
		// still goes on to refresh.
		if (hasLocalCwares()) {
			// 更新内容页面
			updateView();
			// 没网络的话，使用本地缓存的数据
			if (!NetworkUtil.isConnected(this)) {
				return;
			}
		} else if (!NetworkUtil.isConnected(this)) {
			// No cache and no network: the empty layout is hidden and only a toast is shown, with
			// no request.
			emptyLayout.setVisibility(View.GONE);
			ToastUtils.showTextRes(this, R.string.connectionexception);
			return;
		}
		// 请求网络
		refreshData();
	}

	/**
	 * 检测本地是否包含学习信息
	 */
	final boolean hasLocalCwares() {
		// The lookup uses the user id and the subject's study id. subject must already be set by
		// loadPageData, because it is used without a null check.
		cwares = StudyRecordService.getCachedCwares(PageExtra.getUid(),
				subject.getStudyId());
		if (null != cwares && cwares.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 请求网络更新课程信息
	 */
	final void requestCwares() {
		// Success goes to HistoryDataListener and failure to HistoryErrorListener. The TAG on the
		// queued request lets release cancel it.
		SubjectRequest request = new SubjectRequest(this, subject,
				new HistoryDataListener(this), new HistoryErrorListener(
						this));
		BaseVolleyApplication.getInstance().addRequest(request, TAG);
	}

	/**
	 * 刷新学习记录列表
	 */
	final void refreshData() {
		// The spinner starts before the branch, so both request paths show progress.
		listView.startRefresh();
		if (CwareDao.isCached(PageExtra.getUid())) {
			// 请求网络
			historyLoader = new NetworkRequestManager(this);
			// Each refresh builds a new manager and calls init on it before requestData.
			historyLoader.init();
			historyLoader.requestData(loadCallback);
		} else {
			requestCwares();
		}
	}

	/**
	 * 更新界面
	 */
	final void updateView() {

		titleBar.getTitle_text().setText(subject.getStudyName() + "学习记录");
		if (null != cwares && cwares.size() > 0) {
			// The adapter is created once. Later updates pass it the current list before
			// notifying, because hasLocalCwares may have swapped in a new list object.
			if (null != adapter) {
				adapter.setCwares(cwares);
				adapter.notifyDataSetChanged();
			} else {
				adapter = new CwareStudyAdapter(HistoryActivity.this,
						cwares);
				listView.setAdapter(adapter);
			}
		} else {
			// With no records only a toast is shown, and any adapter keeps what it last displayed.
			ToastUtils.showTextRes(context, R.string.cwares_nosubject);
		}
		// Empty layout visibility follows CwareDao's cache flag for the user, not the size of the
		// list.
		emptyLayout.setVisibility(CwareDao.isCached(PageExtra.getUid()) ? View.VISIBLE
				: View.GONE);
	}

	@Override
	protected void release() {
		Logger.info("info", "release " + TAG + "'S  request");
		BaseVolleyApplication.getInstance().cancelRequests(TAG);
	}

	@Override
	protected void findViews() {

	}

	@Override
	protected void setListeners() {
		// All views are looked up here, so setListeners must run before updateUI and before
		// loadPageData touches listView or emptyLayout.
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		retryText = (TextView) findViewById(R.id.retry_text);
		titleBar.getRight_button().setText(R.string.history_record);
		listView = (XListView) findViewById(R.id.xListView);
		// 不需要加载
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
	}

	@Override
	protected void initExtras() {
		handler = new HistoryHandler(this);
	}

	@Override
	protected void init2() {
		setContentView(R.layout.course_history);
	}

	@Override
	protected void updateUI() {
		titleBar.getLeft_button().setOnClickListener(
				new HistoryCloseListener(this));
		retryText.setOnClickListener(retryClickListener);
		titleBar.getRight_button().setOnClickListener(
				new HistoryRecordOpenListener(this));
		listView.setRefreshListener(new HistoryRefreshListener(this),
				new String[]{"history"});
	}

}
