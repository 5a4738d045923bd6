/*
 * Pairs consecutive image entries into rows of a horizontal RecyclerView: row n shows entry 2n on
 * the left and entry 2n+1 on the right. Images load through ImageLoader with the context captured
 * when holders are created. An entry with an empty image URL shows a fixed drawable instead and
 * gets no click handler. A click reports the index of the clicked entry in the item list, not the
 * row, to the OnRowClickListener. Only the last row gets an extra right margin.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.UiUtil;

import java.util.List;

/**
 * 水平滚动的列表，每项显示左右两张图片
 */

public class ImageRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private String logTag = "HPRclLiveAdapter";
    private int initialSize = 100;
    private int spanCount = 5;

    public interface OnRowClickListener {
        void onRowClick(int position);
    }

    private List<InforBean> items;
    /**
     * Read at click time rather than bind time, so setting it after rows are bound still takes
     * effect. If it is null, clicks do nothing.
     */
    OnRowClickListener listener;

    public void setListener(OnRowClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<InforBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Two entries per row, rounded up. For example, 5 entries give ceil(2.5) = 3 rows, and the
        // third row holds only entry 4 on its left.
        return items == null ? 0 : (int) Math.ceil(items.size()*1.0/2);
    }

    /**
     * 每个位置使用各自的视图类型
     */
    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // holder only for the row it was created for.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageRowViewHolder viewHolder = (ImageRowViewHolder) holder;
        try {
            // Row n's left entry is index 2n. When no such entry exists, the left half is not
            // touched.
            int leftPos = 2*position;
            if (leftPos < items.size()) {
                String leftImgUrl = items.get(leftPos).getImg();
                if (!TextUtils.isEmpty(leftImgUrl)) {
                    // The tag carries the entry index, so the click handler reads the index back
                    // from the view instead of relying on the bound position.
                    viewHolder.leftContainer.setTag(leftPos);
                    viewHolder.leftContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (int) v.getTag();
                            if (listener != null) {
                                listener.onRowClick(position);
                            }
                        }
                    });
                    ImageLoader.loadImage(context, viewHolder.leftImage, leftImgUrl, R.drawable.common_element_defalt_img);
                } else {
                    viewHolder.leftImage.setImageResource(R.drawable.haoke_yuguojiao_img);
                }
            }

            // For row 2 with 5 entries, rightPos is 5, which is past the end, so the right half
            // keeps its inflated content.
            int rightPos = 2*position+1;
            if (rightPos < items.size()) {
                String rightImgUrl = items.get(rightPos).getImg();
                if (!TextUtils.isEmpty(rightImgUrl)) {
                    viewHolder.rightContainer.setTag(rightPos);
                    viewHolder.rightContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (int) v.getTag();
                            if (listener != null) {
                                listener.onRowClick(position);
                            }
                        }
                    });
                    ImageLoader.loadImage(context, viewHolder.rightImage, rightImgUrl, R.drawable.common_element_defalt_img);
                } else {
                    viewHolder.rightImage.setImageResource(R.drawable.haoke_yuguojiao_img);
                }
            }

        } catch (Exception e) {
            // A failure anywhere in the image binding is printed and logged under logTag, and the
            // margins below are still applied.
            e.printStackTrace();
            Logger.info(logTag, "免费课程填充失败");
        }

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        // Every row gets a 10dp left margin. Only the row at getItemCount() - 1 also gets 15dp on
        // the right.
        if (position == getItemCount() - 1) {
            params.setMargins(UiUtil.dpToPx(10), 0, UiUtil.dpToPx(15), 0);
        } else {
            params.setMargins(UiUtil.dpToPx(10), 0, 0, 0);
        }

        viewHolder.itemView.setLayoutParams(params);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is stored here for the ImageLoader calls in onBindViewHolder. Binding
        // therefore relies on a holder having been created first, which RecyclerView guarantees.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.haoke_rvlayout_imagerow, parent, false);
        return new ImageRowViewHolder(itemView);
    }


    /**
     * Caches the two image views and their clickable containers from the row layout.
     */
    public static class ImageRowViewHolder extends RecyclerView.ViewHolder {

        ImageView leftImage;
        ImageView rightImage;

        RelativeLayout leftContainer;
        RelativeLayout rightContainer;
        ImageRowViewHolder(View itemView) {
            super(itemView);
            leftImage = itemView.findViewById(R.id.haoke_img_left);
            rightImage = itemView.findViewById(R.id.haoke_img_right);
            leftContainer = itemView.findViewById(R.id.haoke_rlt_left);
            rightContainer = itemView.findViewById(R.id.haoke_rlt_right);
        }
    }
}
