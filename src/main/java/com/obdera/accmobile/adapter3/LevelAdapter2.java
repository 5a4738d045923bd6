/*
 * Fills a ListView with LevelBean columns: each row shows the column name in two text views and an
 * icon. The icon is loaded from the column's image URL, or is a fixed drawable when the URL is
 * empty. Rows are reused by keeping their looked-up views in a holder stored as the view's tag.
 * The list is given in the constructor or replaced with setLevels or setItems, none of which
 * notify the view.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.home.entity.LevelBean;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.framework.log.Logger;

import java.util.List;

public class LevelAdapter2 extends BaseAdapter {

    private List<LevelBean> levels;

    private Context context;

    public LevelAdapter2(Context context, List<LevelBean> levels) {
        super();
        this.context = context;
        this.levels = levels;
    }

    /**
     * Replaces the reference only. The caller must call notifyDataSetChanged for the ListView to
     * redraw.
     */
    public void setLevels(List<LevelBean> levels) {
        this.levels = levels;
    }

    /** Same as {@link #setLevels(List)}. */
    public void setItems(List<LevelBean> levels) {
        setLevels(levels);
    }

    @Override
    public int getCount() {
        // Reads the size directly, so levels must be non-null whenever the ListView asks for a
        // count.
        return levels.size();
    }

    @Override
    public Object getItem(int position) {
        return levels == null ? null : levels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    class LevelViewHolder {
        public ImageView icon;
        public TextView nameText;
        public TextView titleText;
        public View divider;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LevelViewHolder holder = null;
        // The layout is inflated and its views looked up only for a new row. A recycled row gets
        // its holder back from the tag.
        if (convertView == null) {
            // View.inflate with a null root does not apply parent layout params to the inflated
            // root.
            convertView = View.inflate(context, R.layout.home_tab_level_item, null);
            holder = new LevelViewHolder();
            holder.divider = convertView.findViewById(R.id.divider_level);
            holder.icon = (ImageView) convertView.findViewById(R.id.level_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.level_text);
            holder.titleText = (TextView) convertView.findViewById(R.id.level_count);
            convertView.setTag(holder);
        } else {
            holder = (LevelViewHolder) convertView.getTag();
        }

        // Any exception while binding is logged, and the partly bound view is still returned.
        try {
            //显示分割线
            if (levels.size() - 1 == position) {
                // Only the last row hides its divider. With 3 items, positions 0 and 1 show it and
                // position 2 does not.
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            //显示title内容
            String title = levels.get(position).getColumnName();
            holder.titleText.setText(title);
            //显示tab栏名称相关信息
            String name = levels.get(position).getColumnName();
            holder.nameText.setText(name);
            //显示图标相关信息
            String header = levels.get(position).getColumnImg();
            // A non-empty URL is loaded through ImageLoader with default_empty_pic as placeholder;
            // otherwise the PDF icon is set directly.
            if (!TextUtils.isEmpty(header)) {
                ImageLoader.loadIcon(context, holder.icon, header, R.drawable.default_empty_pic);
            } else {
                holder.icon.setImageResource(R.drawable.detail_icon_3x_pdf);
            }

        } catch (Exception e) {
            Logger.info("HomeExamMainAdapter", "填充失败");

        }
        return convertView;
    }
}
