package com.obdera.accmobile.campus.adapter;

import android.content.Context;

import com.obdera.accmobile.adapter6.ClassListAdapter;
import com.obdera.accmobile.school.entity.gson.FaceSiginClassBean;

import java.util.List;

/**
 * The classes a teacher can take attendance for ({@link ClassListAdapter}); a tap on a class is
 * reported to the {@link OnItemClickListener}.
 */
public class FaceClassAdapter extends ClassListAdapter {

    public interface OnItemClickListener extends ClassListAdapter.OnScheduleClickListener {
    }

    public FaceClassAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(ClassListAdapter.OnScheduleClickListener listener) {
        setOnScheduleClickListener(listener);
    }

    /**
     * Shows the given classes in place of the ones shown.
     */
    public void setData(List<FaceSiginClassBean.SignClassIDListBean> classes) {
        setClasses(classes);
        notifyDataSetChanged();
    }
}
