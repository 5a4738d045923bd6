/*
 * Lists a course's handouts for download. When online it requests them from the server; otherwise
 * it loads them from HandoutDownloadDao's cached rows. It keeps each row's download status in step
 * with download events. init reads the course extras from the Intent and registers on EventBus,
 * and updateUI starts requestHandouts. Download commands arrive on the tag "4" subscriber, which
 * updates the matching HandoutDownloadBean in the shared handouts list before notifying the
 * adapter; onDestroy unregisters from EventBus.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.download.DownloadConstants;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.app.download.DownloadRequest;
import com.obdera.accmobile.app.download.handout.HandoutDownloadUtils;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.handout.HandoutDownloadDao;
import com.obdera.accmobile.hlsplayer.entity.HandoutDownloadBean;
import com.obdera.accmobile.course.adapter.HandoutAdapter;
import com.obdera.accmobile.course.request.RequestType;
import com.obdera.accmobile.playertask.HandoutFileNameUtil;
import com.obdera.accmobile.personal.view.ShareDialog;
import com.obdera.accmobile.setting.event.SettingChangedEvent;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.framework.log.Logger;
import app.skin.util.CollectionUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import app.core.AppGlobals;
import app.download.DownloadFile;
import app.download.model.DownloadSettings;
import app.media.DownloadPathResolver;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CourseDownloadHandoutsActivity extends BaseModelActivity {

	LRecyclerView recyclerView;
	// 显示下载路径提示
	private TextView subtitleView;
	private LRecyclerViewAdapter lRecyclerAdapter;
	HandoutAdapter adapter;
	private com.obdera.accmobile.note.task.DownloadRequest downloadRequest;

	private String cwareId;
	String subjectName;//课程名字
	String mobileTitle;//讲义ppt笔记后缀
	String yearName;//年
	/**
	 * When true, the next requestHandouts call skips showLoadingView; that call clears the flag
	 * whether or not the network is available.
	 */
	boolean refreshPending;
	private String timeText;
	/**
	 * Last bean passed to requestPermissionAndDownload, kept so a SettingChangedEvent can retry
	 * it.
	 */
	private HandoutDownloadBean pendingBean;

	// 列表的数据
	ArrayList<HandoutDownloadBean> handouts = new ArrayList<>();

	/**
	 * 请求讲义列表,更新数据库的handoutDownload文件
	 */
	final void requestHandouts() {
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			if (!refreshPending) {
				showLoadingView();
			} else {
				refreshPending = false;
			}

			// The request and its HandoutListCallback are built once and reused; the two params
			// are added again on every call.
			if (downloadRequest == null) {
				downloadRequest = new com.obdera.accmobile.note.task.DownloadRequest(RequestType.COURSE_HANDOUT_DOWNLOAD,
						new HandoutListCallback(this));
			}
			downloadRequest.getRequest().addParam("cwareID",cwareId);//课程id
			downloadRequest.getRequest().addParam("saveFileName",HandoutFileNameUtil.buildSaveFileName(subjectName,mobileTitle,yearName));//存放目录名

			downloadRequest.execute();

		} else {
			if (refreshPending) {
				refreshPending = false;
			}
			// With no network, the list falls back to the handouts cached in the database.
			loadHandouts(false);
		}
	}

	/**
	 * 刷新下载任务的数据
	 */
	private void removeDownloadTasks() {
		// Reruns the same state refresh that setupAdapter runs for the whole list; used for
		// download command 0.
		HandoutDownloadUtils.refreshDownloadStates(handouts, subjectName, mobileTitle, yearName);
	}

	/**
	 * 设置适配器
	 */
	final void setupAdapter() {
		// The first call builds the adapter, refreshes download states and attaches the footer;
		// later calls only notify, without refreshing states.
		if (adapter == null) {
			adapter = new HandoutAdapter();
			adapter.setActionListener(new HandoutItemListener(this));
			/*
			 * 更新下载列表的数据
			 */
			HandoutDownloadUtils.refreshDownloadStates(handouts, subjectName, mobileTitle, yearName);
			adapter.setHandouts(handouts);
			lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
			// 设置布局
			DLLinearLayoutManager manager = new DLLinearLayoutManager(this);
			recyclerView.setLayoutManager(manager);
			//add FooterView to the lRecyclerViewAdapter
			View footerview = View.inflate(this,R.layout.view_footer_view,null);
			lRecyclerAdapter.addFooterView(footerview);
			recyclerView.setAdapter(lRecyclerAdapter);

		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 请求权限并开始下载
	 * @param bean 要下载的讲义
	 */
	void requestPermissionAndDownload(final HandoutDownloadBean bean) {
		pendingBean = bean;
		// pendingBean is stored before this check, so when canDownload returns false the bean is
		// still kept for the SettingChangedEvent handler.
		if (!DownloadManager.DownloadCleaner.canDownload(this)) {
			return;
		}
		PermissionRequester.requestPermission(this, new
						PermissionCallback(this, bean),
						getString(R.string.err_permission_storage),
				DownloadConstants.PERMISSIONS);
	}

	/**
	 * Shows that the course has no handouts (no retry, since reloading gives the same answer), or
	 * hides that notice.
	 */
	void showEmptyView(boolean empty) {
		if (!empty) {
			hideErrorView();
			return;
		}
		errorView.setErrText("暂无讲义");
		errorView.setRetryVisible(false);
		showErrorView();
	}

	private void loadHandouts(boolean refresh) {
		// Cached rows are keyed by course id and the signed-in uid.
		List<HandoutDownloadBean> cacheList = HandoutDownloadDao.queryHandouts(cwareId, SessionFacade.getUid());
		if (!CollectionUtils.isEmpty(cacheList)) {
			showContentView();
			recyclerView.refreshComplete(cacheList.size());
			handouts.clear();
			handouts.addAll(cacheList);
			setupAdapter();
		} else{
			// An empty cache shows an error only when nothing is on screen yet, otherwise the
			// current list stays; the text is the loading-failed string when refresh is true and a
			// connect-to-network prompt when it is false.
			if (handouts.size() == 0) {
				if (refresh) {
					errorView.setErrText(R.string.status_loading_failed);
				} else {
					errorView.setErrText("请连接网络");
				}

				showErrorView();
			}
			// Always ends the pull-to-refresh state, reporting zero items.
			recyclerView.refreshComplete(0);

		}
	}

	/**
	 * 打开讲义查看界面
	 */
	void startHandoutActivity(HandoutDownloadBean bean) {
		if (bean == null) {
			return;
		}
		// After the toast, the bean and an Intent aimed at this activity with the course extras go
		// to HandoutDownloadUtils.startDownload, and then the list is redrawn, so adapter must
		// already exist.
		ToastUtils.showToast(AppGlobals.getApplicationContext(), R.string.handout_downloaded);

		Intent intent = new Intent(AppGlobals.getApplicationContext(), CourseDownloadHandoutsActivity.class);
		intent.putExtra("cwareID", bean.getCwareID());
		intent.putExtra("mobileTitle",mobileTitle);
		intent.putExtra("yearName",yearName);
		intent.putExtra("subjectName",subjectName);

		HandoutDownloadUtils.startDownload(bean, intent);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 分享的dialog
	 *
	 * @param savePath 下载的文件路径
	 */
	final void showShareDialog(String savePath) {
		// Does nothing when external storage is unavailable; the share paths and extra visibility
		// are set after show().
		if (StorageUtils.isExternalStorageAvailable()) {
			ShareDialog dialog = new ShareDialog(this);
			dialog.show();
			dialog.setQqSharePath(savePath);
			dialog.setWeChatSharePath(savePath);
			dialog.setExtraVisible(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 下载的请求数据
	 *
	 * @param request 下载事件
	 */
	@Subscriber(tag = "4")
	public void onEventMainThread(DownloadRequest request) {
		if (request == null) {
			return;
		}

		HandoutDownloadBean downloadBean = null;
		// Command 0 needs no bean; any other command needs a DownloadFile whose download index
		// matches a handout, or the event is dropped, so downloadBean is non-null in every
		// non-zero case below.
		if (request.index != 0) {
			DownloadFile baseFile = request.download;
			if (baseFile == null || baseFile.getDownloadIndex() == null
					|| CollectionUtils.isEmpty(handouts)) {
				return;
			}
			downloadBean = HandoutDownloadUtils.findBean(
					handouts, baseFile.getDownloadIndex());
			if (downloadBean == null) {
				return;
			}
		}
		Logger.debug(TAG, "DownloadReceiver cmd:" + request.index
				+ " baseFile: " +(downloadBean!=null? downloadBean.toString() : downloadBean));
		// 根据下载命令更新讲义的下载状态
		switch (request.index) {
			// Status mapping: -1 and 4 set status 0, 5 and 6 set 2, and 8 sets 1, each with the
			// matching isDownload string; other commands change nothing.
			case -1:
			case 4:
				downloadBean.setDownloadStatus(0);
				downloadBean.setIsDownload("0");
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				break;

			case 0:
				removeDownloadTasks();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				break;

			case 5:
			case 6:
				downloadBean.setDownloadStatus(2);
				downloadBean.setIsDownload("2");
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				break;

			case 8:
				downloadBean.setDownloadStatus(1);
				downloadBean.setIsDownload("1");
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
		}

	}

	@Subscriber
	public void onEventMainThread(SettingChangedEvent event) {
		// Once the download-check setting is off, retries the remembered pendingBean, which is
		// still null if no download was requested yet.
		if (!DownloadSettings.getInstance().isDownloadCheck()) {
			requestPermissionAndDownload(pendingBean);
		}
	}

	@Override
	protected void findViews() {
		// 初始化listview
		recyclerView = findViewById(R.id.lRecyclerView);

		subtitleView = findViewById(R.id.txt_subtitle);
		// The hint shows timeText, the download path that init reads from DownloadPathResolver.
		subtitleView.setText(String.format(getString(R.string.handout_download_filepath_hint), timeText));

		//设置标题
		titleBar.getTitle_text().setText(R.string.downloaded_handouts);
	}

	@Override
	protected void updateUI() {
		requestHandouts();
	}

	@Override
	protected void init() {
		// This registration pairs with the unregister in onDestroy.
		EventBus.getDefault().register(this);
		timeText = DownloadPathResolver.getDownloadPath();
		cwareId = getIntent().getStringExtra("cwareID");
		subjectName = getIntent().getStringExtra("subjectName");
		mobileTitle = getIntent().getStringExtra("mobileTitle");
		yearName = getIntent().getStringExtra("yearName");

	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_course_download_handout_list);
	}

	@Override
	protected void setListeners() {
		// 刷新的监听
		recyclerView.setOnRefreshListener(new RefreshListener(this));
		// 再次加载数据
		errorView.setRetryClickListener(new RetryClickListener(this));
		titleBar.getLeft_button().setOnClickListener(new CloseClickListener(this));
	}
}
