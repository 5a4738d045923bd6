/*
 * Lists the exam records for the current user and session. loadData shows a progress dialog and
 * starts a background thread that reads the records from ExamPaperStore into the shared records
 * field. The thread then sends message 1 to a RecordHandler bound to this activity. sessionId is
 * read from the intent in initData and must be set before the thread reads it.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.exam.entity.RecordBean;
import com.obdera.accmobile.jijiao.util.SwipeBackUtil;
import com.obdera.accmobile.module.exam.db.ExamPaperStore;

import java.util.List;

public class ExamRecordActivity extends BaseModelActivity {

	List<RecordBean> records;
	TextView titleText;
	TextView emptyText;
	ListView recordList;
	private String sessionId;
	ProgressDialog progressDialog;

	/**
	 * Created with this activity; the loading thread signals it once records has been assigned.
	 */
	private Handler handler = new RecordHandler(this);

	final void hideHeaderView() {
		findViewById(R.id.header).setVisibility(View.GONE);
	}

	final void hideFooterView() {
		findViewById(R.id.footer).setVisibility(View.GONE);
	}

	/**
	 * Hides the image, the layout and the list, and shows only the no-record text.
	 */
	final void showEmptyState() {
		findViewById(R.id.adv_iv).setVisibility(View.GONE);
		findViewById(R.id.linearLayout).setVisibility(View.GONE);
		findViewById(R.id.knowledge_list_view).setVisibility(View.GONE);
		findViewById(R.id.noRecord_tv).setVisibility(View.VISIBLE);
	}

	@Override
	protected void initViews() {
		titleBar.getTitle_text().setText(R.string.exam_record_title);
		titleBar.getRight_button().setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.syllabus_text);
		emptyText = (TextView) findViewById(R.id.no_title_text);
		recordList = (ListView) findViewById(R.id.knowledge_list_view);
	}

	@Override
	protected void loadData() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.exam_record_loading));
		// A failure to show the dialog is logged and ignored, so loading still starts.
		try {
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Thread thread = new Thread(new LoadRecordsTask());
		thread.start();
	}

	@Override
	protected void initData() {
		sessionId = getIntent().getStringExtra("sid");
	}

	@Override
	protected void release() {

	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_exam_record);
	}

	@Override
	protected void setListeners() {
		titleBar.getLeft_button().setOnClickListener(
				new ExamRecordBackClickListener(this));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (SwipeBackUtil.isSwipeBack(event, true)) {
			finish();
			overridePendingTransition(0, 2130772041);
			return true;
		}
		return super.dispatchTouchEvent(event);
	}

	class LoadRecordsTask implements Runnable {

		@Override
		public void run() {
			// Runs on the worker thread; records is written here and read only after the handler
			// message.
			records = ExamPaperStore.getRecords(
							PageExtra.getUid(), sessionId);
			// Message 1 is sent unconditionally, whether or not any records were found.
			ExamRecordActivity.this.handler.sendEmptyMessage(1);
		}
	}
}
