/*
 * Opens the upgrade dialog for one row, passing the holder and bean captured when the row was
 * bound. The later choice then updates that same row and bean.
 */
package com.obdera.accmobile.course.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.coursenew.entity.CourseUpgradeBean;

class UpgradeItemClickListener implements View.OnClickListener {
    final CourseUpgradeAdapter2 adapter;
    final CourseUpgradeAdapter2.UpgradeViewHolder holder;
    final CourseUpgradeBean.ResultBean result;

    UpgradeItemClickListener(CourseUpgradeAdapter2 adapter, CourseUpgradeAdapter2.UpgradeViewHolder holder, CourseUpgradeBean.ResultBean result) {
        this.adapter = adapter;
        this.holder = holder;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        adapter.showUpgradeDialog(holder, result);
    }
}
