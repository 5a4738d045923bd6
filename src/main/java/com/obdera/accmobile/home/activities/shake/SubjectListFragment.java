/*
 * One page of the subject pager: a fragment listing the subjects of a single course in an
 * LRecyclerView. The course's subjects are set on the instance by newInstance rather than stored
 * in the arguments bundle, and initView builds the adapter from them, so they must be in place
 * before the content is created.
 */
package com.obdera.accmobile.home.activities.shake;

import android.os.Bundle;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment3;
import com.obdera.accmobile.faq.entity.CoursesMsg;
import com.obdera.accmobile.faq.entity.SubjectList;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubjectListFragment extends BaseFragment3 {

    private LRecyclerView recyclerView;
    private SubjectListAdapter subjectAdapter;
    private LRecyclerViewAdapter adapter;
    private List<SubjectList> subjects = new ArrayList<>();

    public static SubjectListFragment newInstance(CoursesMsg msg) {
        Bundle bundle = new Bundle();
        SubjectListFragment page = new SubjectListFragment();
        page.setArguments(bundle);
        page.setSubjects(msg.getSubjectLists());
        return page;
    }

    @Override
    protected void onCreateContent(Bundle bundle) {
        super.onCreateContent(bundle);
        setContentLayout(R.layout.fragment_subject_list);
        initView();
        setupListeners();
    }

    private void initView() {
        recyclerView = (LRecyclerView) findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(getContext()));
        // The adapter takes the list held at this moment; a later setSubjects call replaces only
        // the field, not what the adapter shows.
        subjectAdapter = new SubjectListAdapter(getContext(), subjects);
        adapter = new LRecyclerViewAdapter(subjectAdapter);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshProgressStyle(2);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setFooterViewColor(R.color.list_footer_text_color, R.color.list_footer_text_color, R.color.list_footer_background);
        // Pull refresh is off, so the list is not refreshed by a downward pull.
        recyclerView.setPullRefreshEnabled(false);
    }

    private void setupListeners() {
        recyclerView.setOnRefreshListener(new PageRefreshListener(this));
    }
    @Override
    protected void onRelease() {
        super.onRelease();
        subjects = null;
        adapter = null;
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    public void setSubjects(List<SubjectList> subjects) {
        this.subjects = subjects;
    }
}
