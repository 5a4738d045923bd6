/*
 * Holds the course section of the combined search results. The constructor reads the course list
 * from the search bean once, sets the section title and sends more-row clicks to
 * CourseMoreClickListener. bindData builds a CourseAdapter over that stored list, names its card
 * and gives it a CourseItemListener as callback; the position argument is ignored.
 */
package com.obdera.accmobile.search.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.adapter.CourseAdapter;
import com.obdera.accmobile.search.entity.AppcourseListBean;
import com.obdera.accmobile.search.entity.SearchInfoBean;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import java.util.List;

public class CourseSectionHolder<S> extends SearchBaseHolder {

    private Context context;
    private RecyclerView recyclerView;
    private TextView titleView;
    private List<AppcourseListBean> courses;
    private CourseAdapter adapter;
    private RelativeLayout moreLayout, titleLayout;
    private SearchInfoBean searchInfo;

    public CourseSectionHolder(View itemView, SearchInfoBean bean) {
        super(itemView);
        context = itemView.getContext();
        searchInfo = bean;
        recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_section_list);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(context));
        // With a null bean, courses stays null, and that null is what the adapter receives in
        // bindData.
        if (bean != null) {
            courses = bean.getAppcourseListBean();
        }

        titleLayout = itemView.findViewById(R.id.rl_title_layout);
        titleView = itemView.findViewById(R.id.tv_title);
        titleView.setText("课程");

        moreLayout = itemView.findViewById(R.id.rl_more_layout);
        moreLayout.setOnClickListener(new CourseMoreClickListener(this));
    }

    @Override
    public void bindData(int position) {
        adapter = new CourseAdapter(courses);
        recyclerView.setAdapter(adapter);
        adapter.setCardName("全部-课程");
        // The callback is set on the new adapter on every bind, because the previous adapter, and
        // its callback with it, was just replaced.
        adapter.setCallback(new CourseItemListener(this));
    }
}
