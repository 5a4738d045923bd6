/*
 * Receives the subject-list response for CategoryDetailFragment and decides what its views show.
 * It always ends the loading view and the pull-to-refresh first, then chooses between the list and
 * the error view. Network loss is checked before the response, so an offline result always gets
 * the retry view and never a server message. An empty result calls setupLoading(false), which
 * hides the retry button, while request or server failures call setupLoading(true).
 */
package com.obdera.accmobile.coursepanel;

import com.obdera.accmobile.coursefree.entity.gsonBean.MajorEduListBean;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.NetworkUtil;

class CategoryDetailCallback implements DataCallback {
  final CategoryDetailFragment fragment;

  CategoryDetailCallback(CategoryDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void buildDataCallBack(BuildResponse response) {
      fragment.hideLoadingView();
      // Runs on every response, so the list leaves its refreshing state even on failure; the value
      // passed is fixed at 10, whatever the size of the response.
      fragment.recyclerView.refreshComplete(10);
      if(!NetworkUtil.isNetworkAvailable(BaseApplication.h)){
          fragment.loadingView.hideView();
          fragment.setupLoading(true);
      } else {
          if(!response.getSuccess()){//请求数据失败
              fragment.errorView.setErrText("请求数据失败");
              fragment.setupLoading(true);
          } else {
              if(response.getData().size() > 0){
                  // Only the first element of the response data is read, and it is cast to
                  // MajorEduListBean, so an element of any other type throws ClassCastException
                  // here.
                  MajorEduListBean majorEduListBean = (MajorEduListBean) response.getData().get(0);
                  if (majorEduListBean != null && majorEduListBean.getCode() == 1) {//成功获取数据
                      // The fetched list replaces the fragment's detailList reference before it is
                      // checked, so a null or empty result still overwrites the previous list.
                      fragment.detailList = majorEduListBean.getMajorEduList();
                      if (fragment.detailList != null && fragment.detailList.size() > 0){//成功获取数据
                          fragment.errorView.setShowing(false);//关闭状态控件
                          fragment.showDetails(fragment.detailList);
                      } else {//请求成功数据为空
                          fragment.errorView.setErrText("暂无辅导");
                          fragment.setupLoading(false);
                      }
                  } else {//请求功能失败
                      // Also reached when the bean is null.
                      fragment.errorView.setErrText(majorEduListBean != null ? "" + majorEduListBean.getMsg() : "请求数据失败");
                      fragment.setupLoading(true);
                  }
              } else {
                  // An empty data list is handled like an empty subject list: the same message is
                  // shown, with no retry button.
                  fragment.errorView.setErrText("暂无辅导");
                  fragment.setupLoading(false);
              }
          }
      }
  }
}
