/*
 * Loads the province, city and area hierarchy: NetProvider is built with mode 0, and a successful
 * response (code "1") is first written to a text file cache and then turned into a list of
 * Province by parseAreaList, which hands it to the callback. parseAreaList is static and works on
 * a raw JSON string, building the tree bottom-up: areas are grouped by cityID, each city takes its
 * group out of that map, cities are grouped by provinceID, and each province then takes its group.
 * setCallback must be called before a response arrives, because onError and onSuccess use the
 * callback without a null check.
 */
package com.obdera.accmobile.network.request;

import android.text.TextUtils;

import com.obdera.accmobile.personal.bean.Area;
import com.obdera.accmobile.personal.bean.City;
import com.obdera.accmobile.personal.bean.Province;
import com.obdera.accmobile.personal.util.ResultCallback2;
import com.obdera.accmobile.personal.util.TextFileCache;
import com.obdera.framework.provider.NetProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：地址列表
 */
public class AreaListRequest extends NetProvider {

    /**
     * Receives the parsed list or an error text; it stays null until setCallback is called.
     */
    private ResultCallback2<List<Province>> callback;
    /**
     * File name of the cached response: "area_info" followed by TextFileCache's extension. It is
     * passed to writeText together with a path built from cacheName.
     */
    public static String cacheKey = "area_info" + TextFileCache.fileExtension;
    public static String cacheName = "area_info";



    public AreaListRequest(String url, Map<String, String> params) {
        super(0, url, params);
    }

    /**
     * 解析地址列表
     */
    public static List<Province> parseAreaList(String json) {
        // Empty input or a code other than "1" yields this empty list, so the method never returns
        // null.
        List<Province> provinceList = new ArrayList<Province>();
        if (TextUtils.isEmpty(json)) {
            return provinceList;
        }

        // These TreeMaps, keyed by cityID and by provinceID, hold groups that no parent has
        // claimed yet. A group whose key matches no parent stays here and is dropped when the
        // method returns.
        Map<Integer, List<Area>> map = new TreeMap<Integer, List<Area>>();
        Map<Integer, List<City>> cityMap = new TreeMap<Integer, List<City>>();
        try {
            JSONObject object = new JSONObject(json);
            String resultCode = object.optString("code");
            if ("1".equals(resultCode)) {
                // 区域
                JSONArray areaArray = object.optJSONArray("areaList");
                if (areaArray != null) {
                    for (int i = 0, count = areaArray.length(); i < count; i++) {
                        // optJSONObject gives null for an element that is not an object. The
                        // optInt call that follows then throws, and the catch below ends the whole
                        // parse.
                        JSONObject areaObject = areaArray.optJSONObject(i);
                        Area area = new Area();
                        // optInt yields 0 when cityID is missing, so such areas are grouped under
                        // key 0.
                        int cityId = areaObject.optInt("cityID");
                        area.setCityID(cityId);
                        area.setAreaID(areaObject.optInt("areaID"));
                        area.setAreaName(areaObject.optString("areaName"));
                        List<Area> areaList;
                        if (!map.containsKey(cityId)) {
                            areaList = new ArrayList<Area>();
                        } else {
                            areaList = map.get(cityId);
                        }
                        areaList.add(area);
                        map.put(cityId, areaList);
                    }
                }
                // 城市
                JSONArray cityArray = object.optJSONArray("cityList");
                if (cityArray != null) {
                    for (int i = 0, count = cityArray.length(); i < count; i++) {
                        JSONObject cityObject = cityArray.optJSONObject(i);
                        City city = new City();
                        int provinceId = cityObject.optInt("provinceID");
                        int cityId = cityObject.optInt("cityID");
                        city.setProvinceID(provinceId);
                        city.setCityID(cityId);
                        city.setCityName(cityObject.optString("cityName"));
                        List<Area> areaList = new ArrayList<Area>();
                        // 把当前市包含的所有区域分离出来
                        Iterator<Map.Entry<Integer, List<Area>>> iterator = map
                                .entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<Integer, List<Area>> next = iterator.next();
                            // The Integer key is unboxed, so this is a numeric comparison. Map
                            // keys are unique, so at most one group matches.
                            if (next.getKey() == cityId) {
                                areaList.addAll(next.getValue());
                                // 分离之后从map集合中删除
                                iterator.remove();
                                break;
                            }
                        }
                        // 城市和区域关联
                        if (!areaList.isEmpty()) {
                            city.setArea(areaList);
                        }
                        List<City> cityList;
                        if (!cityMap.containsKey(provinceId)) {
                            cityList = new ArrayList<City>();
                        } else {
                            cityList = cityMap.get(provinceId);
                        }
                        cityList.add(city);
                        cityMap.put(provinceId, cityList);
                    }
                }
                // 省份
                JSONArray provinceArray = object.optJSONArray("provinceList");
                if (provinceArray != null) {
                    for (int i = 0, count = provinceArray.length(); i < count; i++) {
                        JSONObject provinceObject = provinceArray.optJSONObject(i);
                        Province province = new Province();
                        province.setProvinceName(provinceObject
                                .optString("provinceName"));
                        int provinceId = provinceObject.optInt("provinceID");
                        province.setProvinceID(provinceId);
                        List<City> cityList = new ArrayList<City>();
                        // 把省份包含的所有城市分离出来
                        Iterator<Map.Entry<Integer, List<City>>> cityIterator = cityMap
                                .entrySet().iterator();
                        while (cityIterator.hasNext()) {
                            Map.Entry<Integer, List<City>> next = cityIterator
                                    .next();
                            if (next.getKey() == provinceId) {
                                cityList.addAll(next.getValue());
                                cityIterator.remove();
                                break;
                            }
                        }
                        // Provinces with no matching city are left out. The result holds only
                        // provinces that have at least one city, in the order of provinceList.
                        if (!cityList.isEmpty()) {
                            province.setCitys(cityList);
                            provinceList.add(province);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return provinceList;
    }

    public void setCallback(ResultCallback2<List<Province>> callback) {
        this.callback = callback;
    }
    @Override
    public void onError(String response) {
        // Passes the transport error text through unchanged.
        callback.onFailure( response);    }

    @Override
    public void onSuccess(String  response) {
        // An empty response reaches no callback.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(  response);
                String resultCode = json.optString("code");
                // The code is checked here on the raw text, and parseAreaList checks it again
                // while parsing.
                if ("1".equals(resultCode)) {
                    // 缓存成功的数据
                    TextFileCache.writeText(cacheKey, TextFileCache.getCacheDir() + TextFileCache.getAppPath(cacheName),   response);
                    List<Province> provinceList = parseAreaList(  response);
                    callback.onSuccess(provinceList);
                } else {
                       String error = json.optString("msg");
                    callback.onFailure(error);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailure(response);
            }
        }
    }
}
