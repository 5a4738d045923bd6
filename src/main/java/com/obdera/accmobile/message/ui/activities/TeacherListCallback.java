/*
 * Parses a teacher-list JSON response with Gson and posts the parsed object on the default
 * EventBus. When ConnectActivity is in mode 1, it appends the teachers to the activity's
 * teacherList and builds a region header from the first entry. ConnectItemClickListener indexes
 * that teacherList by row to choose which teacher to add as a friend. Errors are only logged.
 */
package com.obdera.accmobile.message.ui.activities;

import android.view.View;

import com.obdera.accmobile.message.entity.gson.GsonTeacherList;
import com.obdera.accmobile.im.StringRequests;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import com.google.gson.Gson;

import java.util.List;

import org.simple.eventbus.EventBus;

class TeacherListCallback implements StringRequests.ResponseCallback {
    final ConnectActivity activity;

    TeacherListCallback(ConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        if (response != null) {
            GsonTeacherList gsonList = new Gson().fromJson(response, GsonTeacherList.class);
            // Posted to all subscribers in every mode, so the teacher list reaches them even when
            // this screen shows classes.
            EventBus.getDefault().post(gsonList);
            if (activity.type == 1) {
                List<GsonTeacherList.TeacherListEntity> teacherList = gsonList.getTeacherList();
                if (teacherList != null) {
                    // Entries are appended to the existing list, so a repeated response without
                    // clearing teacherList duplicates rows.
                    activity.teacherList.addAll(teacherList);
                    if (teacherList.size() > 0 && teacherList.get(0) != null) {
                        activity.hideErrorView();
                        StringBuffer sb = new StringBuffer();
                        String parent = teacherList.get(0).getParentArea();
                        String sub = teacherList.get(0).getSonArea();
                        if (StringUtils.isNotEmpty(parent) && !"null".equals(parent)) {
                            // Cuts the last two characters from the parent area name; for example,
                            // a five-character parent keeps its first three characters and is
                            // followed by a space.
                            int index = parent.length() - 2;
                            parent = parent.substring(0, index);
                            sb.append(parent).append(" ");
                        }
                        if (StringUtils.isNotEmpty(sub) && !"null".equals(sub)) {
                            // The text "null" counts as missing. Sub is added only when it differs
                            // from the trimmed parent, so a matching name appears once; parent
                            // stays null only if the response had none.
                            if (parent == null || !parent.equals(sub)) {
                                sb.append(sub);
                            }
                        }
                        String headText = sb.toString();
                        // If neither area yields text, the header view is hidden rather than shown
                        // empty.
                        if (StringUtils.isNotEmpty(headText)) {
                            activity.headerView.setVisibility(View.VISIBLE);
                            activity.headerView.setText(headText);
                        } else {
                            activity.headerView.setVisibility(View.GONE);
                        }
                    } else {
                        // 即将推出
                        activity.showComingSoon();
                    }
                }
            }
            // Refreshes the adapter after every non-null response, including empty lists and other
            // modes.
            activity.refreshAdapter();
        }
    }

    @Override
    public void onError() {
        Logger.debug(ConnectActivity.TAG5, "onErrorResponse: ");
    }
}
