/*
 * Shows one type's levels in a four-column grid with drag support. For the recommended type, it
 * edits a list held in a static field shared by every instance, so all holders see the same
 * recommended levels. Each holder registers on the EventBus when built; a "finish" event packs the
 * recommended list and all other levels into the bundle, posts it as "updateSecond" and
 * unregisters. Drags, adds and removals keep each level's inner order equal to its index through
 * refreshInnerOrder, which also saves the order to ColumnStore.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.adapter3.LevelAdapter;
import com.obdera.accmobile.adapter3.TypeLevelAdapter;
import com.obdera.accmobile.cache.db.ColumnStore;
import com.obdera.accmobile.home.entity.LevelBean;
import com.obdera.accmobile.home.entity.TypeLevelBean;
import com.obdera.accmobile.home.recycler.ItemTouchSupport;
import com.obdera.baseui.widget.DLGridLayoutManager;
import app.question.view.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LevelViewHolder extends RecyclerView.ViewHolder implements ItemTouchSupport.DataRefreshListener {
    /**
     * Set only from the first recommended type bound while it is null; later binds reuse it
     * instead of the bean's list.
     */
    static List<LevelBean> recommendLevels;
    TypeLevelAdapter columnAdapter;
    Context context;

    boolean editable;
    ItemTouchHelper dragHelper;
    private TextView editView;
    LevelAdapter levelAdapter;
    private List<LevelBean> levelBeans;
    private RecyclerView recyclerView;
    private View recomHeader;
    TypeLevelBean typeBean;
    private TextView titleView;

    public LevelViewHolder(final View itemView, Context context) {
        super(itemView);
        this.context = context;

        EventBus.getDefault().register(this);
        this.titleView = (TextView) itemView.findViewById(R.id.titleView);
        this.editView = (TextView) itemView.findViewById(R.id.editView);
        recomHeader = itemView.findViewById(R.id.recomHeader);
        this.recyclerView = (RecyclerView) itemView.findViewById(R.id.level_recyclerview);
        this.recyclerView.setLayoutManager(new DLGridLayoutManager(itemView.getContext(), 4));
        this.recyclerView.setHasFixedSize(true);
        this.levelAdapter = new LevelAdapter();
        // ItemTouchSupport drives drags on levelAdapter and calls back onDataRefresh, which
        // renumbers the recommended list.
        ItemTouchSupport itemTouchHelperCallback = new ItemTouchSupport(levelAdapter);
        itemTouchHelperCallback.setDataRefreshListener(this);
        dragHelper = new ItemTouchHelper(itemTouchHelperCallback);
        dragHelper.attachToRecyclerView(recyclerView);
        setupListeners();
        recyclerView.setAdapter(levelAdapter);
    }

    /**
     * Needs columnAdapter, so it can only run after bindColumn. It concatenates the level lists of
     * every type after index 0, skipping null types and empty lists; an exception partway returns
     * the levels gathered so far.
     */
    private List<LevelBean> collectOtherLevels() {
        List<LevelBean> typeLevelBeans = new ArrayList<LevelBean>();
        List<TypeLevelBean> beans = columnAdapter.getItems();
        if (ListUtils.size(beans) > 0) {
            try {
                // the first type is the recommended one and is skipped
                for (int i = 1; i < beans.size(); i++) {
                    TypeLevelBean typeBean = beans.get(i);
                    if (typeBean != null && !ListUtils.isEmpty(typeBean.getLevelBeanList())) {
                        typeLevelBeans.addAll(typeBean.getLevelBeanList());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return typeLevelBeans;
    }

    @SuppressWarnings("unused")
    @Subscriber(tag = "finish")
    private void finishUpdateSecondColumn(Bundle bundle) {
        bundle.putSerializable("recomLevelbeans", (Serializable) recommendLevels);
        bundle.putSerializable("allBeans", (Serializable) collectOtherLevels());
        EventBus.getDefault().post(bundle, "updateSecond");
        // Unregistering here means each holder answers "finish" once and receives no later events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets each recommended level's inner order to its index and saves it under "s" plus its level
     * ID with a last argument of "1". Levels with IDs 7 and 9 save "s7" at 0 and "s9" at 1.
     */
    final void refreshInnerOrder() {
        if (this.recommendLevels != null) {
            try {
                for (int i = 0; i < this.recommendLevels.size(); i++) {
                    this.recommendLevels.get(i).setTypeInnerOrder(i);
                    ColumnStore.save("s" + this.recommendLevels.get(i).getLevelID(),
                            this.recommendLevels.get(i).getTypeInnerOrder(), "0", "1");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void setupListeners() {
        this.recyclerView.addOnItemTouchListener(new DragStartCallback(this, recyclerView));
        this.levelAdapter.setItemClickListener(new LevelClickListener2(this));
        this.levelAdapter.setActionListener(new LevelListener(this));
    }

    @SuppressWarnings("unused")
    @Subscriber(tag = "updateTypeInnerOrder")
    private void updateTypeInnerOrder(Bundle bundle) {
        refreshInnerOrder();
    }

    /**
     * The column adapter is stored even when the bean is null; nothing else changes in that case.
     */
    public void bindColumn(TypeLevelBean typeLevelBean, boolean editable, TypeLevelAdapter adpater2) {
        this.columnAdapter = adpater2;
        if (typeLevelBean != null) {
            this.typeBean = typeLevelBean;
            this.editable = editable;
            this.titleView.setText(typeLevelBean.getTypeName());
            if (typeLevelBean.isRecom()) {
                // In non-editable mode the shared list is renumbered before display, so its inner
                // orders reflect any earlier edits.
                if (editable) {
                    this.editView.setVisibility(View.VISIBLE);
                } else {
                    refreshInnerOrder();
                    this.editView.setVisibility(View.GONE);
                }
                recomHeader.setVisibility(View.VISIBLE);
            } else {
                this.editView.setVisibility(View.GONE);
                recomHeader.setVisibility(View.GONE);
            }
            if (typeLevelBean.isRecom()) {
                if (this.recommendLevels == null) {
                    this.recommendLevels = typeLevelBean.getLevelBeanList();
                }
                // An empty or null recommended list leaves the level adapter's contents as they
                // were.
                if (this.recommendLevels != null && this.recommendLevels.size() > 0) {
                    this.levelAdapter.setEditable(editable);
                    this.levelAdapter.setUseFirstIcon(typeLevelBean.isRecom());
                    this.levelAdapter.setLevels(this.recommendLevels);
                    this.levelAdapter.notifyDataSetChanged();
                }
            } else {
                this.levelBeans = typeLevelBean.getLevelBeanList();
                // A type without levels is shown with an empty list.
                if (this.levelBeans == null) {
                    this.levelBeans = new ArrayList<LevelBean>();
                }
                this.levelAdapter.setEditable(editable);
                this.levelAdapter.setUseFirstIcon(typeLevelBean.isRecom());
                this.levelAdapter.setLevels(this.levelBeans);
                this.levelAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDataRefresh() {
        this.refreshInnerOrder();
    }
}
