package com.obdera.accmobile.mystudy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.accmobile.coursenew.entity.CourseMainEntity;

/**
 * Base for course-list holders. Subclasses bind by position (bindPosition or refresh) and free
 * their resources (onRecycle or release).
 */
public abstract class BaseViewHolder<T extends CourseMainEntity> extends RecyclerView.ViewHolder {
    public  BaseViewHolder(View itemView){
        super(itemView);
    }
    /** Binds the row; by default through refresh, for holders that override that instead. */
    public void bindPosition(int position) {
        refresh(position);
    }

    /** Binding under the other name; does nothing unless overridden. */
    public void refresh(int position) {
    }

    /** Frees what the holder holds; does nothing unless overridden. */
    public void onRecycle() {
    }

    /** Called when the holder factory releases the holder; by default onRecycle. */
    public void release() {
        onRecycle();
    }
}
