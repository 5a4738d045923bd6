/*
 * RecyclerView adapter that shows a list of icons, each with a name and an image loaded through
 * EbookUtils without a placeholder. Each bound row is tagged with its position and given an
 * ImageItemClickListener. That listener reads the tag and calls the ErrorListener set through
 * setOnIconClickListener.
 */
package com.obdera.accmobile.adapter6;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.school.entity.gson.IndexIcon;

import java.util.List;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {

    private Context context;
    private Activity activity;

    private List<IndexIcon.IconListEntity> icons;

    private boolean enabled = false;

    /**
     * Package-private so ImageItemClickListener can call it. It must be set before a row is
     * tapped.
     */
    ErrorListener listener;

    public IconAdapter(Context context, Activity activity, List<IndexIcon.IconListEntity> list) {
        this.context = context;
        this.activity = activity;
        this.icons = list;
    }

    public void setOnIconClickListener(ErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        IndexIcon.IconListEntity icon = icons.get(position);

        holder.nameView.setText(icon.getName());

        // getImgUrl must not return null, because the URL is trimmed before loading.
        EbookUtils.loadImageNoPlaceholder(context, holder.icon, icon.getImgUrl().trim());


        // The bind-time position stored here is what ImageItemClickListener passes on.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new ImageItemClickListener(this));
    }

    /**
     * Unlike the constructor, this notifies the adapter, so every row is bound again with the new
     * list. A null list gives zero items.
     */
    public void setIcons(List<IndexIcon.IconListEntity> icons) {
        this.icons = icons;
        notifyDataSetChanged();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int getItemCount() {
        return icons == null ? 0 : icons.size();
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's, and later binds use that context
        // for image loading.
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_index_icon2, parent, false);
        return new IconViewHolder(view);
    }

    class IconViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView nameView;

        public IconViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.item_index_icon_image);
            nameView = (TextView) itemView.findViewById(R.id.item_index_icon_text);
        }
    }

    public interface ErrorListener {
        // 点击事件
        void onIconClick(int position);

    }
}
