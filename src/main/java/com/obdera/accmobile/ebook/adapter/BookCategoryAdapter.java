/*
 * Shows book categories as a horizontal row of icon-and-name cells, each one fifth of the screen
 * wide. onCreateViewHolder keeps the parent's context, and onBindViewHolder then uses it for image
 * loading and width measuring. A tap on a cell goes through a BookCategoryClickListener, which
 * reads the listener field of this adapter at click time. That field may stay unset.
 */
package com.obdera.accmobile.ebook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.entity.BookCategory;
import com.obdera.accmobile.home.utils.ImageLoader;
import app.question.view.ScreenUtil;

import java.util.List;

public class BookCategoryAdapter extends RecyclerView.Adapter<BookCategoryAdapter.BookCategoryViewHolder> {
    /**
     * Set from the parent in onCreateViewHolder. It is therefore only available once the first
     * holder has been created.
     */
    private Context context;
    private List<BookCategory> categories;

    /**
     * Package-private so that BookCategoryClickListener can read it. It stays null until
     * setOnCategoryClickListener is called.
     */
    BookCategoryListener listener;

    public BookCategoryAdapter(List<BookCategory> categories) {
        this.categories = categories;
    }

    @Override
    public BookCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View root = LayoutInflater.from(context).inflate(R.layout.book_market_item_category_bar, parent, false);
        BookCategoryViewHolder holder = new BookCategoryViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(BookCategoryViewHolder holder, int position) {
        BookCategory category = categories.get(position);
        // The click listener is bound before the null check, so a null category still gets a
        // listener that reports null.
        bindClickListener(holder, category);
        if (category != null) {
            ImageLoader.loadUrlIntoView(context, holder.iconView, category.getImg(), R.drawable.ic_place_holder);
            // The name is trimmed, so leading or trailing spaces from the data do not shift the
            // label.
            holder.nameView.setText(category.getClassName().trim());
        }
        // five categories share the screen width
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(context) / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        // For example, a 1080 px wide screen gives each cell 216 px. Integer division drops any
        // remainder, so a 1084 px screen also gives 216 px.
        holder.itemView.setLayoutParams(layoutParams);
    }

    private void bindClickListener(BookCategoryViewHolder holder, final BookCategory category) {
        holder.itemView.setOnClickListener(new BookCategoryClickListener(this, category));
    }

    public void setOnCategoryClickListener(BookCategoryListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero cells instead of failing.
        return categories == null ? 0 : categories.size();
    }

    class BookCategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;

        public BookCategoryViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_category);
            nameView = itemView.findViewById(R.id.tv_category);
        }
    }

    /**
     * Receives the BookCategory object of the tapped cell, not its position.
     */
    public interface BookCategoryListener {
        void onCategoryClick(BookCategory category);
    }
}
