package com.obdera.accmobile.module.adapter;

import android.content.Context;

import com.obdera.accmobile.adapter5.TestPointAdapter;
import com.obdera.accmobile.jijiao.entity.CourseProcessDetailsResponse;

import java.util.List;

/**
 * The test points of one process assessment ({@link TestPointAdapter}).
 */
public class ProcessDetailAdapter extends TestPointAdapter {

    public ProcessDetailAdapter(Context context) {
        super(context);
    }

    /**
     * Shows the given points in place of the ones shown; null shows none.
     */
    public void setData(List<CourseProcessDetailsResponse.PointsBean> points) {
        if (points == null) {
            items.clear();
            notifyDataSetChanged();
            return;
        }
        replaceItems(points);
    }
}
