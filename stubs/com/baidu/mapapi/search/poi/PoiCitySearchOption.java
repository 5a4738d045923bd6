package com.baidu.mapapi.search.poi;

/**
 * Stand-in for Baidu map's PoiCitySearchOption: a keyword search within a city.
 */
public class PoiCitySearchOption {

    public PoiCitySearchOption city(String city) {
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        return this;
    }
}
