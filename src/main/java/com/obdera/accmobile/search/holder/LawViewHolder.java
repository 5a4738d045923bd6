/*
 * Shows one section of the combined search results: a header with a fixed title, a nested
 * RecyclerView of FaguiListBean items, and a tappable area wired to LawClickListener. The
 * constructor finds the views and reads the list from the SearchInfoBean once. On each call,
 * bindData builds a fresh LawAdapter over that stored list and sets it on the RecyclerView.
 */
package com.obdera.accmobile.search.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.adapter.LawAdapter;
import com.obdera.accmobile.search.entity.FaguiListBean;
import com.obdera.accmobile.search.entity.SearchInfoBean;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import java.util.List;

public class LawViewHolder<S> extends SearchBaseHolder {

    private Context context;
    private SearchInfoBean searchInfo;
    private RecyclerView recyclerView;
    LawAdapter lawAdapter;
    private List<FaguiListBean> faguiList;
    private RelativeLayout headerLayout;
    private TextView titleView;
    private RelativeLayout moreLayout;

    public LawViewHolder(View itemView, SearchInfoBean searchInfo) {
        super(itemView);
        this.context = itemView.getContext();
        this.searchInfo = searchInfo;

        recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_content);
        // The nested RecyclerView needs a layout manager before bindData sets an adapter, or it
        // lays out no rows.
        recyclerView.setLayoutManager(new DLLinearLayoutManager(context));

        headerLayout = (RelativeLayout) itemView.findViewById(R.id.rl_head);
        titleView = (TextView) itemView.findViewById(R.id.tv_text);
        titleView.setText("法规");
        moreLayout = (RelativeLayout) itemView.findViewById(R.id.rl_more);
        moreLayout.setOnClickListener(new LawClickListener(this));

        // With a null SearchInfoBean the list stays null, and that null is what bindData hands to
        // LawAdapter.
        if (searchInfo != null) {
            faguiList = searchInfo.getFaguiList();
        }
    }

    @Override
    public void bindData(int position) {
        lawAdapter = new LawAdapter(faguiList);
        lawAdapter.setKeyword("全部-法规");
        recyclerView.setAdapter(lawAdapter);
    }
}
