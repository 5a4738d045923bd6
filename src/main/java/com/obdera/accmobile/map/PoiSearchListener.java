/*
 * Receives Baidu POI search results for SearchPositionActivity and copies them into the activity's
 * poiList, toggling its progress bar and empty view. SearchTextWatcher starts each search, and
 * this listener ends it by hiding the spinner, rebuilding the list in place and notifying the
 * activity's adapter. Detail and indoor results are ignored.
 */
package com.obdera.accmobile.map;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

class PoiSearchListener implements OnGetPoiSearchResultListener {
    final SearchPositionActivity activity;

    PoiSearchListener(SearchPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        try {
            this.activity.progressBar.setVisibility(View.GONE);
            if (this.activity.poiList != null) {
                // Cleared before the result is checked, so a failed or empty search never leaves
                // stale rows from the previous keyword.
                this.activity.poiList.clear();
            }
            // A null result or no match shows a toast and the empty view. Any other error code
            // keeps the list empty and leaves the empty view as it was. The adapter is notified
            // in every case.
            if (result == null
                    || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                ToastUtils.showToast(activity, "未找到结果", Toast.LENGTH_LONG);
                this.activity.emptyLayout.setVisibility(View.VISIBLE);
            } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                List<PoiInfo> poiInfos = result.getAllPoi();
                // Entries are appended into the same list object the adapter holds, rather than
                // replacing that list.
                for (PoiInfo info : poiInfos) {
                    this.activity.poiList.add(info);
                }
                this.activity.emptyLayout.setVisibility(View.GONE);
            }
            if (this.activity.adapter != null) {
                this.activity.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {
    }
}
