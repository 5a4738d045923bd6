package com.obdera.accmobile.scancore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.scan.entity.ScanCware;
import com.obdera.accmobile.support.adapter.TwoLineAdapter;

import java.util.List;

/**
 * The course videos that explain a scanned item, one row each: the video's name over its course
 * and teachers.
 */
public class CwareAdapter extends TwoLineAdapter<ScanCware> {

    public CwareAdapter(List<ScanCware> cwares, Context context) {
        super(cwares, context);
    }

    public void setData(List<ScanCware> cwares) {
        setItems(cwares);
    }

    @Override
    protected void bind(ScanCware cware, View row, TextView title, TextView detail) {
        title.setText(cware.getVideoName());
        String teachers = cware.getTeacherList();
        String home = cware.getCwareHomeName();
        detail.setText(teachers == null || teachers.length() == 0 ? home : home + "  " + teachers);
    }
}
