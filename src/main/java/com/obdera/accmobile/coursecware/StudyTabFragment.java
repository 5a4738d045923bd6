package com.obdera.accmobile.coursecware;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.account.model.LoginSuccessEvent;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.app.ui.widget.dialog.MessageDialog;
import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.adapter2.StudyTabAdapter;
import com.obdera.accmobile.course.studyview.CourseViewHolderFactory;
import com.obdera.accmobile.course.studyview.HistoryManager;
import com.obdera.accmobile.question.request.CourseInfoRequest;
import com.obdera.accmobile.coursejoint.entity.CourseJointRemind;
import com.obdera.accmobile.hlsplayer.entity.LastPosition;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.accmobile.message.state.MessageEnabledFlag;
import com.obdera.accmobile.coursejoint.request.MessageCountLoader;
import com.obdera.accmobile.personal.bean.LiveGroupEvent;
import com.obdera.accmobile.course.db.LastPositionReader;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.RequestHandle;
import com.obdera.framework.util.TimeUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Study tab. Shows a list of sections identified by integer codes, with a last-learned strip above
 * it. Stay time is counted while the tab is visible.
 */
public class StudyTabFragment<S> extends BaseFragment2 {
	private LRecyclerView recyclerView;
	private StudyTabAdapter studyAdapter;
	private LRecyclerViewAdapter headerAdapter;
	private CourseViewHolderFactory studyListModel;
	private List<Integer> studyTabList;
	private ImageView unreadBadge, firstImage,cwareCoverImage, playButton, closeButton;
	private TextView titleText, timeText;
	private View emptyView;// 空状态布局
	int tabIndex = 0;// 哪个tab被选中
	View historyLayout;
	boolean showHistory = true;
	LastPosition lastPosition;
	private RequestHandle callback;// 查询最后一条数据
	int stayedSeconds = 0;// 用户总的停留在模块的时间
	private boolean visibleToUser = false;
	private Timer refreshTimer;// 停留在此模块时间
	private RequestTask intelligentPushRequest;
	private String dialogTag = "mDialogTag";
	MessageDialog dialog;

	@Override
	public TitleBar createTitleBar() {
		return null;
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		// Registered before any view exists. Every subscriber here touches view fields, so an
		// event that arrives before initViews finishes would find them null. Unregistered in
		// onDestroy.
		EventBus.getDefault().register(this);
		setContentLayout(R.layout.study_tab_fragment);
		initViews();
	}

	/** 初始化view */
	private void initViews() {
		recyclerView = (LRecyclerView) findView(R.id.study_recycler_view);
		firstImage = (ImageView) findView(R.id.first_cware_image);
		titleText = (TextView) findView(R.id.cware_title_text);
		timeText = (TextView) findView(R.id.study_time_text);
		cwareCoverImage = (ImageView) findView(R.id.study_history_image);
		playButton = (ImageView) findView(R.id.play_button);
		closeButton = (ImageView) findView(R.id.close_button);
		emptyView = findView(R.id.empty_layout);
		unreadBadge = (ImageView) findView(R.id.iv_unread_badge);
		historyLayout = findView(R.id.last_position_layout);

		DLLinearLayoutManager manager = new DLLinearLayoutManager(getContext());
		recyclerView.setLayoutManager(manager);
		studyListModel = new CourseViewHolderFactory();
		studyAdapter = new StudyTabAdapter(studyListModel);
		headerAdapter = new LRecyclerViewAdapter(studyAdapter);
		// 添加提示布局
		View tipAreaView = LayoutInflater.from(getActivity()).inflate(R.layout.tip_area, recyclerView, false);
		headerAdapter.a(tipAreaView);
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(headerAdapter);
		bindListeners();
		// Index 0 counts as entering without a tab switch, so this first call may also send the
		// intelligent push request.
		initStudyList(0);
		// An "updata_his" event may already have created the handle. Keep it, so the history sync
		// and later calls share one handle.
		if (callback == null) {
			callback = new RequestHandle();
		}
	}


	/**
	 * 在recyclerView的上面先显示最后一条数据，数据库中有，就从数据库中拿
	 */
	@Subscriber(tag = "updata_his")
	private void initLastPosition(boolean isLoadMore) {
		// Handles "updata_his". True syncs history over the network into the database. False reads
		// the stored last position and redraws the strip. Does nothing unless history is available
		// and the user is signed in.
		if (callback == null) {
			callback = new RequestHandle();
		}
		if (HistoryManager.isAvailable() && SessionFacade.isSignedIn()) {
			//登录情况下
			if (isLoadMore) {// 联网,初始化数据库
				HistoryManager.syncHistory("", new LastPositionCallback(this), callback);// 维护数据库
			} else {
				// 显示最后学习
				lastPosition = LastPositionReader.queryLastPosition();
				updateLastPositionView();
			}
		}
	}

