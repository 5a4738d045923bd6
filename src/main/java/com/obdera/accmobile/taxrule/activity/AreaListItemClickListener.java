/*
 * Handles a tap on an area row in one of two modes, chosen by the activity's request code. In
 * location mode (-1), picking a different area stores it as the user's city in AppPreferences,
 * posts an "update_location" event and asks the activity to update its location. In the other
 * mode, the area's id, name and enname go back to the caller as the result. Both modes then finish
 * the screen; the one exception is result mode with no loaded areas, which returns and leaves the
 * screen open.
 */
package com.obdera.accmobile.taxrule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.framework.util.ToastUtils;

import org.simple.eventbus.EventBus;

class AreaListItemClickListener implements AdapterView.OnItemClickListener {
    final AreaListActivity activity;

    AreaListItemClickListener(AreaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        // -1: choosing the user's own location, otherwise the area is returned to the caller
        if(this.activity.requestCode == -1) {
            // A tap beyond the loaded rows closes the screen and shows a still-loading notice; for
            // example, position 5 with only 3 areas.
            if(this.activity.areas.size() <= position) {
                this.activity.finish();
                ToastUtils.show(this.activity.context, "地区数据加载中，请稍后重试", Toast.LENGTH_SHORT);
                return;
            }

            // Tapping the area already stored as the location skips the update and only closes the
            // screen. The stored id must parse as an integer.
            if(this.activity.areas.get(position).getAreaid() != Integer.valueOf(AppPreferences.getInstance().getLocationCityNameId()).intValue()) {
                this.activity.showLoading();
                this.activity.selectedArea = this.activity.areas.get(position);
                AppPreferences.getInstance().setLocationCityNameId(String.valueOf(this.activity.selectedArea.getAreaid()));
                AppPreferences.getInstance().setLocationCityName(String.valueOf(this.activity.selectedArea.getName()));
                EventBus.getDefault().post(new Bundle(), "update_location");
                this.activity.updateLocation();
            }
        } else if(this.activity.areas != null && this.activity.areas.size() > 0) {
            Intent mIntent = new Intent();
            mIntent.putExtra("areaId", this.activity.areas.get(position).getAreaid());
            mIntent.putExtra("areaName", this.activity.areas.get(position).getName());
            mIntent.putExtra("areaEnname", this.activity.areas.get(position).getEnname());
            // Result code 0 carries the three extras back to the caller.
            this.activity.setResult(0, mIntent);
        } else {
            return;
        }

        this.activity.finish();
    }
}
