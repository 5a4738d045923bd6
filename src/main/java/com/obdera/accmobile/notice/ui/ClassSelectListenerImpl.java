/*
 * Takes the classes picked in the class selection dialog, saves them as the activity's
 * selectedClasses and shows their names in classNameView.
 */
package com.obdera.accmobile.notice.ui;

import com.obdera.accmobile.view.callback.ClassSelectCallback;
import com.obdera.accmobile.notice.entity.ClassBean;

import java.util.List;

class ClassSelectListenerImpl implements ClassSelectCallback {
    final WriteMsgActivity activity;

    ClassSelectListenerImpl(WriteMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClassListLoaded(List<ClassBean> list) {
        // A null or empty list changes nothing, so the earlier selection and its label stay.
        if (null != list && list.size() > 0) {
            activity.selectedClasses = list;
            StringBuffer classNameBuf = new StringBuffer();
            int size = activity.selectedClasses.size();
            for (int i = 0; i < size; i++) {
                // Each name is followed by a space, e.g. classes A and B give "A B ".
                classNameBuf.append(activity.selectedClasses.get(i).getClassName() + " ");
            }
            activity.classNameView.setText(classNameBuf.toString());
        }            
    }
}
