/*
 * Lays out LevelBean entries as cells in a row of five, followed by one extra "更多" cell. The count
 * is always one more than the list size, and positions at or past the list size get the extra
 * cell's title and icon. Each bind attaches a LevelClickListener with its position, which passes
 * clicks to LevelItemListener.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.LevelBean;
import com.obdera.accmobile.home.utils.ImageLoader;
import app.question.view.ScreenUtil;
import com.obdera.framework.util.UiUtil;

import java.util.List;

public class LevelAdapter3 extends RecyclerView.Adapter<LevelAdapter3.LevelHolder> {
    LevelItemListener listener;
    private Context context;
    private List<LevelBean> levels;

    public void setOnLevelClickListener(LevelItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(LevelHolder holder, int position) {
        // The extra cell reports position levels.size(); for example, with 8 levels it reports 8,
        // which lets the listener tell it apart from the real entries.
        holder.itemView.setOnClickListener(new LevelClickListener(this, position));

        if (levels != null) {
            // Positions below the list size show that entry's short title and column image.
            if (position < levels.size()) {
                LevelBean levelBean = levels.get(position);
                holder.title.setText(levelBean.getShortTitle());
                ImageLoader.loadUrlIntoView(context, holder.icon, levelBean.getColumnImg(), R.mipmap.eva_class_defalt);
            } else if (position == levels.size()) {
                // 末尾的 "更多" 项
                holder.title.setText("更多");
                holder.icon.setImageResource(R.mipmap.level_more);
            }
        } else {
            // Reached only if binding happens while levels is null, in which case the cell shows
            // the "更多" title and the default image.
            holder.title.setText("更多");
            ImageLoader.loadUrlIntoView(context, holder.icon, "", R.mipmap.eva_class_defalt);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each side gets half of 14dp, so every cell's width plus its margins comes to one fifth
        // of the screen.
        int margin = UiUtil.dpToPx(14);
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        // Example: a 1080 px screen at density 3 has a margin of 42 px, so the width is (1080 −
        // 210) / 5 = 174 px; with 21 px on each side, each cell takes 216 px, and five cells fill
        // exactly 1080 px.
        params.width = (ScreenUtil.getScreenWidth(context) - margin * 5) / 5;
        params.width = (ScreenUtil.getScreenWidth(context) - margin * 5) / 5;
        holder.itemView.setLayoutParams(params);
    }

    public void setLevels(List<LevelBean> levels) {
        this.levels = levels;
    }

    @Override
    public int getItemCount() {
        // The extra one is the trailing "更多" cell; a null list gives 0, which hides that cell too.
        return levels != null ? levels.size() + 1 : 0;
    }

    @Override
    public LevelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured for image loading and for measuring the screen in onBindViewHolder.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.level_item,
                parent,
                false);
        return new LevelHolder(itemView);
    }

    /**
     * Receives the bound position, which equals the level count when the extra cell was tapped.
     */
    public interface LevelItemListener {
        void onLevelClick(int position);
    }


    public static class LevelHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        LevelHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_level_icon);
            title = (TextView) itemView.findViewById(R.id.tv_level_name);
        }
    }
}
