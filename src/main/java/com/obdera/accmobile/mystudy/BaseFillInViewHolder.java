/*
 * Caches the row view's Context for subclasses, each of which binds one form item through
 * bindData.
 */
package com.obdera.accmobile.mystudy;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseFillInViewHolder<T> extends RecyclerView.ViewHolder {
    public Context context;

    public abstract void bindData(T item);

    public  BaseFillInViewHolder(View itemView){
        super(itemView);
        context=itemView.getContext();
    }

}
