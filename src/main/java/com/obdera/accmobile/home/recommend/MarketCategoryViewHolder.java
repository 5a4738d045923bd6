/*
 * Shows one market category with its title, a four-column grid of functions, and loading and error
 * views. bind requests the common functions for position 0 and the followed functions for any
 * other position. The matching observer drives the state views and calls showItems with the parsed
 * list. A FunctionsRetryListener built from the same position repeats that choice. tag and
 * stateView are shared with the observers for logging and state changes.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.home.entity.MarketAllFunctionInfo;
import com.obdera.accmobile.home.entity.MarketBean;
import com.obdera.accmobile.home.utils.HomeStateViewManager;
import com.obdera.accmobile.adapter3.MarketItemAdapter;
import com.obdera.accmobile.home.api.PayOrderLoader;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.dldjyh.R;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

public class MarketCategoryViewHolder extends RecyclerView.ViewHolder{

    String tag = "MarketAllFunctionsHolder";

    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 各个功能模块
     */
    private RecyclerView gridView;

    private FrameLayout stateContainer;//整个加载容器的ui
    HomeStateViewManager stateView;//根据请求结果显示的不同状态的ui


    final Context context;

    public MarketCategoryViewHolder(View view) {
        super(view);
        context = view.getContext();

        titleView = (TextView) view.findViewById(R.id.tv_category_name);
        gridView = (RecyclerView) view.findViewById(R.id.rv_functions);
        stateContainer = (FrameLayout) view.findViewById(R.id.fl_functions_state);

        stateView = new HomeStateViewManager(context);
        // Both state views share the container at the category loading height.
        int h = context.getResources().getDimensionPixelSize(R.dimen.market_category_functions_loading_height);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        stateContainer.addView(stateView.getLoadingView().get_view(), params);
        stateContainer.addView(stateView.getErrorView().get_view(), params);
    }

    /**
     * 显示功能列表
     */
    final void showItems(List<MarketBean.MarketItemInfo> list) {
        // 设置服务
        MarketItemAdapter adapter = new MarketItemAdapter(list);
        // Each call sets a new layout manager and adapter, so a rebind replaces the grid rather
        // than updating it.
        gridView.setLayoutManager(new DLGridLayoutManager(context, 4));
        gridView.setAdapter(adapter);
    }

    /**
     * 获取常用功能数据
     */
    final void requestFunctions() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            // After the fixed value "1", the stored first-category id and second-category id are
            // sent, in that order.
            String courseId = AppPreferences.getInstance().getTutorshipCourseFirstCategoryId();
            String firstId = AppPreferences.getInstance().getTutorshipCourseSecCategoryId();
            PayOrderLoader.getInstance().getMarketRelation("1", courseId,firstId, new CommonFunctionsObserver(this));
        } else {
            // Offline, no request or observer is created, so onSubscribe never shows the loading
            // view.
            stateView.showErrorMessage(context.getString(R.string.network_error));
        }
    }

    /**
     * 获取关注的功能数据
     */
    final void requestAttentionFunctions(){
        if (NetworkUtil.isNetworkAvailable(context)) {
            PayOrderLoader.getInstance().getUserFollowList(new AttentionFunctionsObserver(this));
        } else {
            stateView.showErrorMessage(context.getString(R.string.network_error));
        }
    }


    public void bind(int position, MarketAllFunctionInfo.MarketCategory data) {
        if(data != null) {
            titleView.setText(data.getName());
            if(position == 0){
                requestFunctions();
            }else{
                requestAttentionFunctions();
            }
            // The retry listener is set after the request starts, and with a null category neither
            // the request nor the listener is set.
            stateView.setRetryListener(new FunctionsRetryListener(this, position));
        }
    }

}
