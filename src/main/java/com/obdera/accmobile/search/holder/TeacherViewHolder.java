/*
 * Shows the section of search results made of TeacherListBean items: a fixed header title, a
 * nested RecyclerView and a tappable area that fires TeacherClickListener. The constructor reads
 * the list from the SearchInfoBean once and finds the views. On each call, bindData builds a new
 * SearchTeacherAdapter over that list and sets it on the RecyclerView.
 */
package com.obdera.accmobile.search.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.adapter.SearchTeacherAdapter;
import com.obdera.accmobile.search.entity.SearchInfoBean;
import com.obdera.accmobile.search.entity.TeacherListBean;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import java.util.List;

public class TeacherViewHolder<S> extends SearchBaseHolder {

    private Context context;
    private SearchInfoBean searchInfo;
    SearchTeacherAdapter teacherAdapter;
    private RecyclerView recyclerView;
    private List<TeacherListBean> teacherList;
    private RelativeLayout headerLayout;
    private TextView titleView;
    private RelativeLayout moreLayout;

    public TeacherViewHolder(View itemView, SearchInfoBean searchInfo) {
        super(itemView);
        this.context = itemView.getContext();
        this.searchInfo = searchInfo;

        recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_content);
        // The layout manager is set once here so that any adapter set later in bindData can be
        // laid out.
        recyclerView.setLayoutManager(new DLLinearLayoutManager(context));

        // A null searchInfo leaves teacherList null, and bindData then passes null to
        // SearchTeacherAdapter.
        if (searchInfo != null) {
            teacherList = searchInfo.getTeacherList();
        }

        headerLayout = (RelativeLayout) itemView.findViewById(R.id.rl_head);
        titleView = (TextView) itemView.findViewById(R.id.tv_text);
        titleView.setText("名师");
        moreLayout = (RelativeLayout) itemView.findViewById(R.id.rl_more);
        moreLayout.setOnClickListener(new TeacherClickListener(this));
    }

    @Override
    public void bindData(int position) {
        teacherAdapter = new SearchTeacherAdapter(teacherList);
        // This adapter's method is setKeyWord, unlike setKeyword on the other section adapters.
        teacherAdapter.setKeyWord("全部-名师");
        recyclerView.setAdapter(teacherAdapter);
    }
}
