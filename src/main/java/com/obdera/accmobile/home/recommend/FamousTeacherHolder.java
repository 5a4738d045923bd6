/*
 * Binds one home-page recommendation result into a titled row. The result name sets the title. The
 * "more" label posts a tag selection through FamousTeacherTagClickListener. The result's
 * famous-teacher entries fill a horizontal list through FamousTeacherAdapter. Each bind builds a
 * new layout manager and adapter, so a recycled holder never keeps an earlier result's list.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.adapter3.FamousTeacherAdapter;
import com.obdera.accmobile.home.entity.HomeRecommentBean;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.baseui.widget.DLLinearLayoutManager;

public class FamousTeacherHolder extends BaseRecommendHolder {
    private TextView titleView, moreView;
    private RecyclerView recyclerView;
    private Context context;

    public FamousTeacherHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        titleView = itemView.findViewById(R.id.tv_title);
        moreView = itemView.findViewById(R.id.tv_more);
        recyclerView = itemView.findViewById(R.id.rv_recommend);
    }

    @Override
    public void bindItem(int position, final HomeRecommentBean.HomeRecommentResult result) {
        if (result == null) {
            return;
        }
        // An empty name leaves the previous text in place, so a recycled holder can still show an
        // earlier row's title.
        if (!EmptyChecker.isEmpty(result.getName())) {
            titleView.setText(result.getName());
        }
        // The listener captures this result, so each bind replaces it with one tied to the current
        // data.
        moreView.setOnClickListener(new FamousTeacherTagClickListener(this, result));

        if (result.getFamousTeacherList() != null && result.getFamousTeacherList().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new DLLinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            FamousTeacherAdapter teacherAdapter = new FamousTeacherAdapter(0,result.getName(), result.getFamousTeacherList());
            // The adapter's title is the 1-based row number; for example, position 2 gives "3".
            teacherAdapter.setTitle(String.valueOf(position + 1));
            recyclerView.setAdapter(teacherAdapter);
        } else {
            // A null or empty list hides the list view instead of showing an empty strip.
            recyclerView.setVisibility(View.GONE);
        }
    }
}
