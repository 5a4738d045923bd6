/*
 * Handles each book search response for BookSearchFragment. It hides the loading view, appends the
 * book list from the first result bean to books, and creates the adapter on the first page that
 * has books. On later pages it notifies that adapter instead of creating a new one. A page shorter
 * than 10 entries ends paging. The empty message is shown only while books holds nothing, so rows
 * from earlier pages survive a failed or empty later response.
 */
package com.obdera.accmobile.search.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.adapter.BookAdapter;
import com.obdera.accmobile.search.entity.SearchInfoBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

class BookDataCallback implements DataCallback {
    final BookSearchFragment fragment;

    BookDataCallback(BookSearchFragment bookSearchFragment) {
        fragment = bookSearchFragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        fragment.hideLoadingView();
        fragment.recyclerView.a(0);
        // On failure the method returns early and leaves the load-more settings as they were. The
        // message shows only when no books are loaded yet.
        if (!buildResponse.getSuccess()) {
            if (fragment.books.size() == 0) {
                fragment.showMessage(fragment.getResources().getString(R.string.bbs_empty));
            }

            return;
        }
        // Only the first SearchInfoBean in the response is used; its book list is the page's
        // content.
        List<SearchInfoBean> list = buildResponse.getData();
        if (list != null && list.size() > 0) {
            SearchInfoBean bean = list.get(0);
            if (bean != null) {
                if (bean.getBookList() != null && bean.getBookList().size() > 0) {
                    fragment.books.addAll(bean.getBookList());
                    // The first non-empty page creates the BookAdapter and its wrapper. After
                    // that, appended books only trigger notifyDataSetChanged.
                    if (fragment.adapter == null) {
                        fragment.adapter = new BookAdapter(fragment.books);
                        fragment.adapter.setCardName("图书");
                        LRecyclerViewAdapter recyclerViewAdapter = new LRecyclerViewAdapter(fragment.adapter);
                        fragment.recyclerView.setAdapter(recyclerViewAdapter);
                    } else {
                        fragment.adapter.notifyDataSetChanged();
                    }
                    fragment.recyclerView.setLoadMoreEnabled(true);
                }
            }
            // Fewer than 10 books on a page means no further pages. For example, a page of 4 sets
            // no-more and turns load more off, while a page of 10 leaves it on. An empty list
            // counts as short too, since 0 < 10.
            if (bean != null && bean.getBookList() != null && bean.getBookList().size() < 10) {
                fragment.recyclerView.setNoMore(true);
                fragment.recyclerView.setLoadMoreEnabled(false);
            }
            if (fragment.books.size() == 0) {
                fragment.showMessage(fragment.getHostContext().getResources().getString(R.string.bbs_empty));
            }

        } else if (fragment.books.size() == 0) {
            fragment.showMessage(fragment.getHostContext().getResources().getString(R.string.bbs_empty));
        }
    }
}
