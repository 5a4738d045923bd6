/*
 * Shows free-book shop types as selectable names. The selected state of each name comes from a
 * Boolean list given by the caller. Each bound row gets a new SectionClickListener built from this
 * adapter and the row position.
 */
package com.obdera.accmobile.ebook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.entity.freebook.FreeBookClassify;

import java.util.ArrayList;
import java.util.List;

public class FreeShopAdapter extends RecyclerView.Adapter<FreeShopAdapter.FreeShopViewHolder>{
    private Context context;
    /**
     * Read by the same index as selectedStates, so both lists need the same length.
     */
    private List<FreeBookClassify.FreeShopListBean> freeShops;
    /**
     * Package-private, so other classes in this package can reach it.
     */
    FreeShopAdapter.FreeShopClickListener listener;
    private ArrayList<Boolean> selectedStates;
    int selectedPosition;

    public FreeShopAdapter(Context context,List<FreeBookClassify.FreeShopListBean> shopList, ArrayList<Boolean> selectedStates) {
        this.context = context;
        this.freeShops = shopList;
        this.selectedStates = selectedStates;
    }

    public interface FreeShopClickListener {
        /**
         * Passes a shop id together with the position.
         */
        void onItemClick(int shopID, int position);
    }

    public void setOnItemClickListener(FreeShopAdapter.FreeShopClickListener listener) {
        this.listener = listener;
    }

    @Override
    public FreeShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout parameters of the XML root are not applied.
        View root = View.inflate(context, R.layout.item_free_shop, null);
        FreeShopViewHolder holder = new FreeShopViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(FreeShopViewHolder holder, int position) {
        holder.nameView.setText(freeShops.get(position).getTypeName());
        // The Boolean is unboxed, so a null entry or a short list throws here.
        holder.nameView.setSelected(selectedStates.get(position));
        holder.itemView.setOnClickListener(new SectionClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return freeShops.size();
    }

    public class FreeShopViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;

        public FreeShopViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.shop_name);
        }
    }
}
