/*
 * Builds holders for the book-city column list. View type 1 inflates R.layout.column_book into a
 * BookColumnViewHolder; every other view type, and every placeholder request, gets null.
 */
package com.obdera.accmobile.bookcity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.column.factory.ViewHolderFactory;
import com.obdera.accmobile.home.recommend.ColumnHolder;

public class ColumnViewHolderFactory implements ViewHolderFactory {
    @Override
    public ColumnHolder createPlaceholder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public ColumnViewHolder createColumnHolder(ViewGroup parent, int viewType) {
        ColumnViewHolder holder = null;
        switch (viewType) {
            case 1:
                // With attachToRoot false, the RecyclerView adds the inflated view itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_book, parent, false);
                holder = new BookColumnViewHolder<>(view, parent.getContext());
                break;
            default:
                break;
        }
        return holder;
    }
}
