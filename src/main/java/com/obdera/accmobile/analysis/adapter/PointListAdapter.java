package com.obdera.accmobile.analysis.adapter;

import android.content.Context;

import com.obdera.accmobile.scan.entity.ScanPoint;
import com.obdera.accmobile.support.adapter.PointAdapter;

import java.util.List;

/**
 * The knowledge points related to a scanned question, shown as the scan result's point list.
 */
public class PointListAdapter extends PointAdapter {

    public PointListAdapter(List<ScanPoint> points, Context context) {
        super(points, context);
    }

    public void setPoints(List<ScanPoint> points) {
        setList(points);
    }
}
