/*
 * Shows one knowledge point from a scan result: its title, its HTML analysis, and an importance
 * rating with a matching tip. bindPoint displays the point at once when it carries analysis.
 * Otherwise, when online, it shows the activity's loading indicator and sends a
 * PointAnalysisRequest, whose PointMessageHandler replaces point and calls showPoint.
 */
package com.obdera.accmobile.scan.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.scan.callback.ResultCallback;
import com.obdera.accmobile.scan.request.PointAnalysisRequest;
import com.obdera.accmobile.scan.entity.ScanPoint;
import com.obdera.accmobile.scan.ui.AppBaseActivity;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;

/**
 * 扫描结果 - 知识点页面
 * 
 * 
 */
public class ScanPointView {
	// ========================成员变量START=======================
	/** 上下文 */
	Context context;
	/**
	 * This is the same object as context, cast in the constructor. The context passed in must be
	 * an AppBaseActivity, or construction throws ClassCastException.
	 */
	AppBaseActivity activity;
	private View rootView;
	private TextView titleText;
	private TextView analysisText;
	private TextView levelText;
	private RatingBar ratingBar;
	private PointAnalysisRequest requester;
	/**
	 * Shared with PointMessageHandler, which overwrites it with the fetched point before calling
	 * showPoint.
	 */
	ScanPoint point;
	/**
	 * 异步请求结果回调
	 */
	private ResultCallback handler = new PointMessageHandler(this);

	// ========================成员变量END=======================

	public ScanPointView(Context context) {
		this.context = context;
		activity = (AppBaseActivity) context;
		initViews();
	}

	final void showPoint() {

		titleText.setText(point.getPointName());

		String analysis = point.getAnalysis();
		// A literal null string, in any letter case, counts as no analysis, the same as in
		// bindPoint.
		if (StringUtils.isEmpty(analysis) || "null".equals(point.getAnalysis()
				.toLowerCase())) {
			analysis = "";
		}

		analysisText.setText(Html.fromHtml(analysis));

		// Levels map to ratings as follows. Level 5 or above gives 5 stars and the high-frequency
		// tip. Levels 4 to 2 give that many stars, each with its own tip. Level 1 gives one star
		// with the default tip. Level 0 or below keeps 0 stars. For example, level 7 shows 5
		// stars.
		float rating = 0;
		int pointLevel = point.getPointLevel();
		String level = "该知识点属于一般考点，请侧重加以理解";
		if (pointLevel >= 5) {
			rating = 5;
			level = "该知识点属于高频重要考点，请务必掌握";
		} else if (point.getPointLevel() == 4) {
			rating = 4;
			level = "该知识点属于重要考点，请务必提高重视";
		} else if (point.getPointLevel() == 3) {
			rating = 3;
			level = "该知识点属于较重要考点，请多加巩固";
		} else if (point.getPointLevel() == 2) {
			rating = 2;
			level = "该知识点属于常规考点，请侧重掌握";
		} else if (point.getPointLevel() == 1) {
			rating = 1;
		}

		levelText.setText(level);
		ratingBar.setRating(rating);

	}

	/**
	 * 初始化布局 
	 */
	private void initViews() {
		rootView = LayoutInflater.from(context).inflate(
				R.layout.x_scan_point_view, null);
		titleText = (TextView) rootView.findViewById(R.id.scan_point_title);
		analysisText = (TextView) rootView
				.findViewById(R.id.common_point_analysis);
		levelText = (TextView) rootView.findViewById(R.id.scan_point_tip_text);
		ratingBar = (RatingBar) rootView
				.findViewById(R.id.scan_point_ratingbar);
	}

	public View getView() {
		return rootView;
	}

	public void bindPoint(ScanPoint point) {
		if (point == null) {
			return;
		}
		this.point = point;
		if (!StringUtils.isEmpty(point.getAnalysis())
				&& !"null".equals(point.getAnalysis().toLowerCase())) {
			showPoint();
		} else {
			// 本地无解析时联网请求
			if (NetworkUtil.isConnected(context)) {
				activity.showLoading(R.string.loading_text);
				// The requester is created once and reused, and setPoint replaces its target
				// before each send. When offline, none of this runs and the view keeps its
				// previous content.
				if (requester == null) {
					requester = new PointAnalysisRequest(handler);
				}
				requester.setPoint(point);
				requester.send();
			}
		}
	}
}
