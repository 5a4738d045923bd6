/*
 * Shows another user's profile page. onCreate reads the user id, name, location, icon URL, source,
 * city and sex from the Intent, finds the views, and calls loadUserInfo. loadUserInfo starts a
 * NeighborInfoTask for the details and asks the stats view to load that user's numbers. The
 * follow, shield and detail buttons share one NearUserInfoClickListener, and requestAction sends a
 * PraiseTask2 of a given type. Each kind of task is held in one field and cancelled before it is
 * replaced, and onDestroy cancels both tasks and the stats load.
 */
package com.obdera.accmobile.home.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.home.widget.FourNumberView;
import com.obdera.accmobile.report.bean.NeighborInfo;
import com.obdera.framework.util.DeviceUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.UiUtil;

/**
 * 他人中心
 * 
 */
public class NearUserInfoActivity extends Activity {
	/** 请求附近的人详情 */
	private AsyncTask<String, Void, NeighborInfo> neighborTask;
	/** 发送状态，关注他，屏蔽他等 */
	private AsyncTask<String, Void, Integer> actionTask;
	private String userId;
	private String iconUrl;
	private String fromSource;
	private String city;
	private String sex;
	protected boolean initialized = false;

	ImageView avatarImage;
	TextView levelView;
	View bottomView, headerView;
	TextView subtitleView;
	ImageView iconView;
	TextView infoView;
	View actionButton;
	private FourNumberView statsView;
	String location;
	ProgressBar loadingBar;

	/**
	 * One listener instance, holding this activity, serves all three buttons.
	 */
	private void bindClickListeners() {
		View.OnClickListener cl = new NearUserInfoClickListener(this);
		this.findViewById(R.id.ivFollowBtn).setOnClickListener(cl);
		this.findViewById(R.id.ivShieldBtn).setOnClickListener(cl);
		this.findViewById(R.id.ivDetailBtn).setOnClickListener(cl);
	}

	/** 获取用户信息 */
	private void loadUserInfo() {

		// The spinner is shown first and hidden again if there is no user id, so a null or empty
		// uid leaves the page with no request and no stats load.
		loadingBar.setVisibility(View.VISIBLE);

		if (TextUtils.isEmpty(userId)) {
			loadingBar.setVisibility(View.GONE);
			return;
		}
		// An earlier request is cancelled before a new task replaces it, so a cancelled task no
		// longer reaches its normal completion step.
		if (this.neighborTask != null) {
			this.neighborTask.cancel(true);
		}
		this.neighborTask = null;
		this.neighborTask = new NeighborInfoTask(this);
		this.neighborTask.execute(userId, DeviceUtil.getDeviceId(getApplicationContext()));

		statsView.loadStats("", "", userId, null);
	}

	/**
	 * Sends an action about the shown user, with the type passed through as text. Any action task
	 * still running is cancelled first.
	 */
	protected void requestAction(int type) {
		if (actionTask != null) {
			actionTask.cancel(true);
		}
		actionTask = null;
		actionTask = new PraiseTask2(this, type);
		String schoolId = "1";
		// Arguments go in this order: own uid, session id, the stored user key for that uid,
		// target user id, action type, device id, and a school id fixed at 1.
		String splitdm = AppPreferences.getInstance().getUserKey(SessionFacade.getUid());
		actionTask.execute(SessionFacade.getUid(), SessionFacade.getSessionId(), splitdm, String.valueOf(userId),
				String.valueOf(type), DeviceUtil.getDeviceId(getApplicationContext()), schoolId);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.near_user_info_act);

		View backBtn = this.findViewById(R.id.back_btn);
		UiUtil.expandTouchArea(backBtn, 0, 0, 0, 100);
		backBtn.setOnClickListener(new NearUserInfoFinishListener(this));
		String username = "";
		TextView tv = (TextView) findViewById(R.id.title_text);
		Intent intent = getIntent();
		// Without an Intent every field stays null and username stays empty. A missing name also
		// falls back to empty, so trim below has a string to work on.
		if (intent != null) {
			userId = intent.getStringExtra("uid");
			username = intent.getStringExtra("user_name");
			if (username == null) {
				username = "";
			}
			location = intent.getStringExtra("user_location");
			iconUrl = intent.getStringExtra("user_icon_url");
			fromSource = intent.getStringExtra("from");
			city = intent.getStringExtra("city");
			sex = intent.getStringExtra("sex");
		}
		tv.setText("个人主页");
		avatarImage = (ImageView) this.findViewById(R.id.iv_avatar);
		statsView = (FourNumberView) findViewById(R.id.v_nine_social);
		loadingBar = (ProgressBar) this.findViewById(R.id.pb_loading);
		loadingBar.setIndeterminate(true);
		TextView usernameText = (TextView) this.findViewById(R.id.tv_username);
		usernameText.setText(username.trim());
		subtitleView = (TextView) this.findViewById(R.id.tv_user_desc);
		iconView = (ImageView) this.findViewById(R.id.level_icon);
		infoView = (TextView) this.findViewById(R.id.user_info);
		headerView = this.findViewById(R.id.rl_top);
		bottomView = findViewById(R.id.tabs);

		levelView = (TextView) this.findViewById(R.id.tv_level);

		actionButton = this.findViewById(R.id.rl_bottom_action);
		// The ImageLoader singleton is set up once here if not yet set up, before views that may
		// rely on it load.
		if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
			com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(getApplicationContext());
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
		}

		// Stats show as zeros until loadUserInfo asks for the real ones.
		statsView.showStats(0.0F, 0, 0.0F, 0, 0.0F);
		String userid = SessionFacade.getUid();
		// When the page shows the signed-in user, the decor view is hidden and no button listeners
		// are bound. An empty target id takes the else branch.
		if (!StringUtil.isEmpty(userId) && userid.equals(userId)) {
			findViewById(R.id.decor_view).setVisibility(View.INVISIBLE);
		} else {
			bindClickListeners();
		}

		loadUserInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both tasks and the stats load are cancelled here when the activity goes away.
		if (neighborTask != null) {
			neighborTask.cancel(true);
		}
		neighborTask = null;

		statsView.cancelLoad();

		if (actionTask != null) {
			actionTask.cancel(true);
		}
		actionTask = null;
	}
}
