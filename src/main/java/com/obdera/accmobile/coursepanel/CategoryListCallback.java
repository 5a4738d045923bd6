/*
 * Handles the category-list response for CategoryTabFragment. Whatever the outcome, it first posts
 * a refresh_end event on the default EventBus and hides the loading view. Only a successful
 * response whose first element has code 1 and a non-empty category list stores the categories,
 * hides the error view, builds the tab indicator and returns. Every other path ends by calling the
 * fragment's requestData, including the offline path.
 */
package com.obdera.accmobile.coursepanel;

import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.accmobile.coursefree.entity.gsonBean.CategoryListBean;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.NetworkUtil;

import org.simple.eventbus.EventBus;

class CategoryListCallback implements DataCallback {
  final CategoryTabFragment fragment;

  CategoryListCallback (CategoryTabFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void buildDataCallBack(BuildResponse response) {
      EventBus bus = EventBus.getDefault();
      RefreshEvent event = new RefreshEvent();
      event.setTag("refresh_end");
      // Posted before any check, so subscribers see the refresh end even when the request failed
      // or the device is offline.
      bus.post(event, "refresh_end");
      fragment.loadingView.hideView();
      if(NetworkUtil.isNetworkAvailable(BaseApplication.h)){//网络正常
          if(!response.getSuccess()){//请求数据失败
              fragment.errorView.setErrText("请求数据失败");
          } else {
              if(response.getData().size() > 0){
                  CategoryListBean categoryList = (CategoryListBean) response.getData().get(0);
                  if (categoryList != null && categoryList.getCode() == 1) {//成功获取数据
                      // categories is written before it is checked, so a null or empty list still
                      // replaces what the fragment held; TabSelectListener reads this same field.
                      fragment.categories = categoryList.getCategoryList();
                      if(fragment.categories != null && fragment.categories.size() > 0){//成功获取数据
                          fragment.errorView.setShowing(false);//关闭状态控件
                          fragment.setupIndicator();
                          return;
                      }
                  } else {//请求功能失败
                      // Also reached when the bean is null, which then shows a
                      // generic error text here.
                      fragment.errorView.setErrText(categoryList != null ? ""+categoryList.getMsg() : "请求数据失败");
                      fragment.requestData();
                      return;
                  }
              }else{
                  fragment.errorView.setErrText("暂无辅导");
                  // Only this branch shows the error view explicitly; the other failure paths just
                  // set its text before requestData.
                  fragment.errorView.showView();
              }
          }
      }
        fragment.requestData();
  }

}
