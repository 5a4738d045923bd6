/*
 * Base for RecyclerView holders of book-city columns; each subclass fills its views from a
 * BookCategory in bindData.
 */
package com.obdera.accmobile.bookcity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.accmobile.ebook.entity.BookCategory;
import com.obdera.accmobile.home.entity.ColunmBean;

public abstract class ColumnViewHolder<T extends ColunmBean> extends RecyclerView.ViewHolder {


    public ColumnViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(int position, BookCategory item);
}
