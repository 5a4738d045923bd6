/*
 * Feeds a RecyclerView of column entries whose rows are built by a ViewHolderFactory and bound
 * from the ColunmBean at the same position. getItemViewType turns each bean's display, columnType,
 * newFlag and picType strings into an integer type. RecyclerView passes that type to
 * onCreateViewHolder, which asks the factory for a matching ColumnHolder, and onBindViewHolder
 * hands the same type and bean to holder.bind. The list is held by reference, so callers change it
 * in place and then call refresh.
 */
package com.obdera.accmobile.adapter5;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.homefeed.factory.ViewHolderFactory;
import com.obdera.accmobile.home.recommend.BannerHolder;
import com.obdera.accmobile.home.recommend.ColumnHolder;

import java.util.List;

public class ColumnAdapter extends RecyclerView.Adapter<ColumnHolder> {
    private List<ColunmBean> columns;
    private ViewHolderFactory presenter;

    public ColumnAdapter( ViewHolderFactory presenter, List<ColunmBean> columns) {
        this.presenter = presenter;
        this.columns = columns;
    }


    /**
     * Notifies only when the list holds at least one bean; with a null or empty list no
     * notification is sent.
     */
    public void refresh() {
        if (null != columns && columns.size() > 0) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(ColumnHolder holder, int position) {
        // Banner holders get their adapter position before binding, whether or not a bean exists
        // at that position.
        if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).setPosition(position);
        }
        ColunmBean column = null;
        // An out-of-range position or a null list is caught here and leaves column null, so
        // holder.bind is skipped for this row.
        try {
            column = columns.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null != column) {
            holder.bind(getItemViewType(position), column);
        }
    }

    @Override
    public int getItemCount() {
        return null == columns ? 0 : columns.size();
    }

    @Override
    public int getItemViewType(int position) {
        ColunmBean bean = null;
        try {
            bean = columns.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Type 0 is the fallback for a missing bean and for every combination not matched below.
        if (null == bean) {
            return 0;
        }
        String type = bean.getColumnType();
        String newFlag = bean.getNewFlag();
        String picType = bean.getPicType();
        String display = bean.getDisplay();
        // Display "1" picks by column type: news with newFlag "2" gives 3 and "3" gives 10;
        // hotVideo with picType "2" gives 8, and picType "1", "3" or "4" gives 61. Display "2"
        // ignores the column type: picType "2" gives 11 and "3" gives 12. For example, display
        // "1", type "hotVideo", picType "3" yields 61.
        if ("1".equals(display)) {
            switch (type) {
                case "news":
                    if ("2".equals(newFlag)) {
                        return 3;
                    } else if ("3".equals(newFlag)) {
                        return 10;
                    }
                    break;
                case "hotVideo":
                    if ("2".equals(picType)) {
                        return 8;
                    } else if ("4".equals(picType)||"3".equals(picType)||"1".equals(picType)) {
                        return 61;
                    }
                    break;
            }
        } else if ("2".equals(display)) {
            if ("2".equals(picType)) {
                return 11;
            } else if ("3".equals(picType)) {
                return 12;
            }
        }
        return 0;
    }

    @Override
    public ColumnHolder onCreateViewHolder(ViewGroup parent, int viewType)  {
        // viewType comes from getItemViewType, so the factory receives one of 0, 3, 8, 10, 11, 12
        // or 61.
        return presenter.createViewHolder(parent, viewType);
    }
}
