/*
 * Binds a step header row: showName picks the step icon, and showValue and courseName, both
 * comma-joined lists, are shown one entry per line.
 */
package com.obdera.accmobile.mystudy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.plugin.huawei.R;

import com.obdera.accmobile.coursenew.entity.ContinueStudyFillInBean;
import com.obdera.framework.util.StringUtils;

public class HeaderViewHolder extends BaseFillInViewHolder<ContinueStudyFillInBean.ResultBean.FillInbean> {

	private ImageView leftIcon;

	private TextView valueView, courseNameView;

	public HeaderViewHolder(View itemView) {
		super(itemView);
		leftIcon = itemView.findViewById(R.id.left_icon);
		valueView = itemView.findViewById(R.id.left_text);
		courseNameView = itemView.findViewById(R.id.course_name);
	}

	@Override
	public void bindData(ContinueStudyFillInBean.ResultBean.FillInbean inbean) {
		setIsRecyclable(false);
		// showName "0" gives step_1 and "1" gives step_2. Any other value, null included, falls
		// through to step_3.
		if ("0".equals(inbean.getShowName())) {
			leftIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.step_1));
		} else if ("1".equals(inbean.getShowName())) {
			leftIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.step_2));
		} else {
			leftIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.step_3));
		}
		String showValue = inbean.getShowValue();
		if (!StringUtils.isEmpty(showValue)) {
			// One trailing comma is dropped before the remaining commas become line breaks, so
			// "A,B," shows A and B on two lines. An empty value is set unchanged.
			if (showValue.endsWith(",")) {
				showValue = showValue.substring(0, showValue.length() - 1);
			}
			showValue = showValue.replace(",", "\n");
		}
		valueView.setText(showValue);
		String courseName = inbean.getCourseName();
		if (!StringUtils.isEmpty(courseName)) {
			if (courseName.endsWith(",")) {
				courseName = courseName.substring(0, courseName.length() - 1);
			}
			courseName = courseName.replace(",", "\n");
		}
		courseNameView.setText(courseName);
	}
}
