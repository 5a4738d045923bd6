/*
 * RecyclerView adapter for a grid of level tiles that switches between a normal mode and an edit
 * mode. It reorders and removes items through ItemTouchSupport.ItemTouchAdapter's onMove and
 * onItemDismiss. In edit mode every tile shows a corner icon: cross_indifinite_red when
 * useFirstIcon is set, otherwise a like icon chosen from isRecom. Clicks on that icon go to the
 * package class LevelItemClickListener, and the tile gets the selected background. Every tile also
 * gets an ItemClickListener and a size derived from the screen width. setLevels, setEditable and
 * setUseFirstIcon only store state, so the caller must notify the adapter for changes to appear.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.LevelBean;
import com.obdera.accmobile.home.utils.ImageLoader;
import app.question.view.ScreenUtil;
import com.obdera.accmobile.home.recycler.ItemTouchSupport;
import com.obdera.framework.util.ListUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.UiUtil;

import java.util.Collections;
import java.util.List;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.LevelViewHolder> implements ItemTouchSupport.ItemTouchAdapter {

    private List<LevelBean> levels;

    private Context context;

    LevelItemClickListener listener;

    LevelActionListener actionListener;

    private boolean editable;

    /**
     * Reassigned on every bind from the editable flag; it only carries the chosen drawable to
     * setBackgroundResource below.
     */
    private int selectedBackground;

    /**
     * When true, edit mode shows the same cross icon on every tile regardless of isRecom.
     */
    boolean useFirstIcon;

    @Override
    public void onBindViewHolder(LevelViewHolder holder, final int position) {
        // Skips the bind when the list is null or empty, or when the position falls outside it.
        if (ListUtil.isEmpty(levels) || position < 0 || position >= ListUtil.size(levels)) {
            return;
        }
        final LevelBean level = levels.get(position);

        // Only edit mode shows the icon and wires its click; normal mode hides it, and any earlier
        // icon listener stays on the view.
        if (editable) {
            selectedBackground = R.drawable.course_mycourse_selected_bg;
            holder.iconView.setVisibility(View.VISIBLE);
            //显示收藏、删除图标
            bindIcon(holder, level);
            //点击事件
            bindClick(holder, level);
        } else {
            holder.iconView.setVisibility(View.GONE);
            selectedBackground = R.drawable.course_mycourse_unselect_bg;
        }

        View view = holder.itemView.findViewById(R.id.rl_level_home_main_container);
        view.setBackgroundResource(selectedBackground);
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder));
        //填充数据
        holder.title.setText(level.getColumnName());
        String img = level.getColumnImg();
        ImageLoader.loadUrlIntoView(context, holder.image, img, R.drawable.live_oneonone_default);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int margin = UiUtil.dpToPx(14);
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        // Each tile plus its half-margins on both sides takes exactly a quarter of the screen, so
        // four fit per row. For example, a 1080 px screen with a 42 px margin (14 dp at 3x) gives
        // (1080 - 168) / 4 = 228 px wide and 228 + 42 = 270 px tall.
        params.width = (ScreenUtil.getScreenWidth(context) - 4 * margin) / 4;
        params.height = (ScreenUtil.getScreenWidth(context) - 4 * margin) / 4 + UiUtil.dpToPx(14);
        holder.itemView.findViewById(R.id.rl_level_home_main_container).setLayoutParams(params);
    }

    private void bindIcon(LevelViewHolder holder, LevelBean level) {
        if (useFirstIcon) {
            holder.iconView.setImageResource(R.drawable.cross_indifinite_red);
        } else {
            // Only an isRecom whose string form is "1" shows the highlighted icon; any other
            // value, or a null level, shows the weak one.
            if (level != null && "1".equals(StringUtil.toStringSafe(level.getIsRecom()))) {
                holder.iconView.setImageResource(R.drawable.live_like_highlight);
            } else {
                holder.iconView.setImageResource(R.drawable.live_like_weak);
            }
        }
    }

    private void bindClick(final LevelViewHolder holder, final LevelBean level) {
        // The fully qualified name is needed because inside this class the nested interface
        // LevelItemClickListener hides the package class of the same name.
        holder.iconView.setOnClickListener(new com.obdera.accmobile.adapter3.LevelItemClickListener(this, level, holder));
    }

    public void setActionListener(LevelActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setItemClickListener(LevelItemClickListener listener) {
        this.listener = listener;
    }

    public void setLevels(List<LevelBean> levels) {
        this.levels = levels;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setUseFirstIcon(boolean useFirstIcon) {
        this.useFirstIcon = useFirstIcon;
    }

    @Override
    public void onItemDismiss(int pos) {
        // A position at or beyond the list size is ignored.
        if (pos < ListUtil.size(levels)) {
            levels.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(levels);
    }

    @Override
    public LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.level_main_item_item, parent, false);
        return new LevelViewHolder(view);
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        if (fromPosition < 0 || toPosition >= ListUtil.size(levels)) {
            return;
        }
        // Adjacent swaps shift every item between the two positions by one, so the dragged item
        // lands at toPosition and the rest keep their order. For example, moving 0 to 2 in [A,B,C]
        // gives [B,C,A].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                try {
                    Collections.swap(levels, i, i + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                try {
                    Collections.swap(levels, i, i - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A single move notification covers the whole shifted range.
        notifyItemMoved(fromPosition, toPosition);
    }

    public static class LevelViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        ImageView iconView;
        LevelViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_level_home_main_item);
            title = itemView.findViewById(R.id.tv_level_home_main_item);
            iconView = itemView.findViewById(R.id.iv_level_icon);
            UiUtil.expandTouchArea(iconView,0,50,50,0);
        }
    }

    /**
     * Row-click callback by position, stored in the listener field; icon clicks use the package
     * class of the same name instead.
     */
    public interface LevelItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface LevelActionListener {
        void onLevelItemClick(LevelBean level, int position);
        void onLevelClick(LevelBean level);
    }
}
