/*
 * Shows one home column of live broadcasts in a horizontal list with loading and error views. bind
 * uses the list cached on the column when it has items. Otherwise it requests the list online,
 * with results going to WebCastCallback, or offline reads the cache stored under the column's
 * disID. Each time a list is shown, a new LiveItemClickListener2 is bound to that same list, and
 * the more link uses WebCastMoreClickListener. bind must set column before requestLiveList or
 * loadCachedLives read its disID.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.accmobile.cache.key.CacheKeys;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.accmobile.home.utils.StatusViewManager;
import com.obdera.accmobile.home.widget.SpeedRecyclerView.SpeedScaleHelper;
import com.obdera.accmobile.adapter3.WebCastAdapter2;
import com.obdera.accmobile.response.CacheQuery;
import com.obdera.accmobile.home.request.task.SearchLoader;
import com.obdera.accmobile.request.LiveRequestType;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.dldjyh.R;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

public class LiveColumnHolder extends ColumnHolder {
	
	private TextView titleView;
	private TextView moreView;
	RecyclerView liveRecyclerView;
	WebCastAdapter2 liveAdapter;

	private FrameLayout stateContainer;
	com.obdera.accmobile.home.utils.StatusViewManager stateView;

	/**
	 * Text for the error view in loadCachedLives; bind sets it just before calling that method.
	 */
	private String emptyText;

	/**
	 * 直播
	 */
	List<WebCastBean> webCasts;
	ColunmBean column;
	Context context;
	/**
	 * Created once, on the first non-empty local cache load, and attached to the list.
	 */
	SpeedScaleHelper speedHelper;	

	String columnKey;

	/**
	 * Created with the holder and used by every requestLiveList call, so responses from repeated
	 * requests all reach this holder.
	 */
	private DataCallback<WebCastBean> liveListCallback=new WebCastCallback(this);

	
	public LiveColumnHolder(View itemView, String key) {
		super(itemView);
		context = itemView.getContext();
		columnKey=key;
		
		liveRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_live);
		liveRecyclerView.setNestedScrollingEnabled(false);
		titleView = (TextView) itemView.findViewById(R.id.item_title);
		moreView = (TextView) itemView.findViewById(R.id.item_more);
		
		DLLinearLayoutManager layoutManager = new DLLinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
		liveRecyclerView.setLayoutManager(layoutManager);
		liveAdapter = new WebCastAdapter2();
		liveRecyclerView.setAdapter(liveAdapter);
		moreView.setOnClickListener(new WebCastMoreClickListener(this));

		stateContainer = (FrameLayout) itemView.findViewById(R.id.fl_state_container);
		stateView = new StatusViewManager(context);

		int h = context.getResources().getDimensionPixelSize(R.dimen.error_loading_layout_height);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
		stateContainer.addView(stateView.getLoadingView().get_view(), params);
		stateContainer.addView(stateView.getErrorView().get_view(), params);

		// Offline, no loading view is shown, because bind reads the local cache instead.
		if (NetworkUtil.isNetworkAvailable(context)) {
			stateView.showLoadingView();
		}
	}

	final void setClickListener(List<WebCastBean> webcasts) {
		liveAdapter.setOnWebCastClickListener(new LiveItemClickListener2(this, webcasts));
	}
	
	final void loadCachedLives() {
		webCasts = new CacheQuery<WebCastBean>().getWebCasts(CacheKeys.liveListKey(column.getDisID()));
		if(webCasts == null || webCasts.size() == 0){
			// A missing or empty cache shows emptyText, and its retry view reruns the network
			// request through LiveRetryListener.
			stateView.showError(emptyText);
			stateView.getErrorView().getRetryView().setOnClickListener(new LiveRetryListener(this));
		}else{
			stateView.hideLoadingView();
			stateView.hideErrorView();

			if(speedHelper == null ){
				// The start position depends on the size: 4 or more items give position 1, and 3
				// or fewer give 0.
				if(webCasts.size() > 3){
					speedHelper = new SpeedScaleHelper();
					speedHelper.setPosition(1);
				}else{
					speedHelper = new SpeedScaleHelper();
					speedHelper.setPosition(0);
				}
				speedHelper.attachTo(liveRecyclerView);
			}

			liveAdapter.setWebCasts(webCasts);
			liveAdapter.notifyDataSetChanged();
			setClickListener(webCasts);
		}
	}

	
	final void requestLiveList() {
		RequestType type = LiveRequestType.GET_LIVECLASSLIST;
		// The parameters are added to the GET_LIVECLASSLIST object on each call: an empty course
		// id, the index range 0 to 5, type 1 and the column's disID.
		type.addParam("courseEduID", "");
		type.addParam("startIndex", "0");
		type.addParam("endIndex", "5");
		type.addParam("type", "1");
		type.addParam("disID", column.getDisID());
		new SearchLoader<>(type, liveListCallback).execute();
	}

	@Override
	public void bind(int position, ColunmBean data) {
		this.column = data;
		titleView.setText("" + data.getDisItemName());
		// The cache data is cast unchecked; a non-empty list skips both the network and the local
		// cache.
		webCasts = (List<WebCastBean>) data.getCacheData();
		if (webCasts != null && webCasts.size() > 0) {
			stateView.hideLoadingView();

			liveAdapter.setWebCasts(webCasts);
			liveAdapter.notifyDataSetChanged();
			setClickListener(webCasts);
		} else {
			if (NetworkUtil.isNetworkAvailable(context)) {
				requestLiveList();
			}else{
				emptyText = context.getResources().getString(R.string.no_find_error);
				loadCachedLives();
			}
		}
	}
	
}
