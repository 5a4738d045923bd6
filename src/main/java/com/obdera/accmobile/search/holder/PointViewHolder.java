/*
 * Shows the section of search results made of PointListBean items: a fixed header title, a nested
 * RecyclerView and a tappable area that triggers PointClickListener. The constructor takes the
 * list from the SearchInfoBean once and finds the views. On each call, bindData creates a new
 * PointAdapter over that list and sets it on the RecyclerView, replacing any earlier adapter.
 */
package com.obdera.accmobile.search.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.adapter.PointAdapter;
import com.obdera.accmobile.search.entity.PointListBean;
import com.obdera.accmobile.search.entity.SearchInfoBean;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import java.util.List;

public class PointViewHolder<S> extends SearchBaseHolder {

    private Context context;
    private SearchInfoBean searchInfo;
    private RecyclerView recyclerView;
    private PointAdapter pointAdapter;
    private List<PointListBean> pointList;

    private RelativeLayout headerLayout;
    private TextView titleView;
    private RelativeLayout moreLayout;

    public PointViewHolder(View itemView, SearchInfoBean searchInfo) {
        super(itemView);
        this.context = itemView.getContext();
        this.searchInfo = searchInfo;

        recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_content);
        // Setting the layout manager here lets bindData attach an adapter at any time; without one
        // the nested list would not lay out.
        recyclerView.setLayoutManager(new DLLinearLayoutManager(context));

        // If searchInfo is null, pointList remains null and PointAdapter is built with null in
        // bindData.
        if (searchInfo != null) {
            pointList = searchInfo.getPointList();
        }

        headerLayout = (RelativeLayout) itemView.findViewById(R.id.rl_head);
        titleView = (TextView) itemView.findViewById(R.id.tv_text);
        titleView.setText("知识点");
        moreLayout = (RelativeLayout) itemView.findViewById(R.id.rl_more);
        moreLayout.setOnClickListener(new PointClickListener(this));
    }

    @Override
    public void bindData(int position) {
        pointAdapter = new PointAdapter(pointList);
        pointAdapter.setKeyword("全部-知识点");
        recyclerView.setAdapter(pointAdapter);
    }
}
