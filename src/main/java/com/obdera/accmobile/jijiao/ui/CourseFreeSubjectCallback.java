/*
 * Handles a subject picked in the selector. It puts the subject's name and arrow in the title and
 * stores the subject on the activity. Then, when online, it requests that subject's data. When
 * offline, it shows the stored groups, or hides the list and asks for a network connection if none
 * are stored.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.edu.request.RegionItemListener;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class CourseFreeSubjectCallback implements RegionItemListener<Subject> {
    final CourseFreeActivity activity;

    CourseFreeSubjectCallback(CourseFreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(Subject subject) {
        activity.titleBar.getTitle_text().setText(subject.getStudyName());
        // The arrow drawable is set again along with the new title text.
        activity.titleBar.getTitle_text().setCompoundDrawables(null, null, activity.titleDrawable, null);
        activity.subject = subject;
        if (NetworkUtil.isNetworkAvailable(activity.context)) {
            activity.loadSubject(subject);
        } else if (activity.loadCwares(subject)) {
            activity.showCwares();
        } else {
            activity.listView.setVisibility(View.GONE);
            ToastUtils.show(activity.context, "请连接网络");
        }
    }
}
