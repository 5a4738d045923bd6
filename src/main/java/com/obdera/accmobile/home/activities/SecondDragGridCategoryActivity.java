/*
 * Builds and shows a grouped list of exam categories from two lists passed in the launching
 * intent. The first group is a fixed "我的辅导" entry that holds the recommended beans. After it comes
 * one group for each distinct type ID in the sorted second-level beans, and each such group holds
 * every bean of that type. getIntentData builds typeLevelBeans and initData hands that list to a
 * TypeLevelAdapter, so the list must exist before initData runs. The title bar's right button
 * toggles edit mode. Leaving edit mode saves the order and posts an "updateTypeInnerOrder" event.
 * Otherwise back or the left button posts a "finish" event and closes the screen.
 */
package com.obdera.accmobile.home.activities;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.analytics.ContextHelper;
import com.obdera.accmobile.cache.db.ColumnStore;
import com.obdera.accmobile.home.entity.LevelBean;
import com.obdera.accmobile.home.entity.TypeLevelBean;
import com.obdera.accmobile.adapter3.TypeLevelAdapter;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SecondDragGridCategoryActivity extends BaseModelActivity {

    /**
     * Package-private, like isEditing, so the click listeners built with this activity can reach
     * it.
     */
    TypeLevelAdapter adapter;
    private List<TypeLevelBean> typeLevelBeans;
    private RecyclerView recyclerView;
    private List<LevelBean> secondLevelBeans;
    private List<LevelBean> recomSecondLevelBeans;
    private TypeLevelBean myTypeBean;
    boolean isEditing;

    /**
     * Shared by onBackPressed and the left-button listener. In edit mode it only leaves edit mode,
     * so back never closes the screen while editing. ColumnStore.saveOrder() runs before the event
     * is posted, so subscribers see the saved order.
     */
    final void exitEditOrFinish() {
        if (isEditing) {
            isEditing = false;
            titleBar.getRight_button().setText("编辑");
            ColumnStore.saveOrder();
            EventBus.getDefault().post(new Bundle(), "updateTypeInnerOrder");
            adapter.setCheckable(isEditing);
            adapter.notifyDataSetChanged();
        } else {
            EventBus.getDefault().post(new Bundle(), "finish");
            finish();
        }
    }

    private void initTypeList() {
        typeLevelBeans = new ArrayList<>();
        // The recommended group always comes first. It is the only group marked recom and the only
        // one whose type order is set to -1; addTypeFromLevel always passes false.
        myTypeBean = new TypeLevelBean();
        myTypeBean.setTypeName("我的辅导");
        myTypeBean.setTypeOrder(-1);
        myTypeBean.setRecom(true);
        myTypeBean.setLevelBeanList(recomSecondLevelBeans);
        typeLevelBeans.add(myTypeBean);
        // With no second-level beans the list holds just the recommended group, which can itself
        // be null if that extra was absent.
        if (secondLevelBeans ==
            null || secondLevelBeans.size() <= 0) return;

        // The de-duplication below compares only neighbours, so beans sharing a type ID need to be
        // adjacent after this sort.
        Collections.sort(secondLevelBeans, new LevelBeanComparator(this));
        //取出不同的type
        if (secondLevelBeans.size() == 1) {
            addTypeFromLevel(secondLevelBeans.get(0), false);
        } else {
            for (int i = 0; i < secondLevelBeans.size(); i++) {
                if (0 == i) {
                    addTypeFromLevel(secondLevelBeans.get(0), false);

                } else {
                    // Skips a bean whose type ID matches the previous one. For type IDs A, A, B it
                    // adds groups for A and then B.
                    if (secondLevelBeans.get(i - 1).getTypeID().equals(
                        (secondLevelBeans.get(i)).getTypeID())) continue;
                    addTypeFromLevel(secondLevelBeans.get(i), false);
                }
            }
        }

        // Starts at 1 to skip the recommended group, which already has its list. Each remaining
        // group scans all beans and keeps those with its type ID, in sorted order.
        for (int i = 1; i < typeLevelBeans.size(); i++) {
            List<LevelBean> datas = new ArrayList<>();
            for (LevelBean data : secondLevelBeans) {
                if (data.getTypeID().equals(typeLevelBeans.get(i).getTypeID())) {
                    datas.add(data);
                }
            }
            typeLevelBeans.get(i).setLevelBeanList(datas);
        }
    }

    private void addTypeFromLevel(LevelBean bean, boolean recom) {
        TypeLevelBean typeLevelBean = new TypeLevelBean();
        typeLevelBean.setTypeName(bean.getTypeName());
        typeLevelBean.setTypeID(bean.getTypeID());
        typeLevelBean.setTypeOrder(bean.getTypeOrder());
        typeLevelBean.setRecom(recom);
        typeLevelBeans.add(typeLevelBean);
    }

    @Override
    public void onBackPressed() {
        exitEditOrFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call made in setContentLayout.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_second);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        titleBar.getRight_button().setVisibility(View.VISIBLE);
        titleBar.getRight_button().setText("编辑");
        titleBar.getTitle_text().setText("全部考试");
    }

    @Override
    protected void initData() {
        adapter = new TypeLevelAdapter();
        adapter.setItems(typeLevelBeans);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void getIntentData() {
        secondLevelBeans =
            (List<LevelBean>) getIntent().getSerializableExtra("secondLevelBeans");
        recomSecondLevelBeans =
            (List<LevelBean>) getIntent().getSerializableExtra("recomSecondLevelBeans");
        // Groups are built here, right after the extras are read, so they are ready when initData
        // passes typeLevelBeans to the adapter.
        initTypeList();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_second_drag_grid_category);
        ContextHelper.showGuide(this, R.drawable.guide_second_category, "second_guid");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setListeners() {
        titleBar.getRight_button().setOnClickListener(new SecondDragGridEditClickListener(this));
        titleBar.getLeft_button().setOnClickListener(new SecondDragGridBackClickListener(this));
    }
}
