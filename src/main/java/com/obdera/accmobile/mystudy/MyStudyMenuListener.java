/*
 * Handles taps on the my-study menu, where the result string is the tapped entry's label. Each tap
 * passes a fast-click guard and is reported to analytics; the label then picks the screen to open.
 * Most entries need a signed-in session and open the login screen otherwise. The download entry
 * first asks for storage permissions when the context is an Activity, and labels not listed in the
 * switch are tracked but open nothing.
 */
package com.obdera.accmobile.mystudy;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.coursenew.activity.CourseRecordActivity;
import com.obdera.accmobile.ebook.ui.BookShlfActivity;
import com.obdera.accmobile.exam.ui.activities.MyFavActivity;
import com.obdera.accmobile.faq.activities.FaqPersonalActivity;
import com.obdera.accmobile.hlsplayer.activity.DownloadVideoAndAudioActivity;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.callback3.ResultListener;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.accmobile.school.ui.SchoolActivity;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.framework.util.ExitTimerUtils;

import java.util.Map;

/**
 * 我的学习项点击
 *
 */
class MyStudyMenuListener implements ResultListener<String> {
    /**
     * Supplies the context for every navigation and the permission list for the download entry.
     */
    final MyStudyViewHolder holder;

    MyStudyMenuListener(MyStudyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(String result) {
        // Drops taps that ExitTimerUtils reports as too fast, before any analytics, so a double
        // tap is neither tracked nor opens two screens.
        if (ExitTimerUtils.isFastClick()) {
            return;
        }
        Intent intent;
        // Each tap sends two analytics records: a click event keyed by function name, and a
        // navigation-button event built from the default property map plus the button name.
        EventTracker.trackClick("点击-我的学习-功能", "功能名称", result);
        Map<String, String> eventMap = EventTracker.buildProperties("我的学习", "", "", "", "", "");
        eventMap.put("按钮名称", result);
        EventTracker.trackEvent("APP-点击-功能导航按钮", eventMap);
        switch (result) {
            case "书架":
                intent = new Intent(holder.context, BookShlfActivity.class);
                holder.context.startActivity(intent);
                return;
            case "我的问答":
                // This entry also needs a non-empty org name, which is passed to the question
                // list, and it sends signed-out users through LoginUtils rather than
                // NavigationHelper.
                if (SessionFacade.isSignedIn() && !TextUtils.isEmpty(SessionFacade.getOrgName())) {
                    com.telnofen.questionlibray.common.helper.NavigationHelper.openMyAskedList(holder.context, 1, SessionFacade
                            .getOrgName());
                } else {
                    LoginUtils.startLogin(holder.context);
                }
                return;
            case "面授班":
                if (SessionFacade.isSignedIn()) {
                    intent = new Intent(holder.context, SchoolActivity.class);
                    holder.context.startActivity(intent);
                } else {
                    NavigationHelper.openLogin(holder.context);
                }
                return;
            case "答疑":
            // Both labels open the same screen; the three-entry menu set uses the second label.
            case "答疑板":
                if (SessionFacade.isSignedIn()) {
                    intent = new Intent(holder.context, FaqPersonalActivity.class);
                    holder.context.startActivity(intent);
                } else {
                    NavigationHelper.openLogin(holder.context);
                }
                return;
            case "收藏":
                if (SessionFacade.isSignedIn()) {
                    holder.context.startActivity(new Intent(holder.context, MyFavActivity.class));
                } else {
                    NavigationHelper.openLogin(holder.context);
                }
                return;
            case "下载":
                if (SessionFacade.isSignedIn()) {
                    // A null context skips the action entirely, with no login prompt. Permission
                    // requests need an Activity, so any other context opens the download screen
                    // directly.
                    if (holder.context != null) {
                        if (holder.context instanceof Activity) {
                            PermissionRequester.requestPermissions((Activity) holder.context, new DownloadPermissionCallback(this),
                                    holder.context.getString(R.string.storage_permission_reason), holder.permissions);
                        } else {
                            holder.context.startActivity(new Intent(holder.context, DownloadVideoAndAudioActivity.class));
                        }
                    }
                } else {
                    NavigationHelper.openLogin(holder.context);
                }
                return;
            case "最近学习":
                if (SessionFacade.isSignedIn()) {
                    holder.context.startActivity(new Intent(holder.context, CourseRecordActivity.class));
                } else {
                    NavigationHelper.openLogin(holder.context);
                }
                return;
            default:
        }
    }
}
