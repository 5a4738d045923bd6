package com.obdera.accmobile.home.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.accmobile.home.entity.ColunmBean;

/**
 * Base view holder for a home column; each subclass renders its own column in bind.
 */
public abstract class ColumnHolder<T extends ColunmBean> extends RecyclerView.ViewHolder {

    public ColumnHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(int position, ColunmBean column);
}
