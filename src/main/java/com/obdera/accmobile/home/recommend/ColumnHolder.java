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

    /**
     * Where a looping list starts: the largest multiple of size not above Integer.MAX_VALUE / 2,
     * so it can scroll far either way. Size 6 gives 1073741820.
     */
    static int loopStart(int size) {
        int start = Integer.MAX_VALUE / 2;
        return start - start % size;
    }
}
