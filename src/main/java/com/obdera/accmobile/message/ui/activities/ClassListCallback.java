/*
 * Parses a class-list JSON response with Gson and posts the parsed object on the default EventBus.
 * When ConnectActivity is in mode 2, it appends the classes to the activity's classList and builds
 * a region header from the first entry. ConnectItemClickListener later indexes that same classList
 * by the clicked row, so the two must stay in step with the adapter. Errors are only logged.
 */
package com.obdera.accmobile.message.ui.activities;

import android.view.View;

import com.obdera.accmobile.message.entity.gson.GsonClassList;
import com.obdera.accmobile.im.StringRequests;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import com.google.gson.Gson;

import java.util.List;

import org.simple.eventbus.EventBus;

class ClassListCallback implements StringRequests.ResponseCallback {
    final ConnectActivity activity;

    ClassListCallback(ConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        if (response != null) {
            GsonClassList gsonList = new Gson().fromJson(response, GsonClassList.class);
            // Posted to every subscriber whatever activity.type is, so listeners get the class
            // list even when this screen shows teachers.
            EventBus.getDefault().post(gsonList);
            if (activity.type == 2) {
                List<GsonClassList.ClassListEntity> classList = gsonList.getClassList();
                if (classList != null) {
                    // Entries are appended, not replaced, so a second response without clearing
                    // classList adds its rows again.
                    activity.classList.addAll(classList);
                    if (classList.size() > 0 && classList.get(0) != null) {
                        activity.hideErrorView();
                        StringBuffer sb = new StringBuffer();
                        String parent = classList.get(0).getParentArea();
                        String sub = classList.get(0).getSonArea();
                        if (StringUtils.isNotEmpty(parent) && !"null".equals(parent)) {
                            // Removes the last two characters of the parent area name; for
                            // example, a six-character parent keeps its first four characters
                            // before a space is added.
                            int index = parent.length() - 2;
                            parent = parent.substring(0, index);
                            sb.append(parent).append(" ");
                        }
                        if (StringUtils.isNotEmpty(sub) && !"null".equals(sub)) {
                            // The literal text "null" counts as missing. Sub is appended only when
                            // it differs from the trimmed parent, so the same name is not shown
                            // twice; parent is null here only when the response had no parent.
                            if (parent == null || !parent.equals(sub)) {
                                sb.append(sub);
                            }
                        }
                        String headText = sb.toString();
                        // When both areas are missing, the header view is hidden rather than shown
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
            // Runs for both modes and for empty lists, so the adapter matches classList after
            // every non-null response.
            activity.refreshAdapter();
        }
    }

    @Override
    public void onError() {
        Logger.debug(ConnectActivity.TAG5, "onErrorResponse: ");
    }
}
