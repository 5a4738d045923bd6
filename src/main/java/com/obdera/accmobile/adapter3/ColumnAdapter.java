/*
 * Renders a list of ColunmBean rows, using holders built by a ViewHolderFactory. getItemViewType
 * turns each bean's display, column type, news flag and picture type strings into an integer code.
 * That code goes to the factory to choose the holder class, and again to the holder's bind
 * together with the bean. BannerHolder instances also receive their adapter position before they
 * are bound.
 */
package com.obdera.accmobile.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.homefeed.factory.ViewHolderFactory;
import com.obdera.accmobile.home.recommend.BannerHolder;
import com.obdera.accmobile.home.recommend.ColumnHolder;

import java.util.List;

public class ColumnAdapter extends RecyclerView.Adapter<ColumnHolder> {

    /**
     * Builds a holder for each code returned by getItemViewType, so the codes below must stay in
     * step with what the factory handles.
     */
    private ViewHolderFactory callback;
    private List<ColunmBean> columns;

    public ColumnAdapter(ViewHolderFactory callback, List<ColunmBean> columns) {
        this.callback = callback;
        this.columns = columns;
    }

    @Override
    public ColumnHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return callback.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ColumnHolder holder, int position) {
        // Only banner holders need the position, so it is passed through before the shared bind
        // call.
        if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).setPosition(position);
        }
        // The view type is computed again here so the holder's bind receives the same code it was
        // created for.
        holder.bind(getItemViewType(position), columns.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; every other method indexes columns directly and relies on
        // this count to stay in range.
        return columns == null ? 0 : columns.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only display "1" or display "2" can produce a non-zero code; any other display value, an
        // unknown column type, or an unmatched sub-case falls through to 0.
        String columnType = columns.get(position).getColumnType();// 类型
        String picTypeNews = columns.get(position).getNewFlag();// 新闻的icontype
        String picType = columns.get(position).getPicType();
        String display = columns.get(position).getDisplay();
        if ("1".equals(display)) {
            // When display is "1", columnType must be non-null, because a switch on a null String
            // throws NullPointerException.
            switch (columnType) {
                case "teacher":
                    return 9;
                case "rotate1":
                case "rotate-new":
                    return 5;
                case "column":
                    return 6;
                case "freeVideo":
                    return 1;
                case "news":
                    // A news column only gets a specific type when its news flag is "2" (type 3)
                    // or "3" (type 10); any other flag breaks out of the switch and returns 0.
                    if ("2".equals(picTypeNews)) {
                        return 3;
                    } else if ("3".equals(picTypeNews)) {
                        return 10;
                    }
                    break;
                case "liveradio":
                    return 7;
                case "hotVideo":
                    // A hot video column uses picType "2" for type 8; every other picType,
                    // including null, gives 61.
                    if ("2".equals(picType)) {
                        return 8;
                    } else {
                        return 61;
                    }
                case "horseRace":
                    return 13;
                case "application":
                    return 14;
                case "weixinType":
                    return 24;
                case "bookshop":
                    return 26;
                case "taxclume":
                    return 25;
                case "zhanwei":
                    return 29;
                case "taxquestion":
                    return 30;
                case "rotate_select":
                    return 41;
                case "moreapplication1":
                    return 42;
                case "moreapplication2":
                    return 43;
                case "daily":
                    return 44;
                case "more_ad":
                    return 45;
                case "l_ad":
                    return 47;
                case "s_ad":
                    return 46;
                case "s_ad_goldshop":
                    return 48;
                case "l_ad_goldshop":
                    return 49;

                default:
                    break;

            }
        } else if ("2".equals(display)) {
            if ("2".equals(picType)) {
                return 11;
            } else if ("3".equals(picType)) {
                return 12;
            }
        }
        // Fallback for unmatched rows; for example, display "1" with columnType "unknown" ends
        // here and returns 0.
        return 0;
    }


}
