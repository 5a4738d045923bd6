/*
 * Shows the section of search results built from LiveListBean items: a fixed header title, a
 * nested RecyclerView and a tappable area wired to LiveClickListener. The constructor reads the
 * list from the SearchInfoBean once and finds the views. On each call, bindData creates a new
 * LiveAdapter over that list and replaces the RecyclerView's adapter.
 */
package com.obdera.accmobile.search.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.adapter.LiveAdapter;
import com.obdera.accmobile.search.entity.LiveListBean;
import com.obdera.accmobile.search.entity.SearchInfoBean;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import java.util.List;

public class LiveViewHolder<S> extends SearchBaseHolder {

    private Context context;
    private SearchInfoBean searchInfo;
    private RecyclerView recyclerView;
    private List<LiveListBean> liveList;
    LiveAdapter liveAdapter;
    private RelativeLayout headerLayout;
    private TextView titleView;
    private RelativeLayout moreLayout;

    public LiveViewHolder(View itemView, SearchInfoBean searchInfo) {
        super(itemView);
        this.context = itemView.getContext();
        this.searchInfo = searchInfo;

        recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_content);
        // A layout manager must be in place before bindData sets the adapter, or the nested list
        // shows nothing.
        recyclerView.setLayoutManager(new DLLinearLayoutManager(context));

        // When searchInfo is null, liveList stays null and LiveAdapter receives null in bindData.
        if (searchInfo != null) {
            liveList = searchInfo.getLiveList();
        }

        headerLayout = (RelativeLayout) itemView.findViewById(R.id.rl_head);
        titleView = (TextView) itemView.findViewById(R.id.tv_text);
        titleView.setText("live");
        moreLayout = (RelativeLayout) itemView.findViewById(R.id.rl_more);
        moreLayout.setOnClickListener(new LiveClickListener(this));
    }

    @Override
    public void bindData(int position) {
        liveAdapter = new LiveAdapter(liveList);
        liveAdapter.setKeyword("全部-Live");
        recyclerView.setAdapter(liveAdapter);
    }
}
