/*
 * Shows the lecture notes of one courseware in a PaperForClass view. init reads the ids from the
 * Intent, taking the video id and path from the "media" PlayList when it is present and from plain
 * extras otherwise. When both the courseware id and URL are non-empty, it records the paper and
 * loads it into the container; otherwise it shows an empty view with the text "暂无讲义" and no retry.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.course.db.PaperRecordHelper;
import com.obdera.accmobile.player.entity.PlayList;
import com.obdera.classroom.cdelplayer.paper.PaperForClass;
import com.obdera.framework.util.StringUtil;

/**
 * 显示讲义PaperForClass的界面
 * 
 */
public class CoursePaperActivity extends BaseModelFragmentActivity {
	private LinearLayout paperContainer;
	private PaperForClass paper;

	/**
	 * 课程的subjectId
	 */
	private String subjectId;
	/**
	 * 课程的cwId
	 */
	private String cwId;

	/**
	 * 课件的cwareId
	 */
	private String cwareId;
	/**
	 * 课件的cwareUrl
	 */
	private String cwareUrl;

	private String videoId;
	private String videoPath;

	private PlayList media;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_course_paper);
		// The container is looked up together with the layout so that it is available to
		// addPaperView, which init calls.
		paperContainer = (LinearLayout) findViewById(R.id.ll_course_paper);
	}

	@Override
	protected void init() {
		media = (PlayList) getIntent().getSerializableExtra("media");
		subjectId = getIntent().getStringExtra("subjectId");
		cwId = getIntent().getStringExtra("cwID");
        if(media!=null){
            videoId = media.getVideoId();
            videoPath = media.getVideoPath();
        }else{
            videoId = getIntent().getStringExtra("videoId");
            videoPath = getIntent().getStringExtra("videoPath");
        }
		cwareId = getIntent().getStringExtra("cwareID");
		cwareUrl = getIntent().getStringExtra("cwareUrl");
		// A null or empty id or URL shows the empty view instead of loading.
		if (StringUtil.isNotEmpty(cwareId) && StringUtil.isNotEmpty(cwareUrl)) {
			emptyView.hideView();
			addPaperView();
		} else {
			emptyView.showView();
			emptyView.setErrText("暂无讲义");
			emptyView.showRetry(false);
		}
	}

	@Override
	protected void findViews() {
		// 设置titleBar
		titleBar.getTitleView().setText("讲义");
		titleBar.getRightButton().setVisibility(View.GONE);
		titleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void setListeners() {

	}

	@Override
	protected void updateUI() {

	}

	/**
	 * 加载整卷视图
	 */
	private void addPaperView() {
		// The record is saved and the paper built and loaded only on the first call; each call
		// still shows the paper and adds it to the container.
		if (paper == null) {
			// 记录巩固练习或章练习id
			PaperRecordHelper.savePaperRecord(subjectId,
					cwareId, cwareUrl, "", videoId,
					videoPath);
			paper = new PaperForClass(this);
			paper.init(cwareId, cwId, cwareUrl, videoId, videoPath);
			paper.loadPaper();
		}
		paper.showPaper();
		paperContainer.addView(paper);
	}
}
