/*
 * Screen for full mock exam papers that ties a FullExamPaperController to the skin-aware base
 * activity lifecycle. init reads the course, purchase, center and subject ids from the launching
 * Intent and stores a self reference in activity, which updateUI then passes to the controller it
 * creates. The controller's download receiver is registered in onStart and unregistered in onStop,
 * and a download index recorded through setPendingIndex is handed to the controller on the next
 * onResume. The activity registers with EventBus and a shared activity list in setContentView and
 * removes itself from both in onDestroy.
 */
package com.obdera.accmobile.newexam.ui.fullexam;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.widget.StatusView;
import com.obdera.accmobile.app.ui.widget.TitleWithIconTextView;
import com.obdera.accmobile.exam.db.OfflineRecordDao;
import com.obdera.accmobile.newexam.entity.NewExamResultBean;
import com.obdera.accmobile.newexam.ui.DoQuesRecordOffLineDialog;
import com.obdera.accmobile.newexam.ui.controller.FullExamPaperController;
import com.obdera.accmobile.newexam.utils.oldutils.TimeFormatUtils;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.accmobile.widget.skinloader.activity.SkinBaseActivity;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

import org.simple.eventbus.EventBus;

/*
 * 全真试卷
 * 
 */
@SuppressLint("HandlerLeak")
public class FullExamPaperActivity extends SkinBaseActivity {
	/**
	 * Holds the StatusView built in createErrorView, which the base class receives as its
	 * LoadingIndicator.
	 */
	private StatusView titleBar;
	/**
	 * Holds the TitleWithIconTextView built in createTitleBar; onResume looks up the message
	 * counter inside it.
	 */
	private TitleWithIconTextView statusView;
	private ImageView shareButton;
	private String centerID;

	FullExamPaperActivity activity;
	/**
	 * -1 means no pending download; any value of 0 or more is passed to the controller and reset
	 * to -1 in onResume.
	 */
	public int pendingIndex = -1;
	private boolean isBuy = false;
	private String courseID;
	private int offlineRecordNum = 0;
	private FullExamPaperController controller;
	private String eduSubjectID;

	public StatusView getTitleBar() {
		return this.titleBar;
	}

	public TitleWithIconTextView getStatusView() {
		return this.statusView;
	}

	/**
	 * 显示离线日志
	 */
	public void showOfflineRecordDialog() {
		// Records are looked up per organisation and subject; a null result or zero records opens
		// no dialog.
		List<NewExamResultBean> recordBeen = OfflineRecordDao.queryRecords(SessionFacade.getOrgName(), eduSubjectID);
		if (recordBeen != null) {
			offlineRecordNum = recordBeen.size();
			if (offlineRecordNum > 0) {
				Intent intent = new Intent(this, DoQuesRecordOffLineDialog.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("offLineRecordNum", offlineRecordNum);
				intent.putExtra("eduSubjectID", eduSubjectID);
				startActivity(intent);
			}
		}
	}

	/**
	 * 记录待处理的下载位置，在 onResume 时交给 controller
	 * 
	 */
	public void setPendingIndex(int pendingIndex) {
		this.pendingIndex = pendingIndex;
	}

	@Override
	public LoadingIndicator createErrorView() {
		titleBar = new StatusView(this);
		return titleBar;
	}

	@Override
	public TitleBar createTitleBar() {
		statusView = new TitleWithIconTextView(this);
		return statusView;
	}


	@Override
	protected void onDestroy() {
		TimeFormatUtils.activities.remove(this);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (pendingIndex >= 0) {
			controller.markPaperDownloaded(pendingIndex);
			pendingIndex = -1;
		}
		TextView msgText = (TextView) statusView.get_view().findViewById(R.id.message_cout);
		// On first launch the message counter is hidden; otherwise it is shown and filled by
		// NavigationHelper.
		if (SessionFacade.isFirstLaunch()) {
			msgText.setVisibility(View.GONE);
		} else {
			msgText.setVisibility(View.VISIBLE);
			NavigationHelper.showMessageCount(msgText);
		}
	}

	@Override
	protected void onStart() {
		// Requires controller to exist already, so updateUI must have run before the first
		// onStart.
		controller.registerDownloadReceiver();
		super.onStart();
	}

	@Override
	protected void onStop() {
		controller.unregisterDownloadReceiver();
		super.onStop();
	}


	@Override
	protected void findViews() {
		this.shareButton = (ImageView) findViewById(R.id.paper_share_button);
	}

	@Override
	protected void updateUI() {
		// Uses the self reference set in init, so init must run before updateUI.
		controller = new FullExamPaperController<>(activity);
		// The offline-record prompt is offered only while a network connection is present.
		if (NetworkUtil.isNetworkConnected(this)) {
			showOfflineRecordDialog();
		}
	}

	@Override
	protected void init() {
		Intent intent = getIntent();
		this.courseID = intent.getStringExtra("courseID");
		this.isBuy = intent.getBooleanExtra("isBuy", false);
		this.centerID = intent.getStringExtra("centerID");
		this.eduSubjectID = intent.getStringExtra("eduSubjectID");
		this.activity = this;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_fullexam_paper);
		EventBus.getDefault().register(this);
		TimeFormatUtils.activities.add(this);
	}

	@Override
	protected void setListeners() {
		// The share button is hidden on first launch and gets a click listener only when it is
		// visible.
		if (SessionFacade.isFirstLaunch()) {
			shareButton.setVisibility(View.GONE);
		} else {
			shareButton.setVisibility(View.VISIBLE);
			shareButton.setOnClickListener(new PaperShareClickListener(this));
		}

	}
}
