/*
 * Common base of the search holders. bindData(position) is the single call adapters use to fill
 * any of them.
 */
package com.obdera.accmobile.search.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class SearchBaseHolder extends RecyclerView.ViewHolder {
    public SearchBaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(int position);
}
