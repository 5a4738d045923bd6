/*
 * Shows a column's books in a horizontal list. One adapter is built in the constructor and kept,
 * and bindData only swaps its book list and refreshes it. Taps on a card go to BookClickListener
 * and the secondary action goes to BookAddListener; both read this row's context, and the click
 * listener also reads its column name.
 */
package com.obdera.accmobile.coursefree.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.adapter2.CourseBookAdapter;
import com.obdera.accmobile.coursefree.entity.CourseBook;
import com.obdera.accmobile.coursefree.entity.CourseFreeClume;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import java.util.List;

public class CategoryItemHolder extends CourseColumnViewHolder {
    private RecyclerView recyclerView;
    private CourseBookAdapter adapter;
    /**
     * Package-visible because the two book listeners launch screens and send broadcasts through
     * it.
     */
    Context context;
    private List<CourseBook> books;

    public CategoryItemHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(
                new DLLinearLayoutManager(itemView.getContext(), DLLinearLayoutManager.HORIZONTAL, false));
        adapter = new CourseBookAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new BookClickListener(this));
        adapter.setSecondaryClickListener(new BookAddListener(this));
    }

    @Override
    public void bindData(int position, CourseFreeClume clume) {
        books = clume.getCourseBook();
        // The list is replaced wholesale, and notifyDataSetChanged redraws every card because the
        // adapter is told nothing about which books changed.
        adapter.setBooks(books);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clear() {
        books = null;

    }

}
