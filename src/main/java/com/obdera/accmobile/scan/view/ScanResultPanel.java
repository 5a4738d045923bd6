/*
 * Builds and fills the result screen shown after a scan: a progress ring for the page reached, a
 * scan-count tip, the page number, up to three paper names, and lists of questions and knowledge
 * points. The constructor inflates the layout and attaches item listeners, and getView hands back
 * the root for a caller to place. setScanResult fills every part from one ScanResult. The two
 * refresh methods hide a section when its list is empty, or else create its adapter on first use
 * and reuse it afterwards.
 */
package com.obdera.accmobile.scan.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdera.accmobile.scan.entity.ScanPaper;
import com.obdera.accmobile.scan.entity.ScanPoint;
import com.obdera.accmobile.scan.entity.ScanQuestion;
import com.obdera.accmobile.scan.entity.ScanResult;
import com.obdera.accmobile.support.adapter.PointAdapter;
import com.obdera.accmobile.support.adapter.QuestionAdapter;
import com.obdera.webcast.R;
import e.e.theme.ThemeColor;

import java.util.List;

/** 扫描的试题和知识点面板合并显示面板 */
public class ScanResultPanel {

	private CycleBgView progressView;
	private TextView scanCountText; // 您是第()次扫描的学员,继续加油
	private TextView pageText;// 学习页（教材）
	private LinearLayout paperContainer;// 最多3个文件

	private ListView pointListView; // 知识点
	private ListView questionListView; // 试题
	private LinearLayout pointContainer;
	private LinearLayout questionContainer;
	/**
	 * Package-private, like questionList, pointList and scanResult, so other classes in this
	 * package can read them.
	 */
	Context context;
	private QuestionAdapter questionAdapter; // 试题 adapter对象，可以刷新
	private PointAdapter pointAdapter; // 知识点 adapter对象，可以刷新
	private ScrollView scrollView;

	List<ScanQuestion> questionList;
	List<ScanPoint> pointList;

	private View rootView;
	private List<ScanPaper> paperList;
	ScanResult scanResult;

	public ScanResultPanel(Context context) {
		this.context = context;
		initViews();
		bindListeners();
	}

	private void refreshPointList() {
		// A null or empty list hides both the section container and the list itself.
		if (pointList == null || pointList.size() == 0) {
			pointContainer.setVisibility(View.GONE);
			pointListView.setVisibility(View.GONE);
			return;
		}
		pointContainer.setVisibility(View.VISIBLE);
		pointListView.setVisibility(View.VISIBLE);
		// The adapter is created once and kept; later calls swap in the new list and notify, so
		// the ListView keeps the same adapter.
		if (pointAdapter == null) {
			pointAdapter = new PointAdapter(pointList, context);
			pointListView.setAdapter(pointAdapter);

		} else {
			pointAdapter.setList(pointList);
			pointAdapter.notifyDataSetChanged();
		}

	}

