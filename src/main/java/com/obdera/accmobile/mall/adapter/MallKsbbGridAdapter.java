/*
 * Binds the same MallKsbbBean.ResultBean list as an image-only grid of two columns. The list and
 * callback come in through setters, and the Context saved in onCreateViewHolder is used later
 * during binding. Each bind works out the cell size from the screen width and the
 * more_grid_spacing dimension. It sets margins by position parity so that gutters stay even. The
 * position stored as a view tag is read by MallKsbbGridItemClickListener and passed to the
 * listener.
 */
package com.obdera.accmobile.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import app.question.view.ScreenUtil;
import com.obdera.accmobile.mall.config.AdSizeConfig;
import com.obdera.accmobile.mall.entity.MallKsbbBean;

import java.util.List;

public class MallKsbbGridAdapter extends RecyclerView.Adapter<MallKsbbGridAdapter.GridViewHolder> {


    class GridViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public GridViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_mall_subject);
        }
    }

    /**
     * Called when a cell is tapped. MallKsbbGridItemClickListener passes the position and 0 for
     * both other arguments.
     */
    public interface OnGridItemClickListener {
        void onItemClick(int position, int pos, int flag);
    }

    private List<MallKsbbBean.ResultBean> items;
    private Context context;
    /**
     * Package-private so that MallKsbbGridItemClickListener can reach it.
     */
    OnGridItemClickListener listener;

    public void setOnItemClickListener(OnGridItemClickListener listener) {
        this.listener = listener;
    }

    public void setListener(OnGridItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public void setItems(List<MallKsbbBean.ResultBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list means no cells.
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Kept because onBindViewHolder needs it for dimensions and screen width.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_mall_more_grid, viewGroup, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GridViewHolder holder, int position) {
        MallKsbbBean.ResultBean bean = items.get(position);
        EbookUtils.loadImageWithError(holder.image, bean.getPicPath(), R.drawable.mall_default_bg_16_7);// 图片
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new MallKsbbGridItemClickListener(this));
        // The cell width is half the screen minus one spacing. On a 1080 px screen with 24 px
        // spacing that is 540 - 24 = 516 px. The height keeps the AdSizeConfig height-to-width
        // ratio and is truncated to int.
        int margin = context.getResources().getDimensionPixelSize(R.dimen.more_grid_spacing);
        int cellWidth = (1 * ScreenUtil.getScreenWidth(context) / 2) - margin;
        int cellHeight = (int) (cellWidth * (AdSizeConfig.height / AdSizeConfig.width));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellWidth, cellHeight);
        holder.image.setLayoutParams(params);
        // LinearLayout 控制 Item 的 layout
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Even positions get the full margin on the left and half on the right, and odd positions
        // the reverse. With a margin of 24 the left/right margins are 24/12 and 12/24, so two
        // cells side by side leave a 24 px gutter that matches the outer edges when even positions
        // fall in the left column.
        if (position % 2 == 0) {
            itemParams.setMargins(margin, 0, margin / 2, margin);
        } else {
            itemParams.setMargins(margin / 2, 0, margin, margin);
        }
        holder.itemView.setLayoutParams(itemParams);
    }
}
