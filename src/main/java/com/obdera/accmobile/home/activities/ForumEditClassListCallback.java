/*
 * Receives the class list from a class picker and closes the picker popup. If the list has
 * entries, it stores the list on the edit screen and shows every class name, separated by spaces,
 * in the tip view.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.notice.entity.ClassBean;
import com.obdera.accmobile.view.callback.ClassSelectCallback;

import java.util.List;

class ForumEditClassListCallback implements ClassSelectCallback {
    final ForumEditActivity activity;

    ForumEditClassListCallback(ForumEditActivity forumEditActivity) {
        this.activity = forumEditActivity;
    }

    @Override // com.obdera.accmobile.view.callback.ClassSelectCallback
    public void onClassListLoaded(List<ClassBean> list) {
        // The popup closes before the check, so a null or empty list still dismisses it and keeps
        // the earlier selection.
        this.activity.dismissClassPopup();
        if (list != null && list.size() > 0) {
            this.activity.courseBeans = list;
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < this.activity.courseBeans.size(); i++) {
                // Each name gets a trailing space, so classes A and B show as "A B ".
                stringBuffer.append(this.activity.courseBeans.get(i).getClassName() + " ");
            }
            this.activity.tipView.setText(stringBuffer.toString());
        }
    }
}
