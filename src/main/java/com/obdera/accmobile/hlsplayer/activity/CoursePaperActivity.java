/*
 * Shows a course's handout paper by placing a DLPaperView in the ll_content layout and handing it
 * to PaperManager. init reads the Cware and Video from serializable Intent extras, and
 * setContentView inflates the layout and finds the container. updateUI builds a PaperRequest from
 * the course ID and URL, the video ID and download path, and the device ID. It then calls
 * PaperManager.getInstance().init with a one-item view list and a PaperCallback bound to this
 * activity.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.dlpaperlibrary.paper.weight.DLPaperView;
import com.obdera.framework.util.DeviceUtils;

import app.paper.PaperManager;
import app.paper.model.PaperRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * @方法说明:课程讲义页面
 */
public class CoursePaperActivity extends BaseModelFragmentActivity {

	private LinearLayout contentLayout;
	private Cware cware;
	private Video video;

	private DLPaperView dlPaperView;

	@Override
	protected void findViews() {
		titleBar.getTitle_text().setText("讲义");
		titleBar.getRight_button().setVisibility(View.GONE);
		titleBar.getLeft_button().setOnClickListener(new PaperCloseClickListener(this));

	}

	@Override
	protected void init() {
		cware = (Cware) this.getIntent().getSerializableExtra("cware");
		video = (Video) this.getIntent().getSerializableExtra("video");
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_course_paper_layout);
		// contentLayout is found right after inflation so that updateUI can add the paper view to
		// it.
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
	}

	@Override
	protected void setListeners() {

	}

	@Override
	protected void updateUI() {

		// Both cware and video must be present in the Intent, since their getters are called here
		// without a null check.
		PaperRequest paperRequest = new PaperRequest(2, cware.getCwareID(), cware.getCwareUrl(),
				video.getVideoID(), video.getDownloadPath(), String.valueOf(0), DeviceUtils.getDeviceId(this));
		List fragmentList = new ArrayList<>();
		if(dlPaperView == null){
			dlPaperView = new DLPaperView(this);
		}
		fragmentList.add(dlPaperView);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		contentLayout.addView(dlPaperView,layoutParams);

		PaperManager.getInstance().init(paperRequest,fragmentList,new PaperCallback(this));

	}

}
