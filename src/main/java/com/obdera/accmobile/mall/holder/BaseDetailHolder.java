/*
 * Declares the base RecyclerView holder for shopping mall detail rows, whose subclasses bind a
 * position and a ShoppingMallDetailsData item in bindData.
 */
package com.obdera.accmobile.mall.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.accmobile.mall.malldetails.entity.ShoppingMallDetailsData;

public abstract class BaseDetailHolder<T extends ShoppingMallDetailsData> extends RecyclerView.ViewHolder {

    public BaseDetailHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(int position, ShoppingMallDetailsData t);
}
