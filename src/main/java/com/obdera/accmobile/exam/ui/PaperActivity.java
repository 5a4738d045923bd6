/*
 * Hosts the paper list of an exam center and hands loading, list updates and download broadcasts
 * to a PaperController built in init. It registers with EventBus and TimeFormatter.activities in
 * setContentView and leaves both in onDestroy. An "updatePaperList" event reloads papers from the
 * network. A position set through setPendingPosition is refreshed once on the next onResume and
 * then cleared. The download receiver is registered in onStart and unregistered in onStop, and the
 * banner and message count are hidden on first launch.
 */
package com.obdera.accmobile.exam.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.widget.TitleWithIconTextView;
import com.obdera.accmobile.exam.api.TimeFormatter;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.exam.entity.Center;
import com.obdera.accmobile.exam.ui.controller.PaperController;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.accmobile.widget.skinloader.activity.SkinBaseActivity;
import com.obdera.baseui.activity.views.TitleBar;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@SuppressLint("HandlerLeak")
public class PaperActivity extends SkinBaseActivity {

	private Handler handler;
	protected Center center;
	PaperController controller;
	CourseSubject subject;
	private PaperActivity activity;
	private ImageView bannerView;

	/**
	 * Invoked by EventBus for events tagged updatePaperList; the bundle's contents are not read.
	 */
	@Subscriber(tag = "updatePaperList")
	private void updatePaperList(Bundle bundle) {
		controller.loadNetworkPapers();
	}

	/**
	 * -1 means no row is waiting; 0 or above is the list position to refresh on the next resume.
	 */
	public int pendingPosition = -1;

	protected void initHandler() {
		// The handler keeps a reference to this activity and applies results to its controller.
		handler = new PaperHandler(this);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_paper_lv_new);

		// Paired with the unregister in onDestroy, as is the TimeFormatter registration below.
		EventBus.getDefault().register(this);

		TimeFormatter.activities.add(this);

	}

	@Override
	public TitleBar createTitleBar() {
		titleBar = new TitleWithIconTextView(this);
		return titleBar;
	}

	@Override
	protected void findViews() {
		bannerView = (ImageView) findViewById(R.id.banner);
	}

	@Override
	protected void init() {
		center = (Center) getIntent().getSerializableExtra("center");
		subject = (CourseSubject) getIntent().getSerializableExtra("subject");

		activity = this;
		controller = new PaperController(activity);

	}

	@Override
	protected void release() {

	}

	@Override
	protected void initData() {
		initHandler();
	}

	@Override
	protected void setListeners() {
		if (SessionFacade.isFirstLaunch()) {
			bannerView.setVisibility(View.GONE);
		} else {
			bannerView.setVisibility(View.VISIBLE);
			bannerView.setOnClickListener(new PaperCourseClickListener(this));
		}
	}

	/**
	 * Orders ints ascending: (3, 5) gives -1, (5, 5) gives 0, (7, 5) gives 1. Unlike lhs - rhs, it
	 * cannot overflow when the values have opposite signs.
	 */
	public int compareSequence(int lhs, int rhs) {
		if (lhs == rhs) {
			return 0;
		} else if (lhs > rhs) {
			return 1;
		} else {
			return -1;
		}
	}

	private TitleWithIconTextView titleBar;

	public TitleWithIconTextView getTitleBar() {
		return titleBar;
	}

	public void setPendingPosition(int position) {
		pendingPosition = position;
	}

	@Override
	protected void onDestroy() {
		TimeFormatter.activities.remove(this);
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

		// Reset after use so each pending row is refreshed only once.
		if (pendingPosition >= 0) {
			controller.refreshPaperItem(pendingPosition);
			pendingPosition = -1;
		}
		// titleBar is the instance created in createTitleBar.
		TextView msgTV = (TextView) titleBar.get_view().findViewById(
				R.id.tv_right_button);
		if (SessionFacade.isFirstLaunch()) {
			msgTV.setVisibility(View.GONE);
		} else {
			msgTV.setVisibility(View.VISIBLE);
			NavigationHelper.showMessageCount(msgTV);
		}
	}

	@Override
	protected void onStart() {
		// The receiver is registered before super.onStart and unregistered before super.onStop.
		controller.registerDownloadReceiver();
		super.onStart();
	}

	@Override
	protected void onStop() {
		controller.unregisterDownloadReceiver();
		super.onStop();
	}

}
