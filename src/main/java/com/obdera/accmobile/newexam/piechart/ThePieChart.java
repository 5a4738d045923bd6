/*
 * A vertical, centred layout that shows a donut chart and four labels with mastery counts for one
 * course. updateFromNet sends a master-report request, and when the reply succeeds and has data it
 * passes the first item to getDatas. getDatas turns the four count strings into chart slices and
 * label text. The views are looked up once in init, which every constructor calls, so both methods
 * rely on construction having finished.
 */
package com.obdera.accmobile.newexam.piechart;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.accmobile.newexam.entity.PointGrasp;
import com.obdera.accmobile.report.bean.PieItem;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 掌握情况饼状图
 *
 */
public class ThePieChart<S> extends LinearLayout {

	private Context context;
	private TextView tvYetGrasp;// 已经掌握
	private TextView tvBasicGrasp;// 基本掌握
	private TextView tvNoGrasp;// 尚未掌握
	private TextView tvNoExe;// 未做
	private DountChart dountChart;

	public ThePieChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public ThePieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public ThePieChart(Context context) {
		super(context);
		this.context = context;
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER);
		// Inflates with this as the parent, so the layout's children are attached here. The four
		// TextViews and the DountChart must exist in it under these ids, or the casts below fail
		// or the fields stay null.
		View.inflate(this.getContext(), R.layout.view_cyrt_more,
				this);
		tvYetGrasp = (TextView) findViewById(R.id.tv_yetgrasp);// 已经掌握
		tvBasicGrasp = (TextView) findViewById(R.id.tv_basicgrasp);// 基本掌握
		tvNoGrasp = (TextView) findViewById(R.id.tv_nograsp);// 尚未掌握
		tvNoExe = (TextView) findViewById(R.id.tv_noexe);// 未做
		dountChart = (DountChart) findViewById(R.id.chart);

	}

	/**
	 * 填充数据
	 * 
	 */
	public void getDatas(PointGrasp grasp, int purpose) {
		// The two arrays and sumData are matched by index: slot 0 is mastered, 1 basic mastery, 2
		// not mastered and 3 not practised. For counts "12", "5", "3" and "0" the chart gets four
		// items with values 12, 5, 3 and 0, while the labels show the strings unchanged.
		String[] color = { "#49c93b", "#32acff", "#ff9000", "#ff4747" };
		String[] colorName = { "green", "blue", "red", "yellow" };
		float[] sumData = new float[4];
		ArrayList<PieItem> items = new ArrayList<PieItem>();

		// Only purpose 0 fills anything; any other value leaves the chart and labels as they were.
		switch (purpose) {
		case 0:
			// Float.parseFloat throws on a null or non-numeric count, and it does so before any
			// view is changed.
			sumData[0] = Float.parseFloat(grasp.getMaster());
			sumData[1] = Float.parseFloat(grasp.getBasicMastery());
			sumData[2] = Float.parseFloat(grasp.getNotMaster());
			sumData[3] = Float.parseFloat(grasp.getNotPractice());

			for (int i = 0; i < color.length; i++) {

				items.add(new PieItem(color[i], colorName[i], sumData[i]));
			}

			dountChart.setUpView(items);
			tvYetGrasp.setText(grasp.getMaster());// 已经掌握
			tvBasicGrasp.setText(grasp.getBasicMastery());// 基本掌握
			tvNoGrasp.setText(grasp.getNotMaster());// 尚未掌握
			tvNoExe.setText(grasp.getNotPractice());// 未做
			break;
		}
	}

	public void getErrorData() {

	}

	/**
	 * 加载指定课程的饼图
	 * 
	 * @param bizCode
	 * @param eduSubjectId
	 */
	public void updateFromNet(String bizCode, String eduSubjectId) {
		BaseBuilder builder = new RequestTask<S>(
				RequestCommand.GET_MASTER_REPORT, new DataCallback<S>() {

					@Override
					public void buildDataCallBack(BuildResponse<S> response) {
						Log.e("--->", "请求状态" + response.getSuccess());
						if(!response.getSuccess()){
							return;
						}
						if (response.getSuccess()) {

							List<S> data = response.getData();
							if (data != null && data.size() > 0) {
								// The cast assumes S is PointGrasp; any other element type throws
								// ClassCastException here.
								PointGrasp grasp = (PointGrasp) data.get(0);
								getDatas(grasp, 0);
							}
						}
					}
				});

		// eduSubjectId is sent under the key courseID.
		builder.getRequest().addParam("courseID", eduSubjectId);
		builder.start();

	}
}
