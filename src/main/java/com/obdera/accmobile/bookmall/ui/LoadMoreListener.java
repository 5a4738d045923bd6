package com.obdera.accmobile.bookmall.ui;

import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final SubjectBooksFragment fragment;

    LoadMoreListener(SubjectBooksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtil.isNetworkAvailable(fragment.activity)) {
            // Moves the start index to the previous pageSize (the end of the last page). For
            // example, start 0 and size 20 give start 20 and a new size of 40.
            fragment.startIndex = fragment.pageSize;
            // pageSize is reassigned to start + 20, so it marks the end of the next page; the next
            // step then starts from this value.
            fragment.pageSize = fragment.startIndex + 20;
            fragment.loadBooks(fragment.startIndex, fragment.pageSize, 2);
        } else {
            // Without a network connection, the load state is reset and a toast is shown instead
            // of loading.
            fragment.recyclerView.setLoadState(1);
            ToastUtils.showToast(fragment.activity, R.string.more_load_faied, Toast.LENGTH_SHORT);
        }
    }
}
