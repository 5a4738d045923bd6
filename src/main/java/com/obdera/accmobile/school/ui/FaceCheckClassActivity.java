/*
 * Lists the classes available for face sign-in, taken from a FaceSiginClassBean passed in the
 * intent. initData pulls the class list out of that bean. loadData hands the list to
 * showClassList, which sorts it with ClassDateComparator and binds it to a vertical RecyclerView.
 * Item taps go to FaceClassItemClickListener together with the list.
 */
package com.obdera.accmobile.school.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.campus.adapter.FaceClassAdapter;
import com.obdera.accmobile.school.entity.gson.FaceSiginClassBean;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import java.util.Collections;
import java.util.List;

/**
 * 人脸签到班级列表页
 */
public class FaceCheckClassActivity extends BaseModelActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private List<FaceSiginClassBean.SignClassIDListBean> signClassList;
    private FaceClassAdapter adapter;
    /**
     * Starts as "12", but initData overwrites it with the action_type extra, which becomes null
     * when that extra is absent.
     */
    String actionType = "12";
    private FaceSiginClassBean classBean;


    /**
     * 展示,如果传入的为空，则首先判断adapter是否为空，不为空，则adapter空转。
     */
    public void showClassList(List<FaceSiginClassBean.SignClassIDListBean> dataList) {
        // The first non-empty list creates the adapter, attaches it and returns, so
        // notifyDataSetChanged is not needed. Later lists replace the data and notify. A null or
        // empty list clears an existing adapter and does nothing when there is none. The click
        // listener keeps the list it was created with.
        if (dataList != null && dataList.size() > 0) {
            sortClasses(dataList);
            if (adapter == null) {
                adapter = new FaceClassAdapter(this);
                adapter.setData(dataList);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new FaceClassItemClickListener(this, dataList));
                return;
            } else {
                adapter.setData(dataList);
            }
        } else {
            if (adapter == null) {
                return;
            }
            adapter.setData(null);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 排序
     */
    public void sortClasses(List<FaceSiginClassBean.SignClassIDListBean> classList) {
        // Sorts the given list in place, so the list passed to the adapter is already ordered.
        Collections.sort(classList, new ClassDateComparator(this));
    }


    @Override
    protected void initData() {
        actionType = getIntent().getStringExtra("action_type");
        classBean = (FaceSiginClassBean) getIntent().getSerializableExtra("faceSiginClassBean");
        if (classBean != null) {
            signClassList = classBean.getSignClassIDList();
        }
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.facce_activity_check_class_list);
    }

    @Override
    protected void findViews() {
        this.titleBar.getTitle_text().setText(R.string.face_check_title);
        recyclerView = (RecyclerView) findViewById(R.id.rv_face_signin_class);
        DLLinearLayoutManager layoutManager = new DLLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void loadData() {
        showClassList(signClassList);
    }

    @Override
    protected void setListeners() {
        this.titleBar.getLeft_button().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
        }
    }

}
