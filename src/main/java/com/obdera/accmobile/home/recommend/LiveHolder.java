/*
 * Binds a live-broadcast recommendation result into a titled row. The result name sets the title,
 * and the live entries fill a horizontal list through a new LiveAdapter on each bind. The "more"
 * label opens MainActivity through MainTabClickListener. That listener is set once in the
 * constructor because it does not depend on the bound result.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.adapter3.LiveAdapter;
import com.obdera.accmobile.home.entity.HomeRecommentBean;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.baseui.widget.DLLinearLayoutManager;

public class LiveHolder extends BaseRecommendHolder {
    /**
     * Package-private so MainTabClickListener can start the activity from it.
     */
    Context context;
    private TextView titleView;
    private TextView moreView;
    private RecyclerView recyclerView;

    public LiveHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        titleView = itemView.findViewById(R.id.tv_live_title);
        moreView = itemView.findViewById(R.id.tv_live_more);
        recyclerView = itemView.findViewById(R.id.rv_live);
        // Nested scrolling is turned off so the horizontal list does not compete with the outer
        // list's scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        moreView.setOnClickListener(new MainTabClickListener(this));
    }

    @Override
    public void bindItem(int position, final HomeRecommentBean.HomeRecommentResult result) {
        if (result == null) {
            return;
        }
        // An empty name leaves the previous title in place on a recycled holder.
        if (!EmptyChecker.isEmpty(result.getName())) {
            titleView.setText(result.getName());
        }

        if (result.getLiveList() != null && result.getLiveList().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutManager = new DLLinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            LiveAdapter teacherAdapter = new LiveAdapter(0,result.getName(), result.getLiveList());
            // The adapter's title is the 1-based row number; for example, position 0 gives "1".
            teacherAdapter.setTitle(String.valueOf(position + 1));
            recyclerView.setAdapter(teacherAdapter);
        } else {
            // A null or empty live list hides the list view.
            recyclerView.setVisibility(View.GONE);
        }
    }
}
