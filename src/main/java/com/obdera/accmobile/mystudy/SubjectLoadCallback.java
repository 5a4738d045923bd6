/*
 * Turns the result of the subject list load into view state. A failed response, or one whose
 * message is the expired-session or course-error text, shows the retry prompt. Otherwise the
 * holder rebuilds its list from the subject cache.
 */
package com.obdera.accmobile.mystudy;

import android.text.TextUtils;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class SubjectLoadCallback implements DataCallback {
    final MySubjectViewHolder holder;

    SubjectLoadCallback(MySubjectViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (!response.getSuccess()) {
            holder.showError(false);
            return;
        }
        if (TextUtils.equals(response.getMessage(), "sid过期，请重新登录") ||
                TextUtils.equals(response.getMessage(), "获取课程异常，点击重试")) {
            holder.showError(false);
            return;
        }
        holder.initSubject(0);
    }
}
