/*
 * A plain RecyclerView view holder, the bound for BaseListAdapter's holder type.
 */
package com.obdera.accmobile.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View v) {
        super(v);
    }

}
