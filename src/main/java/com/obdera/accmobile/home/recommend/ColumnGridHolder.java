/*
 * Shows one home column as a five-wide grid of at most four recommended levels, with loading and
 * error overlays stacked in a fixed-height container. bind reuses levels already on screen.
 * Otherwise it requests the column's second-level data over the network when connected, or reads
 * the local ColumnStore when offline and falls back to the network path when nothing recommended
 * is stored. An "updateSecond" event can replace the lists from a Bundle, after which the holder
 * unregisters itself from the EventBus. Every route in this class that fills the grid goes through
 * showRecommend, which trims recomBeans into displayBeans.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.cache.db.ColumnStore;
import com.obdera.accmobile.adapter3.LevelAdapter3;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.entity.LevelBean;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.accmobile.home.request.task.GroupLoader;
import com.obdera.accmobile.home.utils.StatusViewManager;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.framework.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ColumnGridHolder<S> extends ColumnHolder {
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Every level of the column; loadLocalData and update replace it as a whole and never append
     * to it.
     */
    List<LevelBean> allBeans = new ArrayList();
    String columnTitle;
    /**
     * The levels actually handed to the adapter; bind treats a non-empty list as already loaded
     * and skips any reload.
     */
    List<LevelBean> displayBeans = new ArrayList();
    List<LevelBean> recomBeans = new ArrayList();
    private FrameLayout container;
    private String errorText;
    private LevelAdapter3 levelAdapter;
    StatusViewManager loadingView;
    private ColunmBean column;
    /**
     * Created on the first network load and then reused. Its callback keeps the column from that
     * first call, while later calls only set firstColumnID again on its request type.
     */
    private GroupLoader<S> secondColumnRequest;

    public ColumnGridHolder(View itemView, Context context, String columnTitle) {
        super(itemView);
        this.context = context;
        this.columnTitle = columnTitle;
        this.recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_grid);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.container = (FrameLayout) itemView.findViewById(R.id.fl_content);
        GridLayoutManager layoutManager = new DLGridLayoutManager(itemView.getContext(), 5);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.levelAdapter = new LevelAdapter3();
        this.recyclerView.setAdapter(this.levelAdapter);
        this.loadingView = new StatusViewManager(context);
        this.errorText = context.getResources().getString(R.string.net_no);
        int h = context.getResources().getDimensionPixelSize(R.dimen.condition_height);
        // The height comes from the condition_height dimension.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        this.container.addView(this.loadingView.getLoadingView().get_view(), params);
        this.container.addView(this.loadingView.getErrorView().get_view(), params);
        this.levelAdapter.setOnLevelClickListener(new LevelClickListener(this, context));
    }

    /**
     * Both queries use the column's first-column ID with the same "f" argument.
     */
    private void loadLocalData(ColunmBean column) {
        this.allBeans.clear();
        this.allBeans.addAll(ColumnStore.queryAll(column.getFirstColumnID(), "f"));
        this.recomBeans.clear();
        this.recomBeans.addAll(ColumnStore.queryRecommend(column.getFirstColumnID(), "f"));
        // When nothing recommended is stored, loadFromNetwork runs. Since bind only reaches here
        // while offline, that path normally ends in the error view with a retry listener.
        if (this.recomBeans.size() > 0) {
            showRecommend();
        } else {
            loadFromNetwork(column);
        }
    }

    void loadFromNetwork(ColunmBean column) {
        if (NetworkUtil.isConnected(this.context)) {
            this.loadingView.showLoadingView();
            if (this.secondColumnRequest == null) {
                this.secondColumnRequest = new GroupLoader<>(HomeRequestType.GET_SECOND_COLUMN, new GridDataCallback(this, column));
            }
            // The parameter is set before start() so the request goes out with the current
            // column's ID.
            this.secondColumnRequest.getRequestType().addParam("firstColumnID", column.getFirstColumnID());
            this.secondColumnRequest.start();
            return;
        }
        // When offline, the error view shows the net_no text and its retry is wired to a
        // MoreClickListener holding this holder and the column.
        this.loadingView.showError(this.errorText);
        this.loadingView.setRetryListener(new MoreClickListener(this, column));
    }

    @Subscriber(tag = "updateSecond")
    private void update(Bundle bundle) {
        this.recomBeans.clear();
        this.recomBeans.addAll((List) bundle.getSerializable("recomLevelbeans"));
        this.allBeans.clear();
        this.allBeans.addAll((List) bundle.getSerializable("allBeans"));
        if (this.recomBeans.size() >= 0) {
            showRecommend();
        }
        // Because it unregisters after one delivery, later "updateSecond" posts no longer reach
        // this holder unless it is registered again.
        EventBus.getDefault().unregister(this);
    }

    /** Shows at most the first four recommended levels. */
    void showRecommend() {
        this.displayBeans.clear();
        // addAll copies the elements, so clearing recomBeans later leaves displayBeans intact. For
        // example, seven recommended levels give indices 0 to 3, and three give all three.
        if (this.recomBeans.size() > 4) {
            this.displayBeans.addAll(this.recomBeans.subList(0, 4));
        } else {
            this.displayBeans.addAll(this.recomBeans);
        }
        this.levelAdapter.setLevels(this.displayBeans);
        this.levelAdapter.notifyDataSetChanged();
    }

    @Override
    public void bind(int pos, ColunmBean column) {
        this.column = column;
        // When displayBeans is empty and column is null, nothing happens and the grid stays empty.
        if (this.displayBeans.size() > 0) {
            this.levelAdapter.setLevels(this.displayBeans);
            this.levelAdapter.notifyDataSetChanged();
        } else if (column != null) {
            if (NetworkUtil.isConnected(this.context)) {
                loadFromNetwork(column);
            } else {
                loadLocalData(column);
            }
        }
    }
}
