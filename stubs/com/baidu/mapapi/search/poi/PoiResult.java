package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu map's PoiResult: the places a search found.
 */
public class PoiResult extends SearchResult {

    PoiResult(ERRORNO error) {
        super(error);
    }

    public List<PoiInfo> getAllPoi() {
        return new ArrayList<PoiInfo>();
    }
}
