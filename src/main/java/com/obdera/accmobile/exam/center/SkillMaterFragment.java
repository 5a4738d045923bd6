/*
 * Shows a list of SkillMaterListBean items, given to newInstance, through SkillPointAdapter in a
 * recycler view that has pull-to-refresh turned off and makes no network request. The list and
 * course id go into the argument Bundle in newInstance and are read back in onCreate; initData
 * then inflates the layout and calls initRecyclerView.
 */
package com.obdera.accmobile.exam.center;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;

import com.obdera.webcast.R;
import com.obdera.accmobile.exam.adapter3.SkillPointAdapter;
import com.obdera.accmobile.newexam.entity.GraspAdvanceBean;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;

public class SkillMaterFragment extends com.obdera.accmobile.app.ui.BaseFragment2 {

    private ArrayList<GraspAdvanceBean.SkillMaterListBean> skillMaterList;
    private Context context;
    private String courseId;

    public static SkillMaterFragment newInstance(ArrayList<GraspAdvanceBean.SkillMaterListBean> list
            , String courseId) {
        SkillMaterFragment skill = new SkillMaterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseID", courseId);
        // Stored as a Serializable, so the items must be serializable for the Bundle to be saved.
        bundle.putSerializable("list", list);
        skill.setArguments(bundle);
        return skill;
    }

    private void initRecyclerView() {
        titleBar.hideView();
        LRecyclerView recyclerView = ((LRecyclerView) this.findView(R.id.not_master_recyclerView));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Null or empty data leaves the recycler view without an adapter and shows the empty-data
        // error with retry hidden.
        if (skillMaterList != null && skillMaterList.size() != 0) {
            SkillPointAdapter skillPointAdapter = new SkillPointAdapter(skillMaterList);
            LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(skillPointAdapter);
            recyclerView.setAdapter(lRecyclerViewAdapter);
        } else {
            errorView.showView();
            errorView.setErrorText(R.string.error_audio_empty);
            errorView.showRetry(false);
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.exam_fragment_not_master);
        initRecyclerView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity() is kept instead of the passed context and feeds the layout manager in
        // initRecyclerView.
        this.context = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Reads back what newInstance stored; a missing list arrives as null and is handled in
        // initRecyclerView.
        skillMaterList = (ArrayList<GraspAdvanceBean.SkillMaterListBean>) bundle.getSerializable("list");
        courseId = bundle.getString("courseID");
    }

}
