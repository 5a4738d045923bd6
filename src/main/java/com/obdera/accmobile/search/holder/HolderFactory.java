package com.obdera.accmobile.search.holder;

import android.view.ViewGroup;

/**
 * Builds the search screens' section holders for a view type.
 */
public interface HolderFactory {

    SearchBaseHolder createViewHolder(ViewGroup parent, int viewType);
}
