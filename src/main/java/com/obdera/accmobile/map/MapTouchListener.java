/*
 * Touch handler for LocationActivity's map: any touch sets autoLocate again, so the end of the
 * next map move reverse-geocodes. Lifting the finger also geocodes the current screen centre and
 * restores the normal locate icon.
 */
package com.obdera.accmobile.map;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;
import com.obdera.accmobile.R;

class MapTouchListener implements BaiduMap.OnMapTouchListener {
    final LocationActivity activity;

    MapTouchListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouch(MotionEvent event) {
        // 用户触摸地图后，移动结束时重新解析中心点地址
        this.activity.autoLocate = true;
        // 手指抬起
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.activity.geocodeCenter();
            this.activity.locateIcon.setImageResource(R.drawable.ico_locate_btn);
        }
    }
}
