/*
 * Holds the news section of the combined search results. The constructor reads the news list from
 * the search bean once, sets the section title and sends more-row clicks to NewsMoreClickListener.
 * bindData builds a NewsAdapter over that list, passes the section's card label through setKeyword
 * and attaches it; the position argument is ignored.
 */
package com.obdera.accmobile.search.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.adapter.NewsAdapter;
import com.obdera.accmobile.search.entity.NewsListBean;
import com.obdera.accmobile.search.entity.SearchInfoBean;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import java.util.List;

/**
 * 资讯
 */
public class NewsSectionHolder<S> extends SearchBaseHolder {

    /**
     * These two fields are package-private, unlike the rest, so other classes in this package can
     * reach them.
     */
    List<NewsListBean> newsList;
    NewsAdapter adapter;
    private Context context;
    private RecyclerView recyclerView;
    private TextView titleView;
    private RelativeLayout moreLayout, titleLayout;
    private SearchInfoBean searchInfo;

    public NewsSectionHolder(View itemView, SearchInfoBean bean) {
        super(itemView);
        context = itemView.getContext();
        searchInfo = bean;
        recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_section_list);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(context));
        if (bean != null) {
            // With a null bean, newsList stays null, and that null is what the adapter receives in
            // bindData.
            newsList = bean.getNewsList();
        }

        titleLayout = itemView.findViewById(R.id.rl_title_layout);
        titleView = itemView.findViewById(R.id.tv_title);
        titleView.setText("资讯");

        moreLayout = itemView.findViewById(R.id.rl_more_layout);
        moreLayout.setOnClickListener(new NewsMoreClickListener(this));
    }

    @Override
    public void bindData(int position) {
        adapter = new NewsAdapter(newsList);
        // Each bind makes a new adapter, and setKeyword is given the card label rather than a
        // search keyword.
        adapter.setKeyword("全部-资讯");
        recyclerView.setAdapter(adapter);
    }
}
