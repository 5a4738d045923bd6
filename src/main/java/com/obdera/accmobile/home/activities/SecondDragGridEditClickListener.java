/*
 * Toggles the category grid between browsing and edit mode from one button whose label flips
 * between 编辑 and 完成. Leaving edit mode saves the type order through ColumnStore and posts an empty
 * Bundle on EventBus under the updateTypeInnerOrder tag. Entering edit mode tracks an analytics
 * event. In both cases the adapter is then synced to the flag and redrawn.
 */
package com.obdera.accmobile.home.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.cache.db.ColumnStore;

import java.util.Map;

import org.simple.eventbus.EventBus;

class SecondDragGridEditClickListener implements View.OnClickListener {
    final SecondDragGridCategoryActivity activity;

    SecondDragGridEditClickListener(SecondDragGridCategoryActivity secondDragGridCategoryActivity) {
        this.activity = secondDragGridCategoryActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ClickTracker.onClick(view);
        // The view is cast to TextView in both branches, so this listener must be attached to a
        // text button.
        if (this.activity.isEditing) {
            this.activity.isEditing = false;
            ((TextView) view).setText("编辑");
            ColumnStore.saveTypeOrder();
            EventBus.getDefault().post(new Bundle(), "updateTypeInnerOrder");
        } else {
            Map<String, String> buildEventParams = EventTracker.buildEventParams("全部考试", "", "", "", "", "");
            buildEventParams.put("按钮名称", "编辑");
            EventTracker.trackEvent("APP-点击-功能导航按钮", buildEventParams);
            this.activity.isEditing = true;
            ((TextView) view).setText("完成");
        }
        // This runs after the flag flips, so the adapter gets the new mode.
        this.activity.adapter.setCheckable(this.activity.isEditing);
        this.activity.adapter.notifyDataSetChanged();
    }
}
