/*
 * Shows course menu entries in a four-column grid under a fixed title. The entries come from the
 * launching intent's "menuList" extra. Item taps go to WebcastMenuCourseClickListener and the
 * title bar's left button to WebcastMenuBackClickListener.
 */
package com.obdera.accmobile.home.activities;

import android.support.v7.widget.RecyclerView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.adapter3.CourseEduAdapter;
import com.obdera.accmobile.home.entity.CourseEduBean;
import com.obdera.baseui.widget.DLGridLayoutManager;

import java.util.ArrayList;

public class WebcastMenuActivity extends BaseModelActivity {

    private RecyclerView menuRecycler;
    private CourseEduAdapter menuAdapter;
    private ArrayList<CourseEduBean> menuList = new ArrayList<>();


    private CourseEduAdapter.OnCourseEduSelectedListener menuItemListener = new WebcastMenuCourseClickListener(
            this);


    private void refreshMenuAdapter() {
        // findViews may replace the list with null when the extra is absent, so both null and
        // empty leave the adapter untouched.
        if (menuList != null && menuList.size() > 0) {
            menuAdapter.setItems(menuList);
            menuAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void setListeners() {
        menuRecycler = (RecyclerView) findViewById(R.id.menu_recycler);
        DLGridLayoutManager dlGridLayoutManager = new DLGridLayoutManager(this, 4);
        menuRecycler.setLayoutManager(dlGridLayoutManager);
        menuAdapter = new CourseEduAdapter("tab_all");
        menuAdapter.setListener(menuItemListener);
        menuRecycler.setAdapter(menuAdapter);
        titleBar.getTitle_text().setText("更多");
        // The adapter is filled here, so entries show only if findViews has already stored the
        // extra by the time setListeners runs.
        refreshMenuAdapter();
    }

    @Override
    protected void initExtras() {
    }


    @Override
    protected void findViews() {
        menuList = (ArrayList<CourseEduBean>) getIntent().getSerializableExtra("menuList");
    }

    @Override
    protected void init2() {
        setContentView(R.layout.activity_webcast_menu);
    }

    @Override
    protected void updateUI() {


        titleBar.getLeft_button().setOnClickListener(new WebcastMenuBackClickListener(this));

    }
}
