/*
 * Receives the famous-teacher list response for FamousTeacherFragment and drives its loading and
 * error views. The fragment's loadingUtil shows loading on subscribe and hides it on completion.
 * onNext parses the JSON and picks one of three fragment methods based on currentPage and
 * refreshPending. An empty result either ends paging or shows an empty-tab message.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.FeedsTabFamousTeacherInfo;
import com.obdera.accmobile.home.utils.EmptyStateHelper;
import com.obdera.framework.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.support.JsonHelper;

class FamousTeacherSubscriber implements Observer<String> {
   final FamousTeacherFragment fragment;

   FamousTeacherSubscriber(FamousTeacherFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onComplete() {
      this.fragment.loadingUtil.hideLoading();
      Logger.debug(this.fragment.tag, "recommendLoadingAndErrorUtil.hideLoadingView()");
   }

   @Override
   public void onError(Throwable throwable) {
      Logger.debug(this.fragment.tag, "getFeedsTabLivePostRawRequest error = " + throwable.getMessage());
      // A failed request replaces the loading view with the error view, which shows the
      // throwable's message.
      this.fragment.loadingUtil.showError(throwable.getMessage());
   }

   @Override
   public void onNext(String result) {
      Logger.debug(this.fragment.tag, "getFeedsTabFamousTeacherPostRawRequest result = " + result);

      try {
         FeedsTabFamousTeacherInfo info = JsonHelper.getInstance().fromJson(FeedsTabFamousTeacherInfo.class, result);
         // A result counts as non-empty only when parsing succeeded and the result list has at
         // least one item.
         if(info != null && info.getResult() != null && info.getResult().size() != 0) {
            // Any page other than 1 is appended. Page 1 after a pull refresh goes to showData, and
            // page 1 otherwise goes to setListData.
            if(this.fragment.currentPage != 1) {
               this.fragment.appendData(info.getResult());
            } else if(this.fragment.refreshPending) {
               FamousTeacherFragment host = this.fragment;
               // The flag is cleared before showData so that a later page-1 load without a refresh
               // takes the setListData path.
               host.refreshPending = false;
               host.showData(info.getResult());
            } else {
               this.fragment.setListData(info.getResult());
            }
         } else if(this.fragment.currentPage > 1) {
            this.fragment.recyclerView.setNoMore(true);
         } else {
            EmptyStateHelper loadingUtil = this.fragment.loadingUtil;
            String format = this.fragment.getString(R.string.tab_empty_format);
            Object[] args = new Object[]{this.fragment.tabName};
            loadingUtil.showError(String.format(format, args));
         }

      } catch (Exception e) {
         e.printStackTrace();
         this.fragment.loadingUtil.showError(e.getMessage());
      }
   }

   @Override
   public void onSubscribe(Disposable disposable) {
      // Paging requests keep the list visible. Only first loads, refreshes and retries show the
      // full loading view.
      if(!this.fragment.loadingMore) {
         this.fragment.loadingUtil.showLoading();
         Logger.debug(this.fragment.tag, "recommendLoadingAndErrorUtil.showLoadingView()");
      }

   }
}
