/*
 * Holds the book section of the combined search results. The constructor reads the book list from
 * the search bean once, sets the section title and sends more-row clicks to BookMoreClickListener.
 * bindData then builds a BookAdapter over that stored list, names its card and attaches it; the
 * position argument is ignored.
 */
package com.obdera.accmobile.search.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.adapter.BookAdapter;
import com.obdera.accmobile.search.entity.BookListBean;
import com.obdera.accmobile.search.entity.SearchInfoBean;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import java.util.List;

/**
 * 图书列表
 */
public class BookSectionHolder<S> extends SearchBaseHolder {

    private Context context;
    private RecyclerView recyclerView;
    private TextView titleView;
    private List<BookListBean> books;
    private BookAdapter adapter;
    private RelativeLayout moreLayout, titleLayout;
    private SearchInfoBean searchInfo;

    public BookSectionHolder(View itemView, SearchInfoBean bean) {
        super(itemView);
        context = itemView.getContext();
        searchInfo = bean;
        recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_section_list);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(context));
        // With a null bean, books stays null, and that null is what the adapter receives in
        // bindData.
        if (bean != null) {
            books = bean.getBookList();
        }

        titleLayout = itemView.findViewById(R.id.rl_title_layout);
        titleView = itemView.findViewById(R.id.tv_title);
        titleView.setText("图书");

        moreLayout = itemView.findViewById(R.id.rl_more_layout);
        moreLayout.setOnClickListener(new BookMoreClickListener(this));
    }

    @Override
    public void bindData(int position) {
        // Each bind makes a new adapter and replaces the previous one, so any adapter state is
        // lost on rebind.
        adapter = new BookAdapter(books);
        adapter.setCardName("全部-图书");
        recyclerView.setAdapter(adapter);
    }
}
