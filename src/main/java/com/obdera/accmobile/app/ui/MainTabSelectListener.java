/*
 * Handles bottom tab selection in two stages. First it runs the per-tab side effects and tracking
 * on every selection. Then it stores the tab's icon view, and only when the same tab is selected
 * again while not ready does it refresh that icon and post a RefreshEvent on "main_refresh".
 */
package com.obdera.accmobile.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.analytics.AppEventTracker;
import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.live.playback.PlaybackHelper;
import com.obdera.accmobile.playertask.BooleanTask;
import com.obdera.baseui.indicator.view.indicator.FixedIndicatorView;
import com.obdera.framework.log.Logger;

import org.simple.eventbus.EventBus;

/**
 * 选项卡选择监听器.
 */
class MainTabSelectListener implements FixedIndicatorView.OnItemSelectedListener {
    final MainActivity activity;

    MainTabSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View selectItemView, int select) {
        switch (select) {
            case 0:
                // 检查首页引导
                activity.checkHomeGuide();
                EventTracker.trackPage("", "");
                EventTracker.trackEvent("", "");
                break;
            case 1:
                EventTracker.trackPage("", "");
                EventTracker.trackEvent("", "");
                break;
            case 2:// 我的学习
                // Viewing records are saved only for signed-in users. A failure is logged and the
                // tab switch goes on.
                if (SessionFacade.isSignedIn()) {
                    try {
                        // 保存看课流水
                        new BooleanTask().execute(false);
                        PlaybackHelper.syncDataWithFlag(false);

                    } catch (Exception e) {
                        Logger.error(activity.TAG, "保存看课流水失败");
                    }
                }
                AppEventTracker.trackAppEvent("进入-我的学习");
                EventBus.getDefault().post(0, "tab_course");
                EventTracker.trackEvent("", "");
                break;
            case 3:// 直播
                EventTracker.trackEvent("", "");
                break;
            case 4:// 我的
                EventTracker.trackEvent("", "");
                break;
            default:
                break;
        }
        // The item layout must be item, then an inner LinearLayout, then a RelativeLayout whose
        // first child is the icon. Any other layout throws a ClassCastException here.
        RelativeLayout re = (RelativeLayout) selectItemView;
        LinearLayout fff = (LinearLayout) re.getChildAt(0);
        RelativeLayout img = (RelativeLayout) fff.getChildAt(0);
        activity.bottomIconView = ((ImageView) img.getChildAt(0));
        RefreshEvent event = new RefreshEvent();
        // 设置选中状态下的icon;
        if (activity.ready) {
            activity.stopAnim(activity.currentIndex);
            return;
        }
        // A change of tab only records the index. With currentIndex 1, a tap on 2 sets it to 2 and
        // returns, and a second tap on 2 reaches the refresh below.
        if (activity.currentIndex != select) {
            activity.currentIndex = select;
            return;
        }
        switch (select) {
            case 0:
                // 设置选中的item的Drawable
                activity.handleBottomIconRefresh(event, 0, "tab_home");
                break;
            case 1:
                activity.handleBottomIconRefresh(event, 1, "tab_select");
                break;
            case 2:// 我的学习
                // 刷新历史记录
                EventBus.getDefault().post(0, "main_refresh_his");
                activity.handleBottomIconRefresh(event, 2, "tab_course");
                break;
            case 3:// 直播
                activity.handleBottomIconRefresh(event, 3, "tab_live");
                break;
            case 4:// 我的
                // Signed-out users get no icon refresh on this tab, yet the tag and event below
                // are still posted.
                if (SessionFacade.isSignedIn()) {
                    activity.handleBottomIconRefresh(event, 4, "tab_my");
                }
                break;
            default:
                break;
        }
        activity.bottomIconView.setTag(select);
        EventBus.getDefault().post(event,
                "main_refresh");
    }
}
