/*
 * Shows law entries in a RecyclerView, one title per row, with the publisher name and update time
 * also shown unless the adapter was built for the "tab_main" tab. The caller supplies the list
 * with setLawList and the click callback with setOnItemClickListener. onCreateViewHolder saves the
 * parent's context, and each bind attaches a LawGroupClickHandler built from this adapter and the
 * row position. The callback field is package-visible so code in this package can reach it.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.taxrule.entity.gsonbean.LawEntity;

import java.util.List;

public class LawAdapter extends RecyclerView.Adapter<LawAdapter.LawViewHolder> {
    /**
     * Holds the caller's list by reference. setLawList does not notify the adapter, so the caller
     * must call notifyDataSetChanged after replacing it.
     */
    List<LawEntity> lawList;
    /**
     * Compared with equals on every bind, so it must not be null. "tab_main" hides name and time;
     * any other value shows them.
     */
    private String tabTag;
    LawItemSelectListener listener;
    private Context context;

    public LawAdapter(String tabTag) {
        super();
        this.tabTag = tabTag;
    }

    @Override
    public void onBindViewHolder(LawViewHolder holder, final int position) {
        // getItemCount returns 0 for a null list, so this guard matters only when the list is
        // emptied without notifying; the click handler is still attached below.
        if (lawList != null && lawList.size() > 0) {
            holder.titleView.setText(lawList.get(position).getTitle());
            if (tabTag.equals("tab_main")) {
                // INVISIBLE rather than GONE keeps the space, so main-tab rows keep the same
                // height as other rows.
                holder.nameView.setVisibility(View.INVISIBLE);
                holder.timeView.setVisibility(View.INVISIBLE);
            } else {
                holder.nameView.setVisibility(View.VISIBLE);
                String name = lawList.get(position).getNewuser();
                // An empty or null publisher falls back to the site name stored in AppPreferences.
                if (TextUtils.isEmpty(name)) {
                    name = AppPreferences.getInstance().getSiteName();
                }
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(lawList.get(position).getUptime());
                holder.nameView.setText(name);
            }
        }
        // The position is captured at bind time, so it stays fixed until the row is bound again.
        holder.itemView.setOnClickListener(new LawGroupClickHandler(LawAdapter.this, position));
    }

    public void setOnItemClickListener(LawItemSelectListener listener) {
        this.listener = listener;
    }

    public void setLawList(List<LawEntity> lawList) {
        this.lawList = lawList;
    }

    @Override
    public int getItemCount() {
        return lawList == null ? 0 : lawList.size();
    }

    @Override
    public LawViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(
                R.layout.list_item_law, parent, false);
        return new LawViewHolder(view);
    }

    public class LawViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView nameView;
        LinearLayout layout;
        ImageView icon;
        View divider;

        public LawViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            // Setting both the maximum and minimum to 2 makes every title take exactly two lines,
            // whether it is short or long.
            titleView.setMaxLines(2);
            titleView.setMinLines(2);
            nameView = (TextView) itemView.findViewById(R.id.tv_users);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            layout = (LinearLayout) itemView.findViewById(R.id.linear_group_one);
            icon = (ImageView) itemView.findViewById(R.id.imgGroup);
            divider = itemView.findViewById(R.id.v_lin_group_one);
            //根据主页与更多设置是否显示时间名字
            timeView.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
            // The divider and group layout are hidden here, and nothing in the adapter shows them
            // again.
            divider.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
        }
    }

    public interface LawItemSelectListener {

        void onItemClick(LawEntity lawEntityNote);
    }
}
