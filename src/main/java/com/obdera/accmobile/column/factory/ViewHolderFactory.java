package com.obdera.accmobile.column.factory;

import android.view.ViewGroup;

import com.obdera.accmobile.bookcity.ColumnViewHolder;
import com.obdera.accmobile.home.recommend.ColumnHolder;

/**
 * Builds the rows of a book city column list: the column holder for a view type, or a placeholder
 * row.
 */
public interface ViewHolderFactory {

    ColumnHolder createPlaceholder(ViewGroup parent, int viewType);

    ColumnViewHolder createColumnHolder(ViewGroup parent, int viewType);
}
