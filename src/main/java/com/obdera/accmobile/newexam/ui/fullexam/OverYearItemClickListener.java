/*
 * Row click handler for the past-year adapter. It ignores the clicked view and position and only
 * shows a fixed toast message on the activity.
 */
package com.obdera.accmobile.newexam.ui.fullexam;

import android.view.View;

import com.obdera.accmobile.exam.adapter3.OverYearAdapter;
import com.obdera.framework.util.ToastUtil;

@SuppressWarnings("all")
final class OverYearItemClickListener implements OverYearAdapter.OverYearItemListener {

    final OverYearPaperActivity activity;

    OverYearItemClickListener(OverYearPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        ToastUtil.showToast(activity, "点击事件");
    }
}
