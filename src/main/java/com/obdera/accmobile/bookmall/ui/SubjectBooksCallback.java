/*
 * Handles the subject-book response for a SubjectBooksFragment, and loadType chooses the path. 0
 * builds the adapters and listeners, 1 appends with mode 1, and any other value appends with mode
 * 2. Empty responses, a non-1 code in the first element, or an empty book list end the load early.
 * These cases update the loading, error or refresh views as needed and leave the adapter alone.
 */
package com.obdera.accmobile.bookmall.ui;

import android.util.Log;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.adapter2.SubjectBooksAdapter;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;

class SubjectBooksCallback implements DataCallback {

    final SubjectBooksFragment owner;
    private final int loadType;

    SubjectBooksCallback(SubjectBooksFragment owner, int loadType) {
        this.owner = owner;
        this.loadType = loadType;
    }

    @Override
    public void buildDataCallBack(BuildResponse resultObject) {
        // This unchecked cast assumes getData returns an ArrayList. Any other list type would
        // throw ClassCastException.
        ArrayList<SubjectBooks> subjectBooks = (ArrayList<SubjectBooks>)resultObject.getData();
        if (!(subjectBooks != null && subjectBooks.size() > 0)) {//请求数据为null时
            // For the first two load types, an empty response shows the error view with its retry
            // button hidden.
            if (this.loadType == 0 || this.loadType == 1) {
                this.owner.loadingView.hideView();
                this.owner.errorView.showView();
                this.owner.errorView.setErrText(R.string.image_load_failure);
                this.owner.errorView.setRetryVisible(false);
            } else {
                this.owner.recyclerView.refreshComplete(1);
                // pageIndex moves forward one step per empty response. At 0 the day message shows
                // and it becomes 1; at 1 the month message shows and it becomes 2; from 2 on the
                // general message shows and it stays put.
                if (this.owner.pageIndex == 0) {
                    ToastUtils.show(this.owner.activity, R.string.book_day_out_of, Toast.LENGTH_SHORT);
                } else if (this.owner.pageIndex == 1) {
                    ToastUtils.show(this.owner.activity, R.string.book_month_out_of, Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.show(this.owner.activity, R.string.book_out_of, Toast.LENGTH_SHORT);
                    return;
                }
                this.owner.pageIndex++;
            }
            return;
        }

        // Only the first element is read, and its code and book list decide the outcome.
        SubjectBooks result = subjectBooks.get(0);
        if (result == null) return;
        int code = result.getCode();
        //一个参数是一个key，后面的参数是log信息。
        Log.d("--->", result.getMsg());

        // Any code other than 1 hides the loading view and shows the error view.
        if (code != 1) {
            this.owner.loadingView.hideView();
            this.owner.recyclerView.refreshComplete(1);
            this.owner.errorView.showView();
            this.owner.errorView.setErrText(R.string.image_load_failure);
            return;
        }

        // The field is assigned before the check, so an empty result still replaces the previous
        // bookList.
        this.owner.bookList = result.getBookListInfo();
        if (!(this.owner.bookList != null && this.owner.bookList.size() > 0)) {//书籍列表信息为null时。
            this.owner.loadingView.hideView();
            this.owner.recyclerView.refreshComplete(1);
            return;
        }

        int status = this.loadType;
        if (status == 0) {//初始加载
            // An initial load always builds new adapters, replacing any earlier ones.
            this.owner.bookListAdapter = new SubjectBooksAdapter(this.owner.activity,this.owner.bookList);
            this.owner.recyclerAdapter = new LRecyclerViewAdapter(this.owner.bookListAdapter);
            this.owner.recyclerView.setAdapter(owner.recyclerAdapter);
            this.owner.bindBookList(this.owner.bookListAdapter, owner.bookList);
            this.owner.setListeners();
            this.owner.loadingView.hideView();
        } else if (status == 1) {//加载下一页
            // If no adapter exists yet because the initial load has not succeeded, the page is
            // dropped and the loading and refresh views are left as they are.
            if (this.owner.bookListAdapter == null) return;
            this.owner.bookListAdapter.appendBooks(this.owner.bookList, this.owner.errorView, 1);
            this.owner.loadingView.hideView();
            this.owner.recyclerView.refreshComplete(1);//关闭刷新动画。
        } else {
            if (this.owner.bookListAdapter == null) {
                return;
            }
            this.owner.bookListAdapter.appendBooks(this.owner.bookList, this.owner.errorView, 2);
            this.owner.loadingView.hideView();
            this.owner.recyclerView.refreshComplete(1);
        }
    }
}
