/*
 * Shows city filter types as selectable labels. The selected state of each label comes from a
 * Boolean list kept by the caller. A tap goes through CityScreenClickListener, which reports the
 * tapped label, its position and the previously selected position to the listener. It then stores
 * the tapped position in selectedPosition for the next tap.
 */
package com.obdera.accmobile.ebook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.entity.CityClassifyScreenBean;

import java.util.ArrayList;
import java.util.List;

public class CityScreenAdapter extends RecyclerView.Adapter<CityScreenAdapter.CityScreenViewHolder> {
    private List<CityClassifyScreenBean.DataBean.TypesBean> types;
    /**
     * Read at the same index as types, so it needs an entry for every type.
     */
    private ArrayList<Boolean> selectedStates;
    private Context context;
    /**
     * Package-private so the click listener can call it. It must be set before any label is
     * tapped.
     */
    CityScreenSelectListener listener;
    /**
     * Starts at 0 and is only updated by CityScreenClickListener after each callback returns.
     */
    int selectedPosition;

    public interface CityScreenSelectListener {
        /**
         * The third argument is the position selected before this tap, so the receiver can clear
         * the old label and mark the new one.
         */
        void onTypeSelected(TextView typeLabel, int position, int selectedPosition);
    }

    public CityScreenAdapter(Context context, List<CityClassifyScreenBean.DataBean.TypesBean> types, ArrayList<Boolean> selectedLabels) {
        this.context = context;
        this.types = types;
        this.selectedStates = selectedLabels;
    }

    public void setOnItemClickListener(CityScreenSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public CityScreenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = View.inflate(context, R.layout.item_screen_dialog_label, null);
        CityScreenViewHolder holder = new CityScreenViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(CityScreenViewHolder holder, int position) {
        // The Boolean is unboxed here, so a null entry or a list shorter than types throws.
        holder.nameView.setSelected(selectedStates.get(position));
        holder.nameView.setText(types.get(position).getName());
        // A new listener is built on every bind, so the captured holder and position match the row
        // as it is now shown.
        holder.itemView.setOnClickListener(new CityScreenClickListener(this,holder,position));
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    public class CityScreenViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        public CityScreenViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_type_label);
        }
    }
}
