/*
 * Shows a user's exam records as two swipeable tabs, completed and not completed, each a
 * ScoreListFragment in a ViewPager with a linked indicator. The two fragments differ in their
 * fromNetwork flag. The unfinished one also carries an ExamRecordCallback, so when it resumes the
 * completed list refreshes. The course subject arrives in the intent extra "subject" and is
 * exposed through getSubject, and the back button finishes the activity.
 */
package com.obdera.accmobile.exam.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.ui.widget.IndicatorLinearLayout;
import com.obdera.accmobile.exam.adapter.TabPagerAdapter;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.exam.ui.score.ScoreListFragment;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.LoadingView;
import com.obdera.baseui.activity.views.TitleBar;

public class ExamRecordActivity extends BaseModelFragmentActivity implements View.OnClickListener {

	private TextView backButton;
	private TextView titleView;
	private ViewPager viewPager;
	private CourseSubject subject;
	private ScoreListFragment unfinishedFragment;
	/**
	 * Package-private so ExamRecordCallback can call refresh on it.
	 */
	ScoreListFragment finishedFragment;

	@Override
	protected void setContentView() {
		setContentView(R.layout.act_score);
	}

	@Override
	protected void findViews() {

		backButton = (TextView) findViewById(R.id.tv_left_button);
		titleView = (TextView) findViewById(R.id.tv_title);
		viewPager = (ViewPager) findViewById(R.id.view_container);

		titleView.setText("做题记录");
		TabPagerAdapter tabAdapter = new TabPagerAdapter(this,
				getSupportFragmentManager());
		
		// The first tab's fragment is flagged fromNetwork true, the second false.
		finishedFragment = new ScoreListFragment();
		finishedFragment.setFromNetwork(true);

		unfinishedFragment = new ScoreListFragment();
		unfinishedFragment.setFromNetwork(false);
		unfinishedFragment.setCallback(new ExamRecordCallback(this));

		// Tabs are added in order, so the completed list is page 0 and the unfinished list is page
		// 1.
		tabAdapter.addTab(new TabPagerAdapter.TabItem("已完成", finishedFragment,
				Bundle.EMPTY));
		tabAdapter.addTab(new TabPagerAdapter.TabItem("未完成", unfinishedFragment,
				Bundle.EMPTY));
		viewPager.setAdapter(tabAdapter);

		IndicatorLinearLayout indicatorLinears = (IndicatorLinearLayout) findViewById(R.id.ll_indicator_home);
		indicatorLinears.setViewPager(viewPager);

	}

	@Override
	protected void init() {
		// Null when the launching intent carries no "subject" extra.
		subject = (CourseSubject) this.getIntent().getSerializableExtra(
				"subject");
	}

	public CourseSubject getSubject() {
		return subject;
	}

	@Override
	protected void setListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	protected void updateUI() {
	}

	@Override
	protected void release() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		if(R.id.tv_left_button ==v.getId()){
			 finish();
		 }
	}
	/**
	 * These three factory methods return null, so this activity supplies no error view, loading
	 * view or title bar of its own.
	 */
	@Override
	public LoadingIndicator createErrorView() {
		return null;
	}

	@Override
	public LoadingView createLoadingView() {
		return null;
	}

	@Override
	public TitleBar createTitleBar() {
		return null;
	}
}
