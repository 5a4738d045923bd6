/*
 * Adapts a list of book categories to column holders that a ViewHolderFactory creates. Creating
 * holders is delegated to the factory, and binding is delegated to each holder's bindData. Callers
 * set the categories separately from construction.
 */
package com.obdera.accmobile.ebook.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdera.accmobile.bookcity.ColumnViewHolder;
import com.obdera.accmobile.column.factory.ViewHolderFactory;
import com.obdera.accmobile.ebook.entity.BookCategory;

import java.util.List;

public class HolderDelegateAdapter extends RecyclerView.Adapter<ColumnViewHolder> {
    private List<BookCategory> categories;
    private ViewHolderFactory factory;

    public HolderDelegateAdapter(ViewHolderFactory factory) {
        this.factory = factory;
    }

    @Override
    public ColumnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The factory receives the view type from getItemViewType.
        return this.factory.createColumnHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ColumnViewHolder holder, int position) {
        // Passes the view type again, so a holder can tell which kind it was created as.
        holder.bindData(getItemViewType(position), categories.get(position));
    }

    public void setCategories(List<BookCategory> categories) {
        // Only stores the list. The adapter is not notified here, so the caller must trigger a
        // refresh.
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        // Until setCategories is called, the count is 0, so no binding happens.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 1, so the factory is always asked for that one kind of
        // holder.
        return 1;
    }
}
