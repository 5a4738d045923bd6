package com.obdera.accmobile.campus.adapter;

import android.app.Activity;
import android.content.Context;

import com.obdera.accmobile.adapter6.IconAdapter;
import com.obdera.accmobile.school.entity.gson.IndexIcon;

import java.util.List;

/**
 * The tool icons of the face-to-face class hub: {@link IconAdapter} with the setters the hub uses;
 * a tap on an icon reports its position to the {@link ErrorListener}.
 */
public class SchoolAdapter extends IconAdapter {

    public interface ErrorListener {
        void onError(int position);
    }

    public SchoolAdapter(Context context, Activity activity, List<IndexIcon.IconListEntity> list) {
        super(context, activity, list);
    }

    public void setList(List<IndexIcon.IconListEntity> list) {
        setIcons(list);
    }

    /**
     * Teachers get the teacher's icons enabled.
     */
    public void setTeacher(boolean teacher) {
        setEnabled(teacher);
    }

    public void setErrorTextListener(final ErrorListener listener) {
        setOnIconClickListener(listener == null ? null : new IconAdapter.ErrorListener() {
            @Override
            public void onIconClick(int position) {
                listener.onError(position);
            }
        });
    }
}