	/**
	 * 设置最后学习
	 */
	final void updateLastPositionView() {
		// Once closeHisView clears showHistory, the strip stays hidden for this fragment instance,
		// even when a newer last position arrives.
		if (lastPosition != null && showHistory) {// 有最后学习内容且没有关闭时显示
			titleText.setText(lastPosition.getVideoName());
			int position = lastPosition.getNextBegineTime();
			// The next begin time is the resume point, shown as a clock string.
			timeText.setText(TimeUtil.formatClock(position));
			ImageLoader.displayImage(getContext(), cwareCoverImage, lastPosition.getCwareImg(), R.drawable.homr_pager_card_icon);
			historyLayout.setVisibility(View.VISIBLE);
		} else {
			// 不显示最后学习内容布局
			historyLayout.setVisibility(View.GONE);
		}
	}

	// 选择哪一个tab
	@Subscriber(tag = "tab_course")
	private void initStudyList(int tabIndex) {
		// Also reached through the "tab_course" event. Index 1 means entry by tab switch or after
		// login, which skips the push request. Any other index requests it, if the user receives
		// recommendations.
		recyclerView.b();// 进入这个方法就主动请求一次
		if (1 != tabIndex) {// 不是切换方式进入首页，就请求消息
			boolean recommended = AppPreferences.getInstance().isReceiveRecommendMsg();
			if (recommended) {
				requestIntelligentPush("", "I10001");
			}
		}
	}

	// 登录成功
	@Subscriber(tag = "login_success")
	private void login(LoginSuccessEvent loginSuccessEvent) {
		// Passes 1 so a login refresh does not send a second push request.
		initStudyList(1);
	}

	/**
	 * The request is built once and reused. Each call adds eduSubjectID and bizCode again to the
	 * same request type before executing.
	 */
	public void requestIntelligentPush(String recommendEduSubjectID, String bizCode) {
		if (intelligentPushRequest == null) {
			intelligentPushRequest = new RequestTask(RequestCommand.GET_INTELLIGENT_PUSH, new IntelligentPushCallback(this));
		}
		intelligentPushRequest.getRequestType().addParam("eduSubjectID", recommendEduSubjectID);
		intelligentPushRequest.getRequestType().addParam("bizCode", bizCode);
		intelligentPushRequest.execute();
	}

	// 刷新完成
	@Subscriber(tag = "refresh_end")
	public void onEventMainThread(RefreshEvent refreshEvent) {
		// Both the event tag and the event action must be "refresh_end".
		if ("refresh_end".equals(refreshEvent.getAction())) {
			recyclerView.a(0);
		}
	}

	// 消息记录是否可见
	@Subscriber(tag = "tag_hvae_unread_main_tab")
	public void onEventMainThread(MessageEnabledFlag messageEnabledFlag) {
		// The badge shows only when signed in and the flag is enabled. Signed out always hides it,
		// whatever the flag says.
		if (SessionFacade.isSignedIn()) {
			unreadBadge.setVisibility(messageEnabledFlag.isEnabled() ? View.VISIBLE : View.GONE);
		} else {
			unreadBadge.setVisibility(View.GONE);
		}
	}

	// 点击事件listener
	private void bindListeners() {
		recyclerView.setOnRefreshListener(new RefreshListener(this));
		// 点击第一条item视频
		firstImage.setOnClickListener(new CoverClickListener(this));

		// 点击播放最新学习的视频
		playButton.setOnClickListener(new PlayClickListener(this));
		// 关闭最后一条记录view
		closeButton.setOnClickListener(new ContinueListenClickListener(this));
		// 点击消息记录跳转
		emptyView.setOnClickListener(new MessageClickListener(this));

	}

	// 只要不在这里就关闭
	@Subscriber(tag = "close_his")
	public void closeHisView(int close) {
		// The event value is ignored. Any "close_his" hides the strip and blocks
		// updateLastPositionView from showing it again.
		historyLayout.setVisibility(View.GONE);
		showHistory = false;
	}

	public void loadOtherData() {
		// When a password is set, the unread count is not loaded.
		if (SessionFacade.isPasswordSet()) {
			return;
		}
		// 查询消息
		MessageCountLoader.getInstance().loadUnreadCount(SessionFacade.getUid(), new UnreadCountCallback(this));
	}

	/**
	 * 请求课程信息数据
	 */
	private void requestCourseInfo() {
		CourseInfoRequest.getInstance().requestCourseInfo(SessionFacade.getSessionId(), new CourseInfoCallback(this));
	}

	/**
	 * 刷新学习列表
	 */
	final void refreshStudyTabs() {
		// A new list on each refresh. Signed in: 0, then 4 (only for the matching domain with
		// tabIndex 1), then 1. Signed out: 3 then 2, and the history strip is hidden. Example:
		// signed in, matching domain, tabIndex 1 gives [0, 4, 1].
		studyTabList = new ArrayList<>();
		if (SessionFacade.isSignedIn()) {
			studyTabList.add(0);
			// The course info request and section 4 apply only to this application domain.
			if (BaseVolleyApplication.domain.equals("@school.example")) {
				requestCourseInfo(); // 请求课程信息数据
				if (tabIndex == 1) {
					studyTabList.add(4);
				}
			}
			loadOtherData(); // 查询消息
			studyTabList.add(1);
		} else {
			studyTabList.add(3);
			studyTabList.add(2);
			historyLayout.setVisibility(View.GONE);
		}
		// 刷新recyclerview
		studyAdapter.setData(studyTabList);
		studyAdapter.notifyDataSetChanged();
		recyclerView.scrollToPosition(0);
	}

