/*
 * Shows book entries in a RecyclerView, inflating one item layout per row and handing each entry,
 * with its position, to BookViewHolder to fill. The list is held by reference and is grown or
 * swapped through addBooks and setBooks. Neither method calls a notify method, so the caller must
 * refresh the view afterwards.
 */
package com.obdera.accmobile.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.accmobile.home.recommend.BookViewHolder;

import java.util.ArrayList;

public class BookListAdapter extends RecyclerView.Adapter<BookViewHolder> {


    private ArrayList<SubjectBooks.BookListInfoBean> books;

    public BookListAdapter(ArrayList<SubjectBooks.BookListInfoBean> books) {
        this.books = books;
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        holder.bind(position, books.get(position));
    }

    /**
     * Appends to the held list in place, so a non-null list must already be set by the constructor
     * or setBooks.
     */
    public void addBooks(ArrayList<SubjectBooks.BookListInfoBean> books) {
        this.books.addAll(books);
    }

    public void setBooks(ArrayList<SubjectBooks.BookListInfoBean> books) {
        // When a different list replaces the current one, the old list is first emptied in place,
        // so other code still holding it will see it empty. Passing the same list again keeps its
        // contents.
        if(this.books != null && this.books != books){
            this.books.clear();
            this.books = null;
        }
        this.books = books;
    }

    @Override
    public int getItemCount() {
        return books != null ? books.size() : 0;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvitem_haoke_electronic_book, parent, false);
        return new BookViewHolder(view);
    }
}
