/*
 * Turns a location fix into an area name and passes it to AreaSelector.selectArea, stopping
 * further location updates once a result arrives.
 */
package com.obdera.accmobile.app.ui;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.obdera.accmobile.taxrule.utils.AreaSelector;
import com.obdera.framework.log.Logger;

/**
 * 百度定位结果回调，根据省份选择地区。
 */
class SplashLocationListener implements BDLocationListener {
    final SplashActivity activity;

    SplashLocationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // The fix is stored on the activity even when it is null.
        activity.location = bdLocation;
        // 默认显示全国
        String area = "全国";
        if (activity.location != null) {
            String province = activity.location.getProvince();
            // An empty province stops updates and selects the nationwide default right away.
            if (province == null || province.equals("")) {
                Logger.warn("SplashActivity", "定位失败");
                activity.stopLocationUpdates();
                AreaSelector.selectArea(activity.context, area);
                return;
            }
            if (!TextUtils.isEmpty(province)) {
                // A trailing 省 or 市 is cut off, so 广东省 becomes 广东 and 北京市 becomes 北京. The three
                // regions are matched by substring. A province matching none of these keeps the
                // nationwide default.
                if (province.endsWith("省") || province.endsWith("市")) {
                    area = province.substring(0,
                            province.length() - 1);
                } else if (province.contains("内蒙古")) {
                    area = "内蒙古";
                } else if (province.contains("新疆")) {
                    area = "新疆";
                } else if (province.contains("西藏")) {
                    area = "西藏";
                }
                // 停止定位
                activity.stopLocationUpdates();
            }
        } else {
            // A null fix still reaches selectArea below with the nationwide default, after updates
            // are stopped.
            Logger.warn("SplashActivity", "获取位置信息失败");
            activity.stopLocationUpdates();
        }
        AreaSelector.selectArea(activity.context, area);
    }
}
