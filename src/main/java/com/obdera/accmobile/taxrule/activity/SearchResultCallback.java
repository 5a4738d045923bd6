/*
 * Handles one search response for SearchResultAct. The loadType passed in decides whether the
 * results replace the list or are appended to it. Each response resets the loading and footer
 * state first. After a successful non-empty page it posts a search-success event and starts the
 * history thread.
 */
package com.obdera.accmobile.taxrule.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.taxrule.entity.gsonbean.LawEntity;
import com.obdera.accmobile.taxrule.entity.gsonbean.SearchResultEntity;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

class SearchResultCallback implements DataCallback {
  final SearchResultAct activity;
  final int loadType;

  SearchResultCallback(SearchResultAct activity, int loadType) {
    this.activity = activity;
    this.loadType = loadType;
  }

  @Override public void buildDataCallBack(BuildResponse response) {
    // Runs for every response, so the loading spinner and the refresh footer are cleared even when
    // the request fails.
    activity.loadingView.hideView();
    activity.recyclerView.refreshComplete(10);
    activity.recyclerView.setNoMore(false);
    if (!response.getSuccess()) {
      activity.showErrorView(-1);
    } else {
      // An empty data list shows error code 1, which has no retry button. A returned entity with a
      // code other than 1 shows -1, which does.
      if (response.getData().size() <= 0) {
        ToastUtils.show(activity.context, "暂无法规数据", Toast.LENGTH_SHORT);
        activity.showErrorView(1);
        return;
      }
      SearchResultEntity entity = (SearchResultEntity) response.getData().get(0);
      if (entity == null || entity.getCode() != 1) {
        activity.showErrorView(-1);
        return;
      }
      List<LawEntity> entityList = entity.getList();
      // Only a first load clears the list and shows the error view. Next-page and area-change
      // loads just mark the footer as having no more data.
      if (entityList == null || entityList.size() <= 0) {
        if (loadType == SearchResultAct.HANDLER_REQUEST_RESULT) {
          activity.resultAdapter.clearItems();
          activity.showErrorView(1);
        } else {
          activity.recyclerView.setNoMore(true);
        }
        return;
      }
      activity.errLayout.setErrLayoutVisible(false);
      activity.recyclerView.setVisibility(View.VISIBLE);
      // Pages hold 10 items, since loadPage advances start by 10, so a shorter page is taken as
      // the last one.
      if (entityList.size() < 10) {
        activity.recyclerView.setNoMore(true);
      }
      if (loadType == SearchResultAct.HANDLER_REQUEST_NEXT_PAGE_RESULT) {
        activity.lawList.addAll(entityList);
        activity.resultAdapter.addItems(entityList);
      } else {
        activity.lawList.clear();
        activity.lawList.addAll(entityList);
        activity.resultAdapter.replaceItems(entityList);
      }
      Bundle params = new Bundle();
      params.putString("key_word", activity.keyword);
      // Sends the total count loaded so far, not just this page's count. TaxClumeActivity
      // subscribes to this tag.
      params.putString("result_num", Integer.toString(activity.lawList.size()));
      EventBus.getDefault().post(params, "tax_law_search_success");
      activity.startHistoryThread();
    }
  }
}
