/*
 * Shows a paged two-column grid of famous teachers for one feeds tab. requestData sends a request
 * for the page in currentPage, and FamousTeacherSubscriber reads the response. The subscriber then
 * calls setListData for a first load, showData after a pull refresh, or appendData for later
 * pages. The flags refreshPending and loadingMore are shared with the listeners and the subscriber
 * and steer those choices. A pull refresh arrives as a HomeRefreshEvent on "feeds_refresh_tag" and
 * is handled only by the visible fragment whose tabId matches.
 */
package com.obdera.accmobile.home.feeds;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.home.entity.FeedsTabFamousTeacherInfo;
import com.obdera.accmobile.home.entity.HomeRefreshEvent;
import com.obdera.accmobile.home.utils.EmptyStateHelper;
import com.obdera.accmobile.adapter3.FamousTeacherAdapter;
import com.obdera.accmobile.home.api.PayOrderLoader;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FamousTeacherFragment extends BaseFragment {
   LRecyclerView recyclerView;
   private FamousTeacherAdapter adapter;
   /**
    * Page size sent with the last request: 20 for page 1, 10 otherwise.
    */
   private int requestSize;
   private LRecyclerViewAdapter recyclerAdapter;
   private int tabId;
   private FrameLayout container;
   EmptyStateHelper loadingUtil;
   String tabName;
   /**
    * Next page number to request. It starts at 1 and is reset to 1 by a pull refresh.
    */
   int currentPage = 1;
   String tag = "HomeNewFamousTeacherFragment";
   /**
    * Updated by setUserVisibleHint and read by the refresh-event filter, so hidden tabs ignore
    * refreshes.
    */
   private boolean userVisible = false;
   /**
    * Set by a pull refresh so the subscriber swaps the list contents through showData instead of
    * building a new adapter.
    */
   boolean refreshPending = false;
   /**
    * Set by load-more so onSubscribe skips the loading view. The only place in this code that
    * clears it again is the pull-refresh handler.
    */
   boolean loadingMore = false;

   public static FamousTeacherFragment newInstance(Bundle bundle) {
      FamousTeacherFragment fragment = new FamousTeacherFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   /**
    * Appends one later page to the existing adapter and advances currentPage by one. A page
    * shorter than 10 items ends paging. For example, 7 items on page 3 set noMore to true and
    * leave currentPage at 4.
    */
   final void appendData(List<FeedsTabFamousTeacherInfo.FeedsTabFamousTeacherInfoItem> items) {
      this.adapter.addItems(items);
      this.recyclerAdapter.notifyDataSetChanged();
      this.recyclerView.a(items.size());
      ++this.currentPage;
      if(items.size() < 10) {
         this.recyclerView.setNoMore(true);
      } else {
         this.recyclerView.setNoMore(false);
      }

      Logger.debug(this.tag, "onLoadMore loadMoreRefresh  currentPage=" + this.currentPage);
   }

   /**
    * Refresh path: this creates the adapter on the first call and otherwise replaces its items.
    * currentPage goes from 1 to 3 because page 1 asked for 20 items, which is two pages of 10, so
    * the next load-more asks for page 3 with size 10.
    */
   final void showData(List<FeedsTabFamousTeacherInfo.FeedsTabFamousTeacherInfoItem> items) {
      if(this.adapter == null) {
         this.adapter = new FamousTeacherAdapter(1, "", items);
         this.recyclerAdapter = new LRecyclerViewAdapter(this.adapter);
         this.recyclerView.setAdapter(this.recyclerAdapter);
      } else {
         this.adapter.setItems(items);
         this.recyclerAdapter.notifyDataSetChanged();
         this.recyclerView.a(items.size());
      }

      this.currentPage += 2;
      this.recyclerView.setNoMore(false);
   }

   /**
    * The loading and error views are stacked in the frame container to fill it, over the grid. The
    * scroll listener is attached last, after the recycler view is found.
    */
   private void initViews() {
      this.recyclerView = (LRecyclerView)this.findView(R.id.famous_teacher_recycler_view);
      this.recyclerView.a(R.color.famous_teacher_footer, R.color.famous_teacher_footer, 17170443);
      this.container = (FrameLayout)this.findView(R.id.famous_teacher_container);
      this.recyclerView.setLayoutManager(new DLGridLayoutManager(this.getContext(), 2));
      this.loadingUtil = new EmptyStateHelper(this.getActivity());
      ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT);
      this.container.addView(this.loadingUtil.getLoadingView().get_view(), params);
      this.container.addView(this.loadingUtil.getErrorView().get_view(), params);
      this.recyclerView.setLScrollListener(new FamousScrollListener(this));
   }

   /**
    * First-load path: this builds a new adapter each time and, like showData, moves currentPage
    * from 1 to 3. Unlike showData, it does not reset the noMore state.
    */
   final void setListData(List<FeedsTabFamousTeacherInfo.FeedsTabFamousTeacherInfoItem> items) {
      FamousTeacherFragment fragment = this;
      this.adapter = new FamousTeacherAdapter(1, "", items);
      this.recyclerAdapter = new LRecyclerViewAdapter(this.adapter);
      this.recyclerView.setAdapter(this.recyclerAdapter);
      fragment.currentPage += 2;
   }

   private void readArguments() {
      Bundle arguments = this.getArguments();
      if(arguments != null) {
         this.tabId = arguments.getInt("tabId");
         this.tabName = arguments.getString("tabName");
      }

   }

   /**
    * Page 1 asks for 20 items and later pages ask for 10. That is why both first-load paths add 2
    * to currentPage. When offline, no request is sent and the error view shows the no-network
    * text.
    */
   final void requestData() {
      if(NetworkUtil.isNetworkAvailable(this.getActivity())) {
         // the first page fetches two pages' worth of items
         int size;
         if(this.currentPage == 1) {
            size = 20;
         } else {
            size = 10;
         }

         this.requestSize = size;
         String eduId = AppPreferences.getInstance().getTutorshipCourseEduId();
         // The reply is handled by a new FamousTeacherSubscriber for each request. The education
         // id comes from AppPreferences and can be whatever was stored last.
         PayOrderLoader.getInstance().requestFamousTeacherList(this.currentPage, this.requestSize, eduId, new FamousTeacherSubscriber(this));
      } else {
         this.loadingUtil.showError(this.getString(R.string.famous_teacher_no_network));
      }

   }

   /**
    * Must run after initViews, because both listeners are attached to views created there.
    */
   private void initListeners() {
      this.recyclerView.setOnLoadMoreListener(new FamousLoadMoreListener(this));
      this.loadingUtil.setRetryListener(new FamousRetryClickListener(this));
   }

   @Override
   protected int getLayoutId() {
      return R.layout.fragment_famous_teacher;
   }

   protected void refreshData() {
      this.requestData();
   }

   /**
    * There is no check of currentPage here. After a refresh has reset it, the request asks for
    * page 1 again.
    */
   @Override
   protected void lazyLoad() {
      // The first page is fetched when the column is first shown.
      this.refreshData();
   }

   /**
    * readArguments runs first so tabId and tabName are set before refresh events and requests use
    * them. The fragment registers with the bus here and unregisters in onDestroyView, which keeps
    * the two calls paired.
    */
   @Override
   protected void initView() {
      this.readArguments();
      EventBus.getDefault().register(this);
      this.initViews();
      this.initListeners();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      EventBus.getDefault().unregister(this);
   }

   @Subscriber(
      tag = "feeds_refresh_tag"
   )
   public void onEventMainThread(HomeRefreshEvent event) {
      // The event is handled only when the view exists, the tab is visible and the event's
      // first-tab id equals this tab's id. Other tabs that receive the same event do nothing.
      if(this.recyclerView != null && this.userVisible && event != null && this.tabId == event.getFirstTabID()) {
         Logger.debug(this.tag, "pull refresh event id = " + event.getFirstTabID());
         // The state is reset in this order so the request goes out for page 1 of 20 items, the
         // subscriber takes the showData path, and onSubscribe shows the loading view again.
         this.currentPage = 1;
         this.refreshPending = true;
         this.loadingMore = false;
         this.requestData();
         this.recyclerView.scrollToPosition(0);
      }

   }

   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      this.userVisible = isVisibleToUser;
   }
}
