/*
 * Section rows show only their inflated layout: binding just marks the holder non-recyclable and
 * reads nothing from the item.
 */
package com.obdera.accmobile.mystudy;

import android.view.View;

import com.obdera.accmobile.coursenew.entity.ContinueStudyFillInBean;

public class SectionViewHolder extends BaseFillInViewHolder<ContinueStudyFillInBean.ResultBean.FillInbean> {
	public SectionViewHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void bindData(ContinueStudyFillInBean.ResultBean.FillInbean inbean) {
		setIsRecyclable(false);
	}
}
