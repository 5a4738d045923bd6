/*
 * Checkbox listener for one row of the storage-path list: every change, whether on or off, is
 * logged and then the row's path string from the owning adapter is passed to its activity's
 * selectPath.
 */
package com.obdera.accmobile.adapter4;

import android.widget.CompoundButton;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 存储路径Checkbox状态改变监听
 */
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final PathAdapter owner;
    final int position;

    CheckedChangeListener(PathAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EventTracker.logCheckedChange(this, buttonView, isChecked);
        owner.activity.selectPath(owner.items.get(position));
    }
}
