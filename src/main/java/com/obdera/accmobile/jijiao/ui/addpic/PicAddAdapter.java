/*
 * Shows the picked pictures followed by one extra add tile, with at most three pictures. bindItem
 * decides per position whether a row is a picture or the add tile and gives each row fresh
 * DeleteClickListener and ItemClickListener objects, which report to the PicAddCallback set
 * through setListener.
 */
package com.obdera.accmobile.jijiao.ui.addpic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.obdera.accmobile.R;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.accmobile.app.ui.adapter.BaseListAdapter;
import com.obdera.accmobile.app.ui.adapter.BaseViewHolder;
import com.obdera.framework.util.UiUtil;

import java.io.File;
import java.util.List;

public class PicAddAdapter extends BaseListAdapter<PicItem, PicAddAdapter.PicViewHolder> {

    /**
     * Read directly by both click listeners; while it is null, taps do nothing.
     */
    PicAddCallback listener;

    public void setListener(PicAddCallback listener) {
        this.listener = listener;
    }


    public PicAddAdapter(Context context, List<PicItem> pList) {
        super(context, pList);
    }

    private int getMaxCount() {
        return 3;
    }

    @Override
    @SuppressLint("InflateParams")
    protected View createItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_pic_layout, null, false);
    }

    @Override
    public PicAddAdapter.PicViewHolder createViewHolder(View itemView, int viewType) {
        return new PicAddAdapter.PicViewHolder(itemView);
    }

    @Override
    protected void bindItem(PicAddAdapter.PicViewHolder holder, final int position) {
        // The add tile is the row after the last picture. With three pictures getItemCount is 4,
        // reaching getMaxCount()+1, so the tile is hidden and binding stops; with fewer it shows
        // without a delete button.
        if (items.size() == 0 || position == getItemCount() - 1) {
            if (getItemCount() >= getMaxCount()+1){
                holder.itemView.setVisibility(View.GONE);
                return;
            }
            holder.itemView.setVisibility(View.VISIBLE);
            holder.deleteView.setVisibility(View.GONE);
            Glide.with(context)
                    .load(R.drawable.btn_add_pic)
                    .into(holder.imageView);
            holder.imageView.setBackgroundResource(R.drawable.btn_add_pic);
        }else if (position < getItemCount() - 1) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.imageView.setBackgroundResource(R.color.bg_upload_img);
            holder.deleteView.setVisibility(View.VISIBLE);
            String path = items.get(position).getPath();
            // An empty path leaves the image view as it was, over the placeholder background.
            if (!EmptyChecker.isEmpty(path)) {
                ImageLoader.loadFile(context, holder.imageView, new File(path), R.drawable.bg_default_cat);
            }
        }
        // Listeners are rebuilt on every bind so they carry the current position; after removing
        // items the rows must be rebound, as onDeleteClick does with notifyDataSetChanged.
        holder.deleteView.setOnClickListener(new DeleteClickListener(this, position));
        holder.itemView.setOnClickListener(new ItemClickListener(this, position, holder));

    }

    @Override
    public int getItemCount() {
        // One more than the picture count for the add tile, and 1 when the list is null.
        return items != null ? 1 + items.size() : 1;
    }


    static final class PicViewHolder extends BaseViewHolder {
        ImageView imageView;
        ImageView deleteView;
        RelativeLayout container;

        PicViewHolder(View container) {
            super(container);
            imageView = (ImageView) container.findViewById(R.id.iv_pic);
            deleteView = (ImageView) container.findViewById(R.id.btn_del);
            // Enlarges the delete button's touch area by 20 on each side beyond its drawn bounds.
            UiUtil.expandTouchArea(deleteView, 20, 20, 20, 20);
            this.container = (RelativeLayout) container.findViewById(R.id.rl_img_container);
        }
    }

}
