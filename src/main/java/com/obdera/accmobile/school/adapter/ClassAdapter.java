package com.obdera.accmobile.school.adapter;

import android.content.Context;

import com.obdera.accmobile.adapter6.ClassListAdapter2;
import com.obdera.accmobile.school.entity.gson.TeacherClassList;

import java.util.List;

/**
 * The teacher's classes in the class list ({@link ClassListAdapter2}); a null list shows none.
 */
public class ClassAdapter extends ClassListAdapter2 {

    public ClassAdapter(Context context) {
        super(context);
    }

    public void setList(List<TeacherClassList.ClassListEntity> list) {
        setClasses(list);
    }
}
