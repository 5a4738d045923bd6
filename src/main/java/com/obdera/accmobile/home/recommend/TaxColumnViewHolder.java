/*
 * Shows the tax-law column as a vertical list with a title and a more link. The constructor only
 * stores the context and tab name. bind looks up every view, creates the adapter and click
 * listeners, and registers the holder on the default EventBus each time it runs. bind shows the
 * column's cached laws when present. Otherwise loadData requests them for the saved location city
 * when online, with FunctionsDataCallback handling the reply, or parses the disID-keyed cache when
 * offline. An update_location event reloads the list and then unregisters the holder.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.cache.key.CacheKeys;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.utils.StatusViewManager;
import com.obdera.accmobile.adapter3.LawAdapter2;
import com.obdera.accmobile.tax.api.ApiType;
import com.obdera.accmobile.tax.parser.LawListParser;
import com.obdera.accmobile.tax.request.FavouriteRequest;
import com.obdera.accmobile.taxrule.entity.gsonbean.LawEntity;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 税务法规栏目的item
 */

public class TaxColumnViewHolder extends ColumnHolder {

    private TextView titleView;
    private TextView moreView;
    private RecyclerView recyclerView;
    private List<LawEntity> lawList;

    private FrameLayout container;
    ColunmBean column;
    StatusViewManager helper;
    LawAdapter2 adapter;
    TextView errorView;
    Context context;
    String tabName;

    public TaxColumnViewHolder(View itemView, Context context, String tabName) {
        super(itemView);
        this.context = context;
        this.tabName = tabName;
    }

    @Override
    public void bind(int position, final ColunmBean column) {

        this.column = column;
        EventBus.getDefault().register(this);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_laws);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(context));
        titleView = (TextView) itemView.findViewById(R.id.tv_category);
        moreView = (TextView) itemView.findViewById(R.id.tv_more);
        container = itemView.findViewById(R.id.laws_container);
        errorView = itemView.findViewById(R.id.tv_error);
        // The status manager and its loading view are created on the first bind only, so rebinding
        // does not add a second loading view to the container.
        if (helper == null) {
            helper = new StatusViewManager(context);
            int height = context.getResources().getDimensionPixelSize(R.dimen.size_60);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            container.addView(helper.getLoadingView().get_view(), layoutParams);
        }

        titleView.setText(column.getDisItemName());
        moreView.setOnClickListener(new TaxColumnClickListener(this, column));

        // A new adapter tagged "tab_main" is created and attached on every bind, replacing the
        // previous one and its data.
        adapter = new LawAdapter2("tab_main");
        recyclerView.setAdapter(adapter);
        // Both click listeners receive the column being bound at this time.
        adapter.setListener(new TaxLawClickListener(this, column));
        // Unchecked cast: the column's cache is expected to hold LawEntity items.
        lawList = (List<LawEntity>) column.getCacheData();
        if (lawList != null && lawList.size() > 0) {
            helper.hideLoadingView();
            adapter.setLaws(lawList);
            adapter.notifyDataSetChanged();
        } else {
            loadData();
        }
    }


    private void loadData() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            RequestType requestType = ApiType.TAX_MAIN;
            AppPreferences instance = AppPreferences.getInstance();
            // The request is filtered by the city id saved in AppPreferences. disID is added
            // through builder.getRequest() rather than on the request type.
            String city = instance.getLocationCityNameId();
            requestType.addParam("area", city);
            BaseBuilder builder =
                    new FavouriteRequest<List<LawEntity>>(requestType, new FunctionsDataCallback(this));
            // The loading view is shown and the error view hidden before the request starts.
            helper.showLoadingView();
            helper.hideErrorView();
            builder.getRequest().addParam("disID", column.getDisID());
            builder.start();
        } else {
            LawListParser<LawEntity> lawParser = new LawListParser<>();
            List<LawEntity> laws = lawParser.parseLaws(CacheKeys.buildKey(column.getDisID()));
            if (laws != null && laws.size() > 0) {
                helper.hideErrorView();
                helper.hideLoadingView();
                column.setCacheData(laws);
                adapter.setLaws(laws);
                adapter.notifyDataSetChanged();
            } else {
                // Offline with no cached laws, the plain tv_error text view is shown rather than
                // the status manager's error view, and the loading view is left as it was.
                errorView.setText("请连接网络");
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }


    @Subscriber(tag = "update_location")
    public void updateLocation(Bundle bundle) {
        loadData();
        EventBus.getDefault().unregister(this);
    }
}
