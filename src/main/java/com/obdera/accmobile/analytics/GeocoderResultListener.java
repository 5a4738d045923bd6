/*
 * Receives the reverse-geocoding results that LocationHelper requests for each location fix. On a
 * successful result with address details, it saves the city through the session facade and builds
 * a detail address from province, city, street and street number. It reports a location event only
 * for the first such result since startLocation, and only if province and city are non-empty.
 * After any successful result it stops the helper's location client.
 */
package com.obdera.accmobile.analytics;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

// 设置反geo搜索回调
class GeocoderResultListener implements OnGetGeoCoderResultListener {
    final LocationHelper locationHelper;

    GeocoderResultListener(LocationHelper mLocationHelper) {
        this.locationHelper = mLocationHelper;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {

        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            ReverseGeoCodeResult.AddressComponent addresscomponent = result.getAddressDetail();
            StringBuffer addressBuffer = new StringBuffer();
            if (addresscomponent != null) {
                String proStr = addresscomponent.province;
                String cityStr = addresscomponent.city;
                String districtStr = addresscomponent.district;
                // 保存城市
                SessionFacade.saveAccount(cityStr);
                addressBuffer.append(proStr);
                // 两个字段都有可能会有相同的情况
                if (proStr != null && !proStr.equals(cityStr)) {
                    addressBuffer.append(cityStr);
                }
                addressBuffer.append(addresscomponent.street);
                addressBuffer.append(addresscomponent.streetNumber);
                String detailStr = addressBuffer.toString();
                // The counter lives on the helper and is reset by startLocation, so the check
                // below passes only while the count is 1. For example, the first result with
                // details reports; the second and later ones do not, even if the first lacked a
                // province or city.
                locationHelper.geocodeCount++;
                if (!StringUtil.isEmpty(proStr) && !StringUtil.isEmpty(cityStr
                ) && locationHelper.geocodeCount < 2) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("省:", proStr);
                    map.put("市:", cityStr);
                    map.put("区:", districtStr);
                    map.put("详细地址:", detailStr);
                    EventReporter.trackEventMap("位置", map);

                    Logger.info("LocationUtils", "==proStr=>" + proStr + "==cityStr=>" + cityStr + "==districtStr=>" + districtStr + "==detailStr=>" + detailStr);
                }
            }
            // 关闭定位
            if (locationHelper.locationClient != null) {
                locationHelper.locationClient.stop();
            }
        }
    }
}
