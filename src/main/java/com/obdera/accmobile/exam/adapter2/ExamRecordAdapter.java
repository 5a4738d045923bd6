/*
 * Lists past exam records, each showing time, score, correct rate, time spent, paper name and a
 * type label and icon. The type decides between the formal and mock label, color and icon. Every
 * field is set on each bind, so a recycled row keeps nothing from its previous record.
 */
package com.obdera.accmobile.exam.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.jijiao.exam.entity.RecordBean;
import com.obdera.webcast.R;

import java.util.List;

public class ExamRecordAdapter extends BaseAdapter {

	/**
	 * Static and public, so these two colors are shared by every instance and can be changed from
	 * outside.
	 */
	public static int mockColor = Color.parseColor("#008ee8");
	public static int formalColor = Color.parseColor("#00ca6b");

	private Context context;
	private List<RecordBean> records;

	static class RecordViewHolder {
		/*** 考试时间 */
		TextView timeText;
		/*** 考试类型 */
		TextView typeText;
		/*** 考试分数 */
		TextView scoreText;
		/*** 正确率 */
		TextView correctRateText;
		/*** 考试用时 */
		TextView costTimeText;
		/*** 试卷名称 */
		TextView examNameText;
		/*** 考试图标 */
		ImageView typeIcon;
	}

	public ExamRecordAdapter(Context context, List<RecordBean> records) {
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
		// The records list must be non-null, as its size is read directly.
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.exam_record_item, null);
			holder = new RecordViewHolder();
			holder.timeText = (TextView) convertView.findViewById(R.id.exam_time_text);
			holder.typeText = (TextView) convertView.findViewById(R.id.exam_type_text);
			holder.scoreText = (TextView) convertView.findViewById(R.id.exam_score_text);
			holder.correctRateText = (TextView) convertView.findViewById(R.id.exam_correct_rate_text);
			holder.costTimeText = (TextView) convertView.findViewById(R.id.exam_time_cost_text);
			holder.examNameText = (TextView) convertView.findViewById(R.id.exam_paper_name_text);
			holder.typeIcon = (ImageView) convertView.findViewById(R.id.exam_type_icon);
			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}

		RecordBean bean = records.get(position);
		holder.timeText.setText(bean.getTimePoint());

		// Only type 1 counts as formal; 0 or any other value shows the mock label, the blue color
		// and the mock icon.
		boolean isFormal = bean.getType() == 1;
		holder.typeText.setText(isFormal ? "正式考试" : "模考");
		holder.typeText.setTextColor(isFormal ? formalColor : mockColor);
		holder.typeIcon.setImageResource(isFormal ? R.drawable.icon_paper_formal : R.drawable.icon_paper_mock);
		// Score, rate and cost time are passed to setText as they come from RecordBean, with no
		// formatting here.
		holder.scoreText.setText(bean.getScore());
		holder.correctRateText.setText(bean.getCorrectRate());
		holder.costTimeText.setText(bean.getCostTime());
		holder.examNameText.setText(bean.getExamName());

		return convertView;
	}

}
