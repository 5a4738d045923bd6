package com.obdera.accmobile.mystudy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.accmobile.coursenew.entity.CourseMainEntity;

/**
 * Base for course-list holders. Subclasses must bind by position and handle onRecycle.
 */
public abstract class BaseViewHolder<T extends CourseMainEntity> extends RecyclerView.ViewHolder {
    public  BaseViewHolder(View itemView){
        super(itemView);
    }
    public abstract void bindPosition(int position);

    public abstract void onRecycle();
}
