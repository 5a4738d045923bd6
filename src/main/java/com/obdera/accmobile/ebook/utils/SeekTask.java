package com.obdera.accmobile.ebook.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.ebook.adapter2.SelectableBookAdapter;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

/**
 * Shows the subject books that SubjectBookManager asked for as the recommended books, all of them
 * selected; the count view shows how many are selected and the add button saves the selected ones.
 * With no books the recommend bar is hidden.
 */
class SeekTask implements DataCallback {
    final SubjectBookManager<?> owner;
    final RecyclerView bookList;
    final TextView countView;
    final TextView addButton;
    final RelativeLayout topBar;

    SeekTask(SubjectBookManager<?> owner, RecyclerView bookList, TextView countView, TextView addButton,
             RelativeLayout topBar) {
        this.owner = owner;
        this.bookList = bookList;
        this.countView = countView;
        this.addButton = addButton;
        this.topBar = topBar;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        List data = response == null ? null : response.getData();
        SubjectBooks subjectBooks = data != null && data.size() > 0 ? (SubjectBooks) data.get(0) : null;
        List<SubjectBooks.BookListInfoBean> books = subjectBooks == null ? null : subjectBooks.getBookListInfo();
        if (books == null || books.isEmpty()) {
            topBar.setVisibility(View.GONE);
            return;
        }
        owner.books = books;
        owner.selectedFlags.clear();
        for (int i = 0; i < books.size(); i++) {
            owner.selectedFlags.add(true);
        }
        countView.setText(String.valueOf(books.size()));
        SelectableBookAdapter adapter = new SelectableBookAdapter(bookList.getContext(), books,
                owner.selectedFlags, countView);
        bookList.setAdapter(adapter);
        owner.bindRecommendView(adapter, addButton, topBar);
    }
}
