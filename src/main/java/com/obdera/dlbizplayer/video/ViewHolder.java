/*
 * RecyclerView holder that looks up child views by id once and caches them in a SparseArray for
 * later calls; getTextView and getView are typed fronts for the same lookup.
 */
package com.obdera.dlbizplayer.video;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 创建缓存的ViewHolder，用于视图复用
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private View rootView;
    private SparseArray<View> viewCache;

    public ViewHolder(View itemView) {
        super(itemView);
        viewCache = new SparseArray<>();
        rootView = itemView;
    }

    public TextView getTextView(int idRes) {
        return findView(idRes);
    }

    public View getView(int idRes) {
        return findView(idRes);
    }

    public View getItemView() {
        return rootView;
    }


    protected <V extends View> V findView(int idRes) {
        // 优先从缓存中取出对应的View对象。
        View v = viewCache.get(idRes);
        if (v == null) {
            // 从当前父控件中根据ID索取子View。
            v = rootView.findViewById(idRes);
            // A missing id caches null, and since null reads as not cached, later calls search
            // again.
            viewCache.put(idRes, v);
        }
        return (V) v;
    }
}