	/**
	 * 接收直播的隐藏指令
	 */
	@Subscriber(tag = "livegroup_isvisible")
	public void onEventMainThread(LiveGroupEvent msg) {
		// Only hide commands act. studyTabList is null until refreshStudyTabs has run once.
		if (!msg.isVisible()) {
			AppLogger2.debug(">>>>studyTabList.size=" + studyTabList.size());
			// A list of one entry is left as is. The boxed Integer selects remove(Object), so code
			// 4 is removed by value, not the entry at index 4.
			if (studyTabList.size() > 1) {
				studyTabList.remove(new Integer(4));
				studyAdapter.setData(studyTabList);
				studyAdapter.notifyDataSetChanged();
				recyclerView.scrollToPosition(0);
			}
		}

	}

	// 开始统计时间
	private void startTimer() {
		// No counting while the tab is hidden. onResume calls this too, so the visibility flag
		// gates both paths.
		if (!visibleToUser) {
			return;
		}
		if (refreshTimer == null) {
			refreshTimer = new Timer();
		}
		// A fresh task on each start, ticking every 1000 ms from now. Two starts without a stop
		// put two tasks on the same timer.
		StayTimerTask timerTask = new StayTimerTask(this);
		refreshTimer.schedule(timerTask, 0, 1000);
	}

	// 结束统计时间
	private void stopTimer() {
		if (refreshTimer != null) {
			// Set to null after cancel, because a cancelled Timer cannot schedule again; the next
			// start builds a new one. The duration is reported and reset only when a timer was
			// running.
			refreshTimer.cancel();
			refreshTimer = null;
			// 上传记录
			EventTracker.trackValue("点击-我的学习- 模块停留时长", "模块停留时长", stayedSeconds + "s");
			stayedSeconds = 0;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The flag must change before startTimer or stopTimer runs, since startTimer checks it.
		if (isVisibleToUser) {
			visibleToUser = true;
			startTimer();
		} else {
			visibleToUser = false;
			stopTimer();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 设置最后学习的可见性
		EventBus.getDefault().post(Integer.valueOf(1), "rest_his");
		startTimer();
	}

	@Override
	public void onPause() {
		super.onPause();
		stopTimer();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		studyListModel.release();
		EventBus.getDefault().unregister(this);
		stopTimer();
	}


	/** 弹框相关 */
	View.OnClickListener dialogCancelListener = new HistoryDialogCancelListener(this);

	View.OnClickListener dialogConfirmListener = new HistoryDialogConfirmListener(this);

	View.OnClickListener dialogLoginListener = new HistoryDialogLoginListener(this);


	/** 显示提醒弹框 */
	private void showRemindDialog() {
		// Skips the dialog while the tab is not visible to the user.
		if (!getUserVisibleHint()) {
			// 当前界面不可见，不再展示
			return;
		}
		// Built and shown only the first time. Later calls reuse the same dialog through
		// showIfNeeded.
		if (null == dialog) {
			dialog = new MessageDialog(dialogTag);
			dialog.setFragmentManager(getFragmentManager());
			dialog.setTexts(getString(R.string.dialog_jointreminde_title), getString(R.string.dialog_jointreminde_confirm),
					getString(R.string.dialog_jointreminde_cancel), getString(R.string.dialog_jointreminde_title));
			dialog.setLeftClickListener(dialogCancelListener);
			dialog.setRightClickListener(dialogConfirmListener);
			dialog.setIconClickListener(dialogLoginListener);
			dialog.setPartsVisible(false, true);
			dialog.show();
		}
		dialog.showIfNeeded();
	}


	/**
	 * Hides the last-learned strip for this fragment and reports the button that closed it.
	 */
	final void disableHistoryLayout(String button) {
		historyLayout.setVisibility(View.GONE);
		showHistory = false;
		reportNavigationClick(button);
	}

	/**
	 * The message query of loadOtherData answers with the joint-course remind result; a set flag
	 * shows the remind dialog.
	 */
	final void onUnreadMessage(String jsonString) {
		handleRemind(jsonString);
	}

	private void handleRemind(String jsonString) {
		try {
			// A parse failure is caught and logged. The dialog appears only when the result exists
			// and its flag is set.
			CourseJointRemind jointRemind = app.support.JsonHelper.getInstance().fromJson(CourseJointRemind.class, jsonString);
			if (jointRemind != null && jointRemind.getResult() != null
					&& jointRemind.getResult().isFlag()) {
				showRemindDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 统计
	 */
	void reportNavigationClick(String button) {
		// The button name is added to the common "我的学习" parameters before reporting.
		Map<String, String> param = EventTracker.buildEventParams("我的学习", "", "", "", "", "");
		param.put("按钮名称", button);
		EventTracker.reportEvent("APP-点击-功能导航按钮", param);
	}

}
