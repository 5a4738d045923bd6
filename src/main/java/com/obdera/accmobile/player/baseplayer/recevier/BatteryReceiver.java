/*
 * Receives battery broadcasts and sets the background of the ImageView given to the constructor to
 * one of ten charge-level icons. onReceive turns the level and scale extras into a percentage. For
 * the four status values in the switch, it picks the icon whose band holds that percentage. Any
 * other status leaves the icon as it was.
 */
package com.obdera.accmobile.player.baseplayer.recevier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.obdera.accmobile.R;

/**
 * 电量显示广播
 *
 */
public class BatteryReceiver extends BroadcastReceiver {
    /**
     * This is the only view onReceive updates, and it is used without a null check.
     */
    private ImageView batteryIcon;

    public BatteryReceiver(ImageView imageView) {
        batteryIcon = imageView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 marks a missing extra. With the check below, level stays -1 when either value is
        // absent or scale is zero, so no division by zero takes place.
        int rawLevel = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", -1);
        int status = intent.getIntExtra("status", -1);

        int level = -1;
        if (rawLevel >= 0 && scale > 0) {
            // Integer division truncates. Raw 45 of scale 50 gives 90, and raw 199 of scale 200
            // gives 99, which falls in the 86–99 band and shows the 90 icon.
            level = (rawLevel * 100) / scale;
        }

        switch (status) {
            // 充电、放电、未充电、已充满状态下根据电量显示图标
            case 2:
            case 3:
            case 4:
            case 5:
                // The bands are not all ten wide: 61–75 shows the 70 icon, 76–85 the 80 icon and
                // 86–99 the 90 icon. A level of 0 or -1 matches no branch, so the previous
                // background stays.
                if (level > 0 && level <= 10) {
                    batteryIcon.setBackgroundResource(R.drawable.icon_electricity10);
                } else if (10 < level && level <= 20) {
                    batteryIcon.setBackgroundResource(R.drawable.icon_electricity20);
                } else if (20 < level && level <= 30) {
                    batteryIcon.setBackgroundResource(R.drawable.icon_electricity30);
                } else if (30 < level && level <= 40) {
                    batteryIcon.setBackgroundResource(R.drawable.icon_electricity40);
                } else if (40 < level && level <= 50) {
                    batteryIcon.setBackgroundResource(R.drawable.icon_electricity50);
                } else if (50 < level && level <= 60) {
                    batteryIcon.setBackgroundResource(R.drawable.icon_electricity60);
                } else if (60 < level && level <= 75) {
                    batteryIcon.setBackgroundResource(R.drawable.icon_electricity70);
                } else if (75 < level && level <= 85) {
                    batteryIcon.setBackgroundResource(R.drawable.icon_electricity80);
                } else if (85 < level && level <= 99) {
                    batteryIcon.setBackgroundResource(R.drawable.icon_electricity90);
                } else if (level == 100) {
                    batteryIcon.setBackgroundResource(R.drawable.icon_electricity100);
                }
                break;
            default:
                break;
        }
    }

}
