/*
 * Renders ColunmBean rows through holders built by a ViewHolderFactory, using only three view type
 * codes, which come from the display and picture type fields. The code from getItemViewType goes
 * to the factory to create the holder, and again to the holder's bind along with the bean.
 */
package com.obdera.accmobile.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.homefeed.factory.ViewHolderFactory;
import com.obdera.accmobile.home.recommend.ColumnHolder;

import java.util.List;

public class SimpleColumnAdapter extends RecyclerView.Adapter<ColumnHolder> {
    private ViewHolderFactory callback;
    private List<ColunmBean> columns;
    private boolean[] flags;

    public SimpleColumnAdapter(ViewHolderFactory callback, List<ColunmBean> columns) {
        this.callback = callback;
        this.columns = columns;
        // The array is allocated only for a non-empty list, and it stays null otherwise.
        if (this.columns != null && this.columns.size() > 0) {
            flags = new boolean[this.columns.size()];
        }
    }

    @Override
    public ColumnHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return callback.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ColumnHolder holder, int position) {
        holder.bind(getItemViewType(position), columns.get(position));
    }

    @Override
    public int getItemCount() {
        // Unlike ColumnAdapter, there is no null check here, so columns must be non-null.
        return columns.size();
    }

    @Override
    public int getItemViewType(int position) {
        String picType = columns.get(position).getPicType();
        String display = columns.get(position).getDisplay();
        // Display "1" takes precedence: display "1" with picType "3" still gives 1418; otherwise
        // picType "3" gives 12, and everything else, including null values, gives 11.
        if ("1".equals(display)) {
            return 1418;
        } else if ("3".equals(picType)) {
            return 12;
        }
        return 11;
    }
}
