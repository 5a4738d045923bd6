/*
 * Shows a dialog listing stopped courses and takes the first list entry as the current stop.
 * onCreate sizes the window, wires up the views, passes a memo view for the current stop to the
 * list's wrapping adapter, and picks buttons by stop type: type 1 offers study and continue, type
 * 2 offers a single acknowledge button. Continue and acknowledge queue a Volley request when
 * online, and study opens the course selection page. Every click path then dismisses the dialog.
 */
package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.adapter5.CourseStopAdapter;
import com.obdera.accmobile.api.request2.ApiRequestType;
import com.obdera.accmobile.module.api.request.ApiUrlBuilder;
import com.obdera.accmobile.edu.request.SetStopCourseKnowRequest;
import com.obdera.accmobile.edu.request.StopCourseContinueRequest;
import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.jijiao.entity.CourseStopListBean;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.live.playback.DensityUtil;
import com.obdera.startup.ui.BaseDialog;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

public class CourseStopDialog extends BaseDialog implements View.OnClickListener {
	private LRecyclerView recyclerView;
	private TextView studyButton, continueButton, knowButton;
	private ImageView closeButton;
	private CourseStopAdapter stopAdapter;
	private LRecyclerViewAdapter wrapperAdapter;
	private Context context;
	/**
	 * May be null or empty; the constructor and adapter receive it as given.
	 */
	private List<CourseStopListBean> stopCourses;
	private CourseStopListBean currentStop;
	private Subject subject;

	public CourseStopDialog(Context context, List<CourseStopListBean> stopCourses, Subject subject) {
		super(context);

		this.context = context;
		this.stopCourses = stopCourses;
		this.subject = subject;
		// A null or empty list leaves currentStop null, so onCreate adds no memo view and leaves
		// all three action buttons as the layout defines them.
		if (this.stopCourses != null && this.stopCourses.size() > 0) {
			currentStop = this.stopCourses.get(0);
		}
	}

	/**
	 * Reads wrapperAdapter, so it must run after onCreate has created that adapter; with no
	 * current stop it does nothing.
	 */
	private void showMemoPopup() {
		View popView = null;
		if (currentStop != null) {
			popView = View.inflate(context, R.layout.material_stop_course_memo, null);

			TextView webview = (TextView) popView.findViewById(R.id.webview);
			webview.setText(currentStop.getMemo());
			wrapperAdapter.a(popView);
		}
	}

	private void updateButtons() {
		if (currentStop != null) {
			// The stop type is parsed as an integer, so a non-numeric value throws
			// NumberFormatException. Any value other than 1 or 2 leaves the buttons and their
			// listeners as laid out.
			int type = Integer.parseInt(currentStop.getStopCourseType());
			if (type == 1) {
				knowButton.setVisibility(View.GONE);
				studyButton.setVisibility(View.VISIBLE);
				continueButton.setVisibility(View.VISIBLE);
				studyButton.setOnClickListener(this);
				continueButton.setOnClickListener(this);
			} else if (type == 2) {
				knowButton.setVisibility(View.VISIBLE);
				// INVISIBLE rather than GONE keeps the hidden buttons' space in the layout.
				studyButton.setVisibility(View.INVISIBLE);
				continueButton.setVisibility(View.INVISIBLE);
				knowButton.setOnClickListener(this);
			}
		}
	}

	/**
	 * 请求断课继续学习
	 */
	private void requestContinue() {
		// Offline, no request is sent, yet onClick still dismisses the dialog afterwards.
		if (NetworkUtil.isConnected(context)) {
			StopCourseContinueRequest stopCourseContinueRequest = new StopCourseContinueRequest(context, subject,
					new ContinueErrorListener(this));
			// The tag string lets the shared Volley queue identify this request by tag.
			BaseVolleyApplication.getInstance().addToRequestQueue(stopCourseContinueRequest, "CourseStopDialog" + "COURSE" + "STOP" + "CONTINUE");
		}
	}

	/**
	 * 请求断课知道了
	 */
	private void requestKnow() {
		if (NetworkUtil.isConnected(context)) {
			SetStopCourseKnowRequest setStopCourseKnowRequest = new SetStopCourseKnowRequest(context, subject,
					new KnowErrorListener(this));
			BaseVolleyApplication.getInstance().addToRequestQueue(setStopCourseKnowRequest, "CourseStopDialog" + "COURSE" + "STOP" + "KNOW");
		}
	}

	/**
	 * Applies the size and gravity, full opacity and a half-dim background to the window. It also
	 * turns off cancel-on-outside-touch, so touching outside does not close the dialog.
	 */
	protected void setWindowLayout(int width, int height, int gravity) {

		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// 宽度
		params.width = width;
		// 高度
		params.height = height;
		// 位置
		params.gravity = gravity;
		// 透明度
		params.alpha = 1;
		// 背景变暗
		params.dimAmount = 0.5f;
		// 应用参数设置
		window.setAttributes(params);
		// 空白处是否能取消
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		// The close button matches no case below, so for it the only effect is the dismiss after
		// the switch.
		int id = v.getId();

		switch (id) {
		case R.id.ct_know:
			requestKnow();
			break;
		case R.id.ct_continue:
			requestContinue();
			break;
		case R.id.ct_study:
			// Without a subject, the study id already held by ApiUrlBuilder builds the URL.
			if (subject != null) {
				ApiUrlBuilder.getInstance().setStudyId(subject.getStudyId());
			}
			String url = ApiUrlBuilder.getInstance().getUrl(ApiRequestType.NEW_SELECT_COURSE);
			PubH5DetailAcitivty.launch(context, url, context.getResources()
					.getString(R.string.select_course), false);
			break;
		}
		// Runs for every click after its action; a queued request is already on the Volley queue
		// when the dialog goes away.
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.material_stop_course_dialog);
		// If dip2px returns 90 for 30 on a 1080 by 1920 screen, the window is 1080 - 90 = 990 wide
		// and 1920 * 4 / 6 = 1280 tall.
		setWindowLayout(DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 30), DensityUtil.getScreenHeight(context) * 4 / 6, Gravity.CENTER);
		recyclerView = (LRecyclerView) findViewById(R.id.ct_recyclerview);
		studyButton = (TextView) findViewById(R.id.ct_study);
		continueButton = (TextView) findViewById(R.id.ct_continue);
		knowButton = (TextView) findViewById(R.id.ct_know);
		closeButton = (ImageView) findViewById(R.id.ct_close);
		closeButton.setOnClickListener(this);

		stopAdapter = new CourseStopAdapter(context, stopCourses);
		wrapperAdapter = new LRecyclerViewAdapter(stopAdapter);
		recyclerView.setPullRefreshEnabled(false);
		recyclerView.addItemDecoration(new DividerItemDecoration(context));
		// Both calls read fields assigned just above (the wrapper adapter and the button views),
		// so they must stay after those assignments.
		showMemoPopup();
		updateButtons();

		recyclerView.setAdapter(wrapperAdapter);
		recyclerView.setLayoutManager(new DLLinearLayoutManager(context));
	}

}
