package com.obdera.accmobile.homefeed.factory;

import android.view.ViewGroup;

import com.obdera.accmobile.home.recommend.ColumnHolder;

/**
 * Builds the holder of a home column row for the view type the column adapters give it.
 */
public interface ViewHolderFactory {

    ColumnHolder createViewHolder(ViewGroup parent, int viewType);
}
