/*
 * Drives the paper list of one center inside PaperActivity: it reads the center and subject from
 * the launching intent, loads papers through request orders 1 and 0, sorts them by sequence and
 * shows them in an XListView. Replies come back through buildDataCallBack and onDataLoaded, which
 * re-read the stored list before showing it. Listener classes in this package handle back, menu,
 * delete, refresh and sorting through its package-private fields. Downloads started from the menu
 * report through DownloadReceiver, which the caller registers and unregisters.
 */
package com.obdera.accmobile.exam.ui.controller;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import e.e.theme.ThemeColor;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.widget.ActionMenu;
import com.obdera.accmobile.app.ui.widget.TitleWithIconTextView;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.exam.entity.Center;
import com.obdera.accmobile.exam.entity.Paper;
import com.obdera.accmobile.exam.newexam.util.ExamApiUrls;
import com.obdera.accmobile.exam.task.CenterSyncTask;
import com.obdera.accmobile.exam.task.UpdateService;
import com.obdera.accmobile.exam.ui.PaperActivity;
import com.obdera.accmobile.exam.adapter.PaperListAdapter;
import com.obdera.accmobile.exam.db.ContestRecords;
import com.obdera.accmobile.exam.request.ExamRequest;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.baseui.widget.XListView;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkCacheChecker;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 科目试卷控制器
 */
public class PaperController<S> implements DataCallback<S> {
	View statusBar;
	private TextView statusText;
	PaperActivity activity;
	ArrayList<Paper> papers;

	Center center;

	private RequestType requestParams;
	private BaseBuilder<S> dataRequest;
	private PaperListAdapter adapter;
	public XListView listView;
	private DownloadReceiver downloadReceiver;
	private IntentFilter intentFilter;
	CourseSubject subject;

	/**
	 * The launching intent must carry a Center under "center", as CenterController.onCenterClick
	 * puts it; setCenter and initTitleBar dereference it. initListView runs before setCenter
	 * because loading touches listView, statusBar and statusText.
	 */
	public PaperController(PaperActivity activity) {
		this.activity = activity;
		this.center = (Center) activity.getIntent().getSerializableExtra("center");
		this.subject = (CourseSubject) activity.getIntent().getSerializableExtra("subject");
		this.requestParams = com.obdera.accmobile.exam.request.model.RequestType.PAPER;
		this.dataRequest = new ExamRequest<S>(requestParams, this);
		initListView();
		setCenter(center);
		initTitleBar(activity.getTitleBar());
	}

	/**
	 * A first launch shows the menu icon; otherwise the cart icon and its text label are shown.
	 * The title needs center to be set.
	 */
	private void initTitleBar(TitleWithIconTextView titleBar){
		titleBar.getLeft_button().setOnClickListener(new BackClickListener(this));

		ImageView rightIcon = (ImageView)titleBar.get_view().findViewById(R.id.right_icon);
		TextView shopTxt = (TextView)titleBar.get_view().findViewById(R.id.shop_txt);
		if (SessionFacade.isFirstLaunch()){
			rightIcon.setImageResource(R.drawable.c_menu);
		}else {
			rightIcon.setImageResource(R.drawable.shopping_car2);
			shopTxt.setVisibility(View.VISIBLE);
		}
		rightIcon.setVisibility(View.VISIBLE);
		rightIcon.setOnClickListener(new MenuClickListener(this));

		titleBar.setTitle(center.getCenterName());
	}

	/**
	 * Clears one cache flag per paper, keyed by the exam API URL plus the paper's view ID plus
	 * userID; view ID "88" and userID "5" append "885". An empty list clears nothing.
	 */
	void clearPaperCache(ArrayList<Paper> list, String userID) {
		Logger.debug(PaperController.class.getSimpleName(), "clear allPaper cacheFlag");
		for (Paper paper : list) {
			String testPaperUrl = ExamApiUrls.getUrl("examapi",
					"EXAM_QZ_PAPERQUESTIONALLINFOS_INTERFACE")
					+ paper.getPaperViewID() + userID;
			NetworkCacheChecker.clear(testPaperUrl);
		}
	}

