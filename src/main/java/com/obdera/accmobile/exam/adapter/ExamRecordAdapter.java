/*
 * Lists a user's exam records as rows that can expand to show stats. In scoreMode the stats come
 * from ContestRecords or a server request; otherwise they are progress data read from an
 * ExamRecord serialized on external storage. getView binds each ScoreInfo through a ViewHolder,
 * and for expanded rows it calls bindActionButton, which adds detail rows to the row's expand
 * layout and fills them via loadAndShowRecord or showLocalRecord. Both paths end in
 * showRecordStats, which caches the entity in entityMap. toggleExpand flips the adapter-level
 * expandLayout, detailLayout and arrowIcon fields, and the expanded state is kept on the ScoreInfo
 * so recycled rows restore it. startPaper and openExamRecord launch DoQuestionActivity with cmd 0
 * or cmd 1.
 */
package com.obdera.accmobile.exam.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.api.ExamRequestBuilder;
import com.obdera.accmobile.exam.api.TimeFormatter;
import com.obdera.accmobile.exam.entity.Center;
import com.obdera.accmobile.exam.entity.ExamRecordEntity;
import com.obdera.accmobile.exam.entity.Paper;
import com.obdera.accmobile.exam.entity.ScoreInfo;
import com.obdera.accmobile.exam.newexam.data.entities.ExamRecord;
import com.obdera.accmobile.exam.newexam.ui.DoQuestionActivity;
import com.obdera.accmobile.exam.db.ContestRecords;
import com.obdera.accmobile.exam.db.ExamDataCache;
import com.obdera.accmobile.exam.ui.ExamRecordActivity;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class ExamRecordAdapter extends BaseAdapter {
	private ArrayList<ScoreInfo> scoreList;
	private Context context;
	Handler handler = new ExamRecordHandler(this);
	/**
	 * Entities shown so far, keyed by paper score ID. showRecordStats fills it even when no row
	 * view is available to display them.
	 */
	HashMap<String, ExamRecordEntity> entityMap;
	/**
	 * Fixed for the adapter's lifetime. true shows four score rows and a details button and hides
	 * the score text; false shows two progress rows and a continue button.
	 */
	boolean scoreMode;
	ExamRequestBuilder urls;
	private ScoreInfo selectedInfo;
	/**
	 * These fields are read by toggleExpand, and loadingBar by fetchRecordFromServer. This class
	 * never assigns them, so they must point at the intended row before those methods run, or a
	 * NullPointerException follows.
	 */
	LinearLayout expandLayout;
	RelativeLayout detailLayout;
	ImageView arrowIcon;
	ProgressBar loadingBar;

	public ExamRecordAdapter(ArrayList<ScoreInfo> scoreList, Context context,
			boolean scoreMode) {
		this.scoreList = scoreList;
		this.context = context;
		this.scoreMode = scoreMode;
		urls = new ExamRequestBuilder(context);
	}

	/**
	 * Percentage of right answers, rounded to two decimals. For example, total 3 and right 2 gives
	 * 66.666..., which times 100 rounds to 6667 and becomes 66.67. A total of 0 or less yields
	 * 0.0.
	 */
	private double calcRate(int total, int right) {
		double rate = 0;
		if (total > 0) {
			rate = 100.0 * right / total;
		}
		return (double) ((int) (Math.round(rate * 100))) / 100;
	}

	/**
	 * Rebuilds progress stats from a serialized ExamRecord under the configured download path. It
	 * returns null when no SD card is available, the file does not exist, or opening the object
	 * stream fails. If reading the object fails after the entity was created, that entity is
	 * returned with its counts unset.
	 */
	public static ExamRecordEntity loadLocalRecord(ScoreInfo scoreInfo) {
		ExamRecordEntity result = null;
		try {
			File fileJson = null;
			if (StorageUtils.isSdCardAvailable()) {
				// 判断sd卡是否可用
				String sdPath = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/";
				String downloadPath = sdPath
						+ ConfigManager.getInstance().getProperties()
								.getProperty("downloadpath");
				String filepath = downloadPath + "/" + "exam_temp";
				// The name joins organization, class, paper name (slashes doubled), paper view ID,
				// paper ID, center name, center ID and site course ID. A record is found only if a
				// file with exactly this path exists.
				fileJson = new File(filepath + "/" + "_"
						+ SessionFacade.getOrgName() + "/"
						+ SessionFacade.getClassName() + "/"
						+ scoreInfo.getPaperName().replace("/", "//") + "_"
						+ scoreInfo.getPaperViewID() + "_"
						+ scoreInfo.getPaperID() + "_"
						+ scoreInfo.getCenterName() + "_"
						+ scoreInfo.getCenterID() + "_"
						+ scoreInfo.getSiteCourseID());
			}
			ObjectInputStream objectIn = null;
			if (fileJson != null && fileJson.exists()) {
				FileInputStream inputStream = new FileInputStream(fileJson);
				try {
					objectIn = new ObjectInputStream(inputStream);
					result = new ExamRecordEntity();
					ExamRecord record = (ExamRecord) objectIn.readObject();
					result.setQuesTotalNum(record.getTotalQuesCount());
					result.setQuesAnswerNum(record.getUserAnswerSize());
					result.setTotalTime(record.getLeaveUseTime());
					objectIn.close();
				} finally {
					inputStream.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Writes text into the detail rows purely by child position, so the order of rows added in
	 * bindActionButton decides what each shows. Score mode uses 0 for counts, 1 for right rate, 2
	 * for duration and 3 for score; otherwise 0 is counts and 1 is duration.
	 */
	void showRecordStats(LinearLayout parent, ExamRecordEntity entity) {
		if (entityMap == null) {
			entityMap = new HashMap<String, ExamRecordEntity>();
		}
		// Cached before the view check, so the entity is kept even when the row has no detail rows
		// yet.
		entityMap.put(entity.getPaperScoreID(), entity);
		if (parent == null || parent.getChildCount() <= 0) {
			return;
		}
		View unansweredItem = parent.getChildAt(0);
		TextView unansweredView = (TextView) unansweredItem
				.findViewById(R.id.detail_value);

		// The undone count is total minus answered; for example, 10 total and 7 answered shows 3
		// undone.
		unansweredView.setText("共" + entity.getQuesTotalNum() + "题,"
				+ "已做"
				+ entity.getQuesAnswerNum() + "道,"
				+ "未做" + (entity.getQuesTotalNum() - entity.getQuesAnswerNum())
				+ "道");
		if (scoreMode) {
			View rightRateItem = parent.getChildAt(1);
			TextView rightRateView = (TextView) rightRateItem
					.findViewById(R.id.detail_value);
			// The rate divides right answers by all questions, not only by those answered.
			double rate = calcRate(entity.getQuesTotalNum(),
					entity.getQuesRightNum());
			rightRateView.setText("客观题答对" + entity.getQuesRightNum()
					+ "题," + "正确率" + rate + "%");

			View timeItem = parent.getChildAt(2);
			TextView timeView = (TextView) timeItem
					.findViewById(R.id.detail_value);
			timeView.setText("做题时长："
					+ TimeFormatter.formatDuration(entity.getTotalTime()));

			View accurencyRateItem = parent.getChildAt(3);
			TextView accurencyRateView = (TextView) accurencyRateItem
					.findViewById(R.id.detail_value);
			accurencyRateView
					.setText("做题得分：" + entity.getTotalScore() + "分");
		} else {
			View timeItem = parent.getChildAt(1);
			TextView timeView = (TextView) timeItem
					.findViewById(R.id.detail_value);
			timeView.setText("做题时长：" + TimeFormatter.formatDuration(entity.getTotalTime()));
		}
	}

	public void setData(ArrayList<ScoreInfo> scoreList) {
		this.scoreList = scoreList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty here; getItem has no such guard.
		return scoreList == null ? 0 : scoreList.size();
	}

	@Override
	public Object getItem(int position) {
		return scoreList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses convertView through its ViewHolder tag. An expanded row whose expand layout is still
	 * empty gets its detail rows built. One that already has rows only refreshes its stats: from
	 * ContestRecords or the server in score mode, and from the local file otherwise. A collapsed
	 * row hides both layouts.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.exam_record_item, null);
			viewHolder = new ViewHolder();
			viewHolder.createTime = (TextView) convertView
					.findViewById(R.id.score_create_time);
			viewHolder.dateHeader = (LinearLayout) convertView
					.findViewById(R.id.date_header);
			viewHolder.centerName = (TextView) convertView
					.findViewById(R.id.score_center_name);
			viewHolder.scoreView = (TextView) convertView
					.findViewById(R.id.score_value);
			viewHolder.paperName = (TextView) convertView
					.findViewById(R.id.paper_name);
			viewHolder.actionButton = (TextView) convertView
					.findViewById(R.id.exam_action);
			viewHolder.expandLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_expand);
			viewHolder.detailLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_detail);
			viewHolder.arrowIcon = (ImageView) convertView
					.findViewById(R.id.expand_icon);
			convertView.setTag(viewHolder);
		}
		ScoreInfo scoreInfo = scoreList.get(position);
		if (scoreInfo.isExpandable()) {
			if (viewHolder.expandLayout.getChildCount() == 0) {
				bindActionButton(viewHolder.actionButton, scoreInfo,
						viewHolder.expandLayout, viewHolder.detailLayout,
						false);
			} else if (scoreMode) {
				loadAndShowRecord(scoreInfo, false, viewHolder.expandLayout);
			} else {
				showLocalRecord(scoreInfo, false, viewHolder.expandLayout);
			}
			viewHolder.arrowIcon.setImageResource(R.drawable.exam_arrow_up);
			viewHolder.expandLayout.setVisibility(View.VISIBLE);
			viewHolder.detailLayout.setVisibility(View.VISIBLE);
		} else {
			viewHolder.arrowIcon.setImageResource(R.drawable.exam_arrow_down);
			viewHolder.expandLayout.setVisibility(View.GONE);
			viewHolder.detailLayout.setVisibility(View.GONE);
		}
		viewHolder.createTime.setText(scoreInfo.getCreateTime());
		viewHolder.centerName.setText(scoreInfo.getCenterName());
		viewHolder.paperName.setText(scoreInfo.getPaperName());
		// A date header appears on the first row and wherever the create time differs from the
		// previous row's, so rows sharing a date must be adjacent in scoreList.
		if (position == 0
				|| !scoreList.get(position - 1).getCreateTime()
						.equals(scoreInfo.getCreateTime())) {
			viewHolder.dateHeader.setVisibility(View.VISIBLE);
		} else {
			viewHolder.dateHeader.setVisibility(View.GONE);
		}
		if (scoreMode) {
			viewHolder.scoreView.setVisibility(View.GONE);
		} else {
			viewHolder.scoreView.setVisibility(View.VISIBLE);
		}
		// A new listener is set on every bind because a recycled view must act on the ScoreInfo
		// now at this position.
		convertView.findViewById(R.id.rl_exam_item).setOnClickListener(
				new ScoreItemClickListener(this, scoreInfo, convertView));
		return convertView;
	}

	/**
	 * Child views of one row, stored as the row's tag so findViewById runs only when the row is
	 * first inflated.
	 */
	class ViewHolder {
		TextView createTime;
		TextView centerName;
		TextView scoreView;
		TextView paperName;
		TextView actionButton;
		LinearLayout dateHeader;
		LinearLayout expandLayout;
		RelativeLayout detailLayout;
		ImageView arrowIcon;
	}

	/**
	 * Sets the button text, fills the expand layout with detail rows and their stats, and wires
	 * the detail click. issue is passed on so the row toggles once stats are shown.
	 */
	final void bindActionButton(TextView actionButton, ScoreInfo scoreInfo,
			LinearLayout expandLayout, RelativeLayout detailLayout,
			boolean issue) {
		//scoreMode 为 true 时显示得分详情
		if (scoreMode) {
			actionButton.setText("查看详情");
			View timeItem = View.inflate(context, R.layout.exam_record_detail,
					null);
			View timeLabel = timeItem
					.findViewById(R.id.detail_label);
			// Made invisible rather than gone, so the first row keeps its space while hiding its
			// label; the last row likewise hides its bottom line.
			timeLabel.setVisibility(View.INVISIBLE);
			View unansweredItem = View.inflate(context,
					R.layout.exam_record_detail, null);
			View rightRateItem = View.inflate(context,
					R.layout.exam_record_detail, null);
			View accurencyRateItem = View.inflate(context,
					R.layout.exam_record_detail, null);
			View accurencyLabel = accurencyRateItem
					.findViewById(R.id.detail_bottom_line);
			accurencyLabel.setVisibility(View.INVISIBLE);
			// The count check stops repeated binds from adding a second set of rows. The four
			// views are still inflated on each call and simply not added.
			if (expandLayout.getChildCount() < 4) {
				expandLayout.addView(timeItem);
				expandLayout.addView(unansweredItem);
				expandLayout.addView(rightRateItem);
				expandLayout.addView(accurencyRateItem);
			}
			loadAndShowRecord(scoreInfo, issue, expandLayout);
		} else {
			actionButton.setText("继续做题");
			View timeItem = View.inflate(context, R.layout.exam_record_detail,
					null);
			View unansweredItem = View.inflate(context,
					R.layout.exam_record_detail, null);
			View timeLabel = timeItem
					.findViewById(R.id.detail_label);
			timeLabel.setVisibility(View.INVISIBLE);
			View unansweredLabel = unansweredItem
					.findViewById(R.id.detail_bottom_line);
			unansweredLabel.setVisibility(View.INVISIBLE);
			if (expandLayout.getChildCount() < 2) {
				expandLayout.addView(timeItem);
				expandLayout.addView(unansweredItem);
			}
			showLocalRecord(scoreInfo, issue, expandLayout);
		}
		detailLayout.setOnClickListener(new ScoreDetailClickListener(this,
				scoreInfo));
	}

	/**
	 * Opens the paper afresh (cmd 0) with a Center and a Paper built from the score info, and
	 * remembers the info in selectedInfo. context must be an ExamRecordActivity because it is cast
	 * to read the subject. A non-numeric paper ID leaves the paper's ID unset.
	 */
	final void startPaper(ScoreInfo scoreInfo) {
		selectedInfo = scoreInfo;
		Intent intent = new Intent(context, DoQuestionActivity.class);
		Center center = new Center();
		center.setCenterID(scoreInfo.getCenterID());
		center.setCenterName(scoreInfo.getCenterName());
		center.setSiteCourseId(scoreInfo.getSiteCourseID());
		Paper paper = new Paper();
		paper.setPaperViewName(scoreInfo.getPaperName());
		paper.setPaperViewID(scoreInfo.getPaperViewID());
		try {
			paper.setPaperID(Integer.parseInt(scoreInfo.getPaperID()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		intent.putExtra("center", center);
		intent.putExtra("paper", paper);
		intent.putExtra("cmd", 0);
		intent.putExtra("subject", ((ExamRecordActivity) context).getSubject());
		context.startActivity(intent);
	}
	/**
	 * Opens an existing attempt (cmd 1), passing the score IDs and the loaded entity. Both
	 * conversions share one try block, so if toPaperScoreId throws NumberFormatException, the
	 * paper ID is not set either.
	 */
	void openExamRecord(ScoreInfo scoreInfo, ExamRecordEntity entity) {
		Intent intent = new Intent(context, DoQuestionActivity.class);
		Paper paper = new Paper();
		paper.setPaperViewName(scoreInfo.getPaperName());
		paper.setPaperViewID(scoreInfo.getPaperViewID());
		paper.setSiteCourseID(scoreInfo.getSiteCourseID());
		paper.setRealPaperScoreID(scoreInfo.getPaperScoreID());
		try {
			paper.setPaperScoreId(ExamDataCache.toPaperScoreId(scoreInfo
					.getPaperScoreID()));
			paper.setPaperID(Integer.parseInt(scoreInfo.getPaperID()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		intent.putExtra("paper", paper);
		Center center = new Center();
		center.setCenterName(scoreInfo.getCenterName());
		center.setSiteCourseId(scoreInfo.getSiteCourseID());
		center.setCenterID(scoreInfo.getCenterID());
		intent.putExtra("center", center);
		intent.putExtra("cmd", 1);
		intent.putExtra("subject", ((ExamRecordActivity) context).getSubject());
		intent.putExtra("recordEntity", entity);
		context.startActivity(intent);
	}
	/**
	 * Requests this paper score's questions with a Volley StringRequest. The body goes to
	 * ScoreResponseListener and failures go to ScoreErrorListener. When offline, only a toast is
	 * shown and nothing is requested.
	 */
	private void fetchRecordFromServer(ScoreInfo scoreInfo) {
		if (NetworkUtil.isNetworkAvailable(context)) {
			loadingBar.setVisibility(View.VISIBLE);
			String url = urls.buildUserPaperQuestionUrl(scoreInfo
					.getPaperScoreID());
			StringRequest request = new StringRequest(url,new ScoreResponseListener
					(this, scoreInfo),new ScoreErrorListener(this));
			BaseVolleyApplication.getRequestQueue().add(request);
		} else {
			ToastUtils.showToast(context, "请连接网络");
		}
	}
	/**
	 * Prefers the record stored in ContestRecords, writing its score and time back through
	 * updateRecord before showing it. With no stored record it falls back to the server, and issue
	 * toggles the row only on the stored-record path.
	 */
	private void loadAndShowRecord(ScoreInfo scoreInfo, boolean issue,
			LinearLayout expandLayout) {
		ExamRecordEntity entity = ContestRecords.queryRecord(
				scoreInfo.getPaperScoreID(), SessionFacade.getOrgName());
		if (entity != null) {
			ContestRecords.updateRecord(entity.getTotalScore(), entity.getTotalTime(),
					scoreInfo.getPaperScoreID());
			showRecordStats(expandLayout, entity);
			if (issue) {
				toggleExpand(scoreInfo);
				return;
			}
			return;
		}
		fetchRecordFromServer(scoreInfo);
	}
	/**
	 * Non-score path. Stats come only from the serialized file; with no file, nothing is shown and
	 * the row is not toggled.
	 */
	private void showLocalRecord(ScoreInfo scoreInfo, boolean issue,
			LinearLayout expandLayout) {
		ExamRecordEntity entity = loadLocalRecord(scoreInfo);
		if (entity != null) {
			showRecordStats(expandLayout, entity);
			if (issue) {
				toggleExpand(scoreInfo);
			}
		}
	}

	/**
	 * Flips based on the current visibility of the adapter's expandLayout field. The new state is
	 * recorded on the ScoreInfo, which getView reads to restore the row after recycling.
	 */
	final void toggleExpand(ScoreInfo scoreInfo) {
		if (expandLayout.getVisibility() == View.VISIBLE) {
			scoreInfo.setExpandable(false);
			expandLayout.setVisibility(View.GONE);
			detailLayout.setVisibility(View.GONE);
			arrowIcon.setImageResource(R.drawable.exam_arrow_down);
		} else {
			scoreInfo.setExpandable(true);
			expandLayout.setVisibility(View.VISIBLE);
			detailLayout.setVisibility(View.VISIBLE);
			arrowIcon.setImageResource(R.drawable.exam_arrow_up);
		}
	}

}
