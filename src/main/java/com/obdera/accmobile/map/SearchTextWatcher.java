/*
 * Starts a POI search in a fixed city each time the search box text changes. It uses
 * SearchPositionActivity's text field, progress bar, empty view and PoiSearch, and the results
 * arrive in PoiSearchListener.
 */
package com.obdera.accmobile.map;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.obdera.framework.util.ToastUtils;

class SearchTextWatcher implements TextWatcher {
    final SearchPositionActivity activity;

    SearchTextWatcher(SearchPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text asks for the first result page (pageNum 0); an empty box only shows a
        // toast and the empty view, and leaves the previous rows in poiList.
        if (!TextUtils.isEmpty(this.activity.searchInput.getText().toString())) {
            this.activity.progressBar.setVisibility(View.VISIBLE);
            this.activity.poiSearch.searchInCity(new PoiCitySearchOption()
                    .city("北京")
                    .keyword(this.activity.searchInput.getText().toString())
                    .pageNum(0));
        } else {
            ToastUtils.showToast(activity.context, "请输入地点", Toast.LENGTH_LONG);
            this.activity.emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
