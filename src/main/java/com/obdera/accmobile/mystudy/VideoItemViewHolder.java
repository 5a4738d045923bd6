/*
 * Binds a row that shows only the item's showName as its title and marks the holder
 * non-recyclable.
 */
package com.obdera.accmobile.mystudy;

import android.view.View;
import android.widget.TextView;

import cn.jiguang.plugin.huawei.R;

import com.obdera.accmobile.coursenew.entity.ContinueStudyFillInBean;

public class VideoItemViewHolder extends BaseFillInViewHolder<ContinueStudyFillInBean.ResultBean.FillInbean> {
	private TextView nameView;
	public VideoItemViewHolder(View itemView) {
		super(itemView);
		nameView=itemView.findViewById(R.id.name);
	}

	@Override
	public void bindData(ContinueStudyFillInBean.ResultBean.FillInbean inbean) {
		setIsRecyclable(false);
		nameView.setText(inbean.getShowName());
	}
}
