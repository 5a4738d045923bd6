package com.obdera.accmobile.module.adapter;

import android.content.Context;

import com.obdera.accmobile.adapter5.CwareDownloadAdapter;
import com.obdera.accmobile.coursenew.entity.Cware;

import java.util.List;

/**
 * The coursewares whose videos can be downloaded ({@link CwareDownloadAdapter}).
 */
public class DownloadCoursesAdapter extends CwareDownloadAdapter {

    public DownloadCoursesAdapter(Context context, List<Cware> cwares) {
        super(context, cwares);
    }
}
