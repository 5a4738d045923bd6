/*
 * Shows each online datum category as a titled row. setItems supplies the list and
 * onCreateViewHolder captures the context. Binding stores the position as the row tag and attaches
 * a DatumItemClickListener, which reads items, context and that tag when the row is clicked.
 */
package com.obdera.accmobile.datum.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.faq.reponse.DatumOnlineListResponse;

import java.util.List;

public class DatumOnlineListAdapter extends RecyclerView.Adapter<DatumOnlineListAdapter.ItemViewHolder> {
    /**
     * These package-private fields are read by DatumItemClickListener.
     */
    List<DatumOnlineListResponse.DatumOnlineListBean> items;
    Context context;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = View.inflate(parent.getContext(), R.layout.item_datum_online_list, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        DatumOnlineListResponse.DatumOnlineListBean item = items.get(position);
        // A null entry skips binding, so a recycled row keeps its earlier title, tag and listener.
        if (item == null) {
            return;
        }
        holder.title.setText(item.getPreviewName());

        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new DatumItemClickListener(this, item));

    }

    public void setItems(List<DatumOnlineListResponse.DatumOnlineListBean> items) {
        // Null or empty lists are ignored, leaving the earlier list displayed.
        if (items == null || items.size() <= 0) {
            return;
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        public ItemViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_item_online_pdf_title);
        }

    }
}