	private void refreshQuestionList() {
		// Same rules as refreshPointList: empty hides the section, the first non-empty list
		// creates the adapter, and later lists replace its data.
		if (questionList == null || questionList.size() == 0) {
			questionContainer.setVisibility(View.GONE);
			questionListView.setVisibility(View.GONE);
			return;
		}
		questionListView.setVisibility(View.VISIBLE);
		questionContainer.setVisibility(View.VISIBLE);
		if (questionAdapter == null) {
			questionAdapter = new QuestionAdapter(questionList, context);
			questionListView.setAdapter(questionAdapter);

		} else {
			questionAdapter.setList(questionList);
			questionAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 初始化各个界面元素
	 */
	private void initViews() {
		// Inflated with no parent; the root is attached only when a caller adds getView() to a
		// container.
		rootView = LayoutInflater.from(context).inflate(R.layout.scan_layout_result_panel, null);
		scrollView = (ScrollView) rootView.findViewById(R.id.sv_scan_result);
		scrollView.smoothScrollTo(0, 20);
		scanCountText = (TextView) rootView.findViewById(R.id.tv_scan_stu_tip);
		pageText = (TextView) rootView.findViewById(R.id.tv_scan_page);
		paperContainer = (LinearLayout) rootView.findViewById(R.id.ll_paper);
		questionListView = (ListView) rootView.findViewById(R.id.lv_selected_questions);
		progressView = (CycleBgView) rootView.findViewById(R.id.cpv_scan_result);

		// 试题父布局 ll_selected_questions
		questionContainer = (LinearLayout) rootView.findViewById(R.id.ll_selected_questions);
		// 知识点父布局
		pointContainer = (LinearLayout) rootView.findViewById(R.id.ll_scan_refer_vedio_tip);

		// 知识点listview
		pointListView = (ListView) rootView.findViewById(R.id.lv_scan_refer_vedio);

	}

	private void bindListeners() {
		questionListView.setOnItemClickListener(new ResultQuestionClickListener(this));
		pointListView.setOnItemClickListener(new ResultPointClickListener(this));

	}

	public View getView() {
		return rootView;
	}

	/**
	 * A null result is ignored and the previous display stays. The views in paperContainer are
	 * cleared on every call, so a second call replaces the old entries.
	 */
	public void setScanResult(ScanResult scanResult) {
		if (scanResult == null)
			return;
		this.scanResult = scanResult;

		// The tip reads "You are the student of scan number N, keep it up!", where N is the scan
		// count.
		String tip = "您是第" + scanResult.getScanningCount() + "次扫描的学员，继续加油！";
		SpannableStringBuilder ssb = new SpannableStringBuilder(tip);
		ForegroundColorSpan cs = new ForegroundColorSpan(ThemeColor.themeColor);
		int start = tip.indexOf("第");
		int end = tip.indexOf("次");
		// The span covers the characters between 第 and 次, that is the count: for 12, 第 is at index
		// 2 and 次 at 5, so indexes 3 and 4 ("12") take the theme color.
		ssb.setSpan(cs, start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		scanCountText.setText(ssb);
		pageText.setText("" + scanResult.getPage()); // 学习教材某页
		// 进度条整体，为页数之比
		if (scanResult.getPageCount() != 0) {
			// 比值
			float d = (float) scanResult.getPage() / scanResult.getPageCount();
			// Casting the page to float makes the division fractional: page 30 of 120 gives 0.25,
			// a quarter ring. A page count of 0 skips this, and the ring keeps its previous
			// progress.
			progressView.setProgress(d);
		}
		paperList = scanResult.getPaperList();
		paperContainer.removeAllViews();
		if (paperList != null && paperList.size() > 0) {
			// Shows at most the first three papers, so a list of five yields three lines.
			int paperCount = paperList.size() <= 3 ? paperList.size() : 3;
			for (int i = 0; i < paperCount; i++) {
				TextView tv = new TextView(context);
				tv.setSingleLine(true);
				tv.setEllipsize(TextUtils.TruncateAt.END);
				tv.setTextSize(15);
				tv.setTextColor(context.getResources().getColor(R.color.black));
				tv.setText(paperList.get(i).getPaperViewName());
				paperContainer.addView(tv);
			}
		} else {
			// Without papers, a single smaller line shows the book name instead.
			TextView tv = new TextView(context);
			tv.setSingleLine(true);
			tv.setEllipsize(TextUtils.TruncateAt.END);
			tv.setTextSize(12);
			tv.setTextColor(context.getResources().getColor(R.color.black));
			tv.setText(scanResult.getBookName());

			paperContainer.addView(tv);
		}

		// Each list controls only its own section, so a result with questions but no points hides
		// just the point section.
		this.questionList = scanResult.getQuestionList();
		refreshQuestionList();

		pointList = scanResult.getPointList();
		refreshPointList();


	}

	public static class ScanTextHolder {
		public TextView text;
	}
}
