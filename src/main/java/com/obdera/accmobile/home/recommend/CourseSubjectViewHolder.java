/*
 * Binds one recommended course subject block: a title, a horizontal list of courses and a more
 * button. A null result leaves the view as it was, and an empty or missing course list hides the
 * list. Otherwise a fresh layout manager and adapter are built on every bind, and the more button
 * gets a listener holding this result.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.adapter3.CourseSubjectAdapter;
import com.obdera.accmobile.home.entity.HomeRecommentBean;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.baseui.widget.DLLinearLayoutManager;

public class CourseSubjectViewHolder extends BaseRecommendHolder {
     Context context;

    private RecyclerView itemsView;
    private TextView moreButton;
    private TextView titleView;

    public CourseSubjectViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.titleView = itemView.findViewById(R.id.tv_course_titles);
        this.moreButton = itemView.findViewById(R.id.tv_course_more);
        this.itemsView = itemView.findViewById(R.id.recycler_couse);
    }

    @Override
    public void bindItem(int position, HomeRecommentBean.HomeRecommentResult result) {
        if(result==null){
            return;
        }
        if(result.getCourseList() != null && result.getCourseList().size() > 0) {
            // An empty name leaves the previous title in place, which on a recycled view is the
            // old block's title.
            if (!EmptyChecker.isEmpty(result.getName())) {
                titleView.setText(result.getName());
            }
            LinearLayoutManager manager=new DLLinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            itemsView.setLayoutManager(manager);
            CourseSubjectAdapter adapter=new CourseSubjectAdapter(0,result.getName(),result.getCourseList());
            // The adapter title is the 1-based position, so position 0 gives "1".
            adapter.setTitle(String.valueOf(position+1));
            itemsView.setAdapter(adapter);
            itemsView.setVisibility(View.VISIBLE);
            // The listener reads the first course entry, which this branch guarantees exists.
            this.moreButton.setOnClickListener(new CourseSubjectClickListener(this,result));
        }else{
            // The list is hidden when empty and shown again on a later non-empty bind.
            itemsView.setVisibility(View.GONE);
        }
    }
}
