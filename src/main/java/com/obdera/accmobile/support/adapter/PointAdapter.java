package com.obdera.accmobile.support.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.scan.entity.ScanPoint;

import java.util.List;

/**
 * The knowledge points of a scan result, one row each: the point's name over its description.
 */
public class PointAdapter extends TwoLineAdapter<ScanPoint> {

    public PointAdapter(List<ScanPoint> list, Context context) {
        super(list, context);
    }

    public void setList(List<ScanPoint> list) {
        setItems(list);
    }

    @Override
    protected void bind(ScanPoint point, View row, TextView title, TextView detail) {
        title.setText(point.getPointName());
        detail.setText(point.getPointDescribe());
    }
}
