package com.obdera.accmobile.school.adapter;

import android.app.Activity;
import android.content.Context;

import com.obdera.accmobile.campus.adapter.SchoolAdapter;
import com.obdera.accmobile.school.entity.gson.IndexIcon;

import java.util.List;

/**
 * The tool icons of the face-to-face class hub (see {@link SchoolAdapter}).
 */
public class IconAdapter extends SchoolAdapter {

    public IconAdapter(Context context, Activity activity, List<IndexIcon.IconListEntity> list) {
        super(context, activity, list);
    }
}