	@SuppressWarnings("unchecked")
	private void onDataLoaded(BuildResponse<S> response) {
		if (response.getSuccess()) {
			papers = (ArrayList<Paper>) response.getData();
			if (papers != null && papers.size() > 0) {
				papers = ContestRecords.getPapers(center.getCenterID(),
						SessionFacade.getOrgName());
				if (response.getCode() == 0) {// 网络回源
					NetworkCacheChecker
							.markCached(ConfigManager.getInstance().getConfig()
									.getProperty("EXAM_QZ_PAPER_INTERFACE")
									+ center.getCenterID());
				}
				Collections.sort(papers, new SequenceComparator(this));
				updatePapers(papers);
			}
			listView.stopRefresh();
			listView.stopLoadMore();
			this.activity.hideLoading();
		}
	}

	/**
	 * Scans at most 30 running services from ActivityManager for an exact class-name match, so a
	 * service past that count is not seen.
	 */
	boolean isServiceRunning(String className) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
		for (int i = 0; i < serviceList.size(); i++) {
			if (className.equals(serviceList.get(i).service.getClassName())) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	/**
	 * Uses only order 1 when the cache checker reports the key invalid and ContestRecords already
	 * holds papers; otherwise it loads fully when connected, or falls back to order 1 with a
	 * network toast when offline. The key matches the one onDataLoaded marks.
	 */
	private void loadCenterPapers(String centerID){
		if (!NetworkCacheChecker.isCacheValid(1,
				ConfigManager.getInstance().getConfig()
						.getProperty("EXAM_QZ_PAPER_INTERFACE") + centerID)
				&& ContestRecords.hasPapers(centerID,
				SessionFacade.getOrgName())) {
			loadCachedPapers();
		}else{
			if (NetworkUtil.isConnected(activity)) { // 联网状态
				loadPapers(centerID);
			}else{
				loadCachedPapers();
				ToastUtils.showMessage(activity, R.string.network_exception_message);
			}
		}
	}

	private void sendUpdatingBroadcast(){
		Intent intentUpdateTest = new Intent();
		intentUpdateTest.putExtra("cmd", 0);
		intentUpdateTest.setAction("updatingPaper");
		activity.sendBroadcast(intentUpdateTest);
	}

	private void loadCachedPapers(){
		dataRequest.addOrder(new int[]{1});
		dataRequest.start();
	}

	private void refreshNetworkPapers(){
		loadNetworkPapers();
	}

	@SuppressLint("ShowToast")
	final void showDeleteConfirm() {
		ConfirmDialog confirmDialog = new ConfirmDialog(activity);
		confirmDialog.show();
		ConfirmDialog.ViewHolder viewHodler = confirmDialog.getViews();
		viewHodler.message.setText("确定要删除？");
		viewHodler.confirm.setText("确定");
		viewHodler.cancel.setText("取消");
		confirmDialog.setConfirmListener(new DeleteConfirmListener(this, confirmDialog));
	}

	/**
	 * Item order matters: PaperMenuListener treats position 0 as download all and any other
	 * position as delete.
	 */
	final void showDownloadMenu() {
		ArrayList<ActionMenu.MenuItem> items = new ArrayList<ActionMenu.MenuItem>();
		ActionMenu.MenuItem download = new ActionMenu.MenuItem("下载全部习题");
		ActionMenu.MenuItem delete = new ActionMenu.MenuItem("删除已下载");
		items.add(download);
		items.add(delete);
		ActionMenu menu = new ActionMenu(activity, items);
		menu.setOnItemClickListener(new PaperMenuListener(this, menu));
		menu.show(activity.getTitleBar().get_view());
	}

	/**
	 * Runs only when connected, passing the center ID and a null second argument.
	 */
	private void syncCenterData() {
		if (NetworkUtil.isConnected(activity)) {
			new CenterSyncTask<>().execute(center.getCenterID(),null);
		}
	}

	/**
	 * Integer.valueOf throws NumberFormatException if the center ID is not numeric; the int extra
	 * is what DownloadReceiver compares back as a string.
	 */
	final void startDownload() {
		Intent intentDown = new Intent(activity, UpdateService.class);
		intentDown.putExtra("updateExam", true);
		intentDown.putExtra("centerID", Integer.valueOf(center.getCenterID()));
		intentDown.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startService(intentDown);

		statusBar.setVisibility(View.VISIBLE);
		statusText.setText("下载中");
		statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.downloading), null);
		statusText.setTextColor(ThemeColor.themeColor);
		statusBar.setBackgroundColor(0xffdcfbff);
	}

	/**
	 * Three-way comparison used by SequenceComparator: 3 vs 5 gives -1, 5 vs 5 gives 0, 7 vs 5
	 * gives 1.
	 */
	public int compareInts(int x, int y) {
		if (x == y) {
			return 0;
		} else if (x > y) {
			return 1;
		} else {
			return -1;
		}
	}

	public void initListView() {
		listView = (XListView) activity.findViewById(R.id.listview);
		statusBar = activity.findViewById(R.id.download_status);
		statusBar.setVisibility(View.GONE);
		statusText = (TextView) activity.findViewById(R.id.loading_status);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		// The int is concatenated with the center ID as a string, so center ID "57" gives
		// "110957", or "1109" when there is no center.
		listView.setRefreshListener(
			new RefreshListener(this),
			new String[]{1109 + (center != null ? center.getCenterID() : "")}
		);
	}

	/**
	 * Recomputes a paper's counters from ContestRecords: with 20 questions and 7 done, the undone
	 * count is 13. A paper found downloaded but not flagged "1" is flagged and recorded, then
	 * written back at the same index and the list redrawn. Any exception is only printed.
	 */
	public void refreshPaperItem(int position) {
		try {
			Paper paper = (Paper) adapter.getItem(position);
			paper.setUndoNum(paper.getQuesNum()
					- ContestRecords.getDoneCount(SessionFacade.getOrgName(),
					paper.getPaperViewID()));
			paper.setErrorNum(ContestRecords.getErrorCount(SessionFacade.getOrgName(),
					paper.getPaperViewID()));
			paper.setFavoriteNum(ContestRecords.getFavoriteCount(SessionFacade.getOrgName(),
					paper.getPaperViewID()));
			paper.setIsFree(paper.getIsFree());
			if (ContestRecords.isPaperDownloaded("" + paper.getPaperID(),
					center.getCenterID())) {
				if (!"1".equals(paper.getIsDownload())) {
					paper.setIsDownload("1");
					ContestRecords.markDownloaded("" + paper.getPaperID(),
							center.getCenterID());
				}
			}
			if(position < papers.size())
				papers.remove(position);
			papers.add(position, paper);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds the centerID parameter to the request before loading, so later orders carry it; a null
	 * center throws here.
	 */
	public void setCenter(Center center){
		requestParams.addParam("centerID", center.getCenterID());
		this.center = center;
		loadCenterPapers(center.getCenterID());
	}

	/**
	 * 初始化数据
	 */
	public void loadPapers(String centerID) {
		if (StringUtils.isEmpty(centerID)) {
			Log.d("PaperController","centerID不能为空");
			return;
		}else{
			listView.startRefresh();
		}

		loadCachedPapers();

		if (NetworkUtil.isConnected(activity)){
			listView.startRefresh();
			refreshNetworkPapers();
		}

		syncCenterData();
	}

	/**
	 * 刷新试卷列表界面
	 */
	public void updatePapers(ArrayList<Paper> papers) {
		showPapers(papers);
	}

	/**
	 * 请求网络试卷
	 */
	public void loadNetworkPapers() {
		dataRequest.addOrder(new int[]{0});
		dataRequest.start();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void buildDataCallBack(BuildResponse<S> response) {
		// Only replies to the paper request are handled; any other request type is ignored.
		switch ((com.obdera.accmobile.exam.request.model.RequestType) response.getRequest()) {
			case PAPER:
				onDataLoaded(response);
				break;
			default:
				break;
		}
	}

	/**
	 * downloadReceiver 注册方法 传入 intentFilter
	 */
	public void registerDownloadReceiver(){
		downloadReceiver = new DownloadReceiver();
		intentFilter = new IntentFilter();
		intentFilter.addAction("updatePaper");
		activity.registerReceiver(downloadReceiver, intentFilter);
	}

	/**
	 * 取消注册downloadReceiver
	 */
	public void unregisterDownloadReceiver(){
		activity.unregisterReceiver(downloadReceiver);
	}

	/**
	 * broadCast 下载广播接收器
	 *
	 */
	public class DownloadReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (center != null && center.getCenterID().equals(intent.getIntExtra("centerID", -2) + "")) {
				// A missing cmd reads as -1 and sends the "updatingPaper" broadcast. Cases -1, 2
				// and unknown values return at once; only 1 and 4 fall through to re-read and
				// redraw the stored papers.
				int cmd = intent.getIntExtra("cmd", -1);
				switch (cmd) {
					case -1:
						sendUpdatingBroadcast();
						ToastUtils.show(context, R.string.update_exam_start,
								Toast.LENGTH_SHORT);
						return;

					case 2: // 进度
						statusText.setText("下载中");
						statusText.setCompoundDrawablesWithIntrinsicBounds(
								null,
								null,
								context.getResources().getDrawable(R.drawable.downloading),
								null);
						statusText.setTextColor(ThemeColor.themeColor);
						statusBar.setBackgroundColor(0xffdcfbff);
						return;

					case 1: // 完成
						statusText.setText("下载完成");
						statusText.setCompoundDrawablesWithIntrinsicBounds(
								context.getResources().getDrawable(R.drawable.download_successed),
								null, null, null);
						statusText.setTextColor(ThemeColor.themeColor);
						statusBar.setBackgroundColor(0xffc7fdcf);
						ToastUtils.show(context, R.string.update_exam_success,
								Toast.LENGTH_SHORT);
						break;

					case 4: // 失败
						statusText.setText("下载失败");
						statusText.setCompoundDrawablesWithIntrinsicBounds(
								context.getResources().getDrawable(
										R.drawable.download_successed),
								null, null, null);
						statusText.setTextColor(0xff40960d);
						statusBar.setBackgroundColor(0xffc7fdcf);
						ToastUtils.show(context, "下载失败", Toast.LENGTH_SHORT);
						break;

					default:
						return;
				}
				papers = ContestRecords.getPapers(center.getCenterID(), SessionFacade.getOrgName());
				updatePapers(papers);
			}
		}
	};

	/**
	 * 列出试卷
	 */
	private void showPapers(ArrayList<Paper> papers) {
		// A null or empty list shows a toast and finishes the activity. Otherwise a new adapter is
		// built on each call, and when UpdateService.centerId names this center the status strip
		// is shown while connected and hidden offline.
		this.papers = papers;
		if (papers == null || papers.isEmpty()) {
			ToastUtils.show(activity, "暂无试卷");
			activity.finish();
			return;
		}
		activity.hideLoading();
		adapter = new PaperListAdapter(activity, papers, center, subject);
		listView.setAdapter(adapter);

		if (center.getCenterID().equals("" + UpdateService.centerId)) {
			if (NetworkUtil.isConnected(activity)) {
				statusText.setText("正在下载试题...");
				statusBar.setVisibility(View.VISIBLE);
			} else
				statusBar.setVisibility(View.GONE);
		}
	}

}
