/*
 * Shows a list of BasicMaterListBean items, passed in through newInstance, in a recycler view with
 * no pull-to-refresh and no network request. newInstance puts the list and course id into the
 * argument Bundle, onCreate reads them back, and initData inflates the layout and then builds the
 * list in initRecyclerView.
 */
package com.obdera.accmobile.exam.center;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;

import com.obdera.webcast.R;
import com.obdera.accmobile.exam.adapter3.BasicPointAdapter;
import com.obdera.accmobile.newexam.entity.GraspAdvanceBean;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;

public class BasicMaterFragment extends com.obdera.accmobile.app.ui.BaseFragment2 {
    private ArrayList<GraspAdvanceBean.BasicMaterListBean> basicList;
    private Context context;
    private String courseId;

    public static BasicMaterFragment newInstance(ArrayList<GraspAdvanceBean.BasicMaterListBean> list
            , String courseId) {
        BasicMaterFragment basic = new BasicMaterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseID", courseId);
        // The list travels as a Serializable, so its items must be serializable for the Bundle to
        // be saved.
        bundle.putSerializable("list", list);
        basic.setArguments(bundle);
        return basic;
    }

    private void initRecyclerView() {
        titleBar.hideView();
        LRecyclerView recyclerView = ((LRecyclerView) this.findView(R.id.not_master_recyclerView));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Null and empty lists both show the empty-data error with no retry button, and no adapter
        // is set.
        if (basicList != null && basicList.size() != 0) {
            BasicPointAdapter basicPointAdapter = new BasicPointAdapter(basicList);
            LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(basicPointAdapter);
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
        // Keeps the host activity rather than the passed context; initRecyclerView builds the
        // layout manager from it.
        this.context = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Needs the arguments set by newInstance; the list may come back null, which
        // initRecyclerView treats as empty.
        basicList = (ArrayList<GraspAdvanceBean.BasicMaterListBean>)
                bundle.getSerializable("list");
        courseId = bundle.getString("courseID");
    }

}
