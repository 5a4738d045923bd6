/*
 * Binds CapacityBean.FunctionListBean entries into grid cells with an icon, a title and a
 * description. Taps go through FunctionGridItemClickListener to a
 * CapacityExeAdapter.ItemClickListener. It follows the same binding as CapacityExeAdapter but has
 * no saturation rules. setFunctions ignores null, and the Context for image loading comes from the
 * parent in onCreateViewHolder.
 */
package com.obdera.accmobile.exam.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newexam.entity.CapacityBean;

import java.util.List;

public class FunctionGridAdapter extends RecyclerView.Adapter<FunctionGridAdapter.FunctionGridHolder> {
    private List<CapacityBean.FunctionListBean> functions;
    /**
     * Package-visible so FunctionGridItemClickListener can call it; it is read only when a cell is
     * tapped.
     */
    CapacityExeAdapter.ItemClickListener listener;

    public void setOnItemClickListener(CapacityExeAdapter.ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(FunctionGridHolder holder, int position) {
        EbookUtils.loadImageNoPlaceholder(context, holder.iconImage, functions.get(position).getImg());
        holder.nameText.setText(functions.get(position).getFunctionName());
        holder.descText.setText(functions.get(position).getDescription());
        holder.itemView.setOnClickListener(new FunctionGridItemClickListener(this, position));
    }

    public void setFunctions(List<CapacityBean.FunctionListBean> functions) {
        if (functions != null) {
            this.functions = functions;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (functions == null)
            return 0;
        return functions.size();
    }

    /**
     * Captured in onCreateViewHolder and used by onBindViewHolder for EbookUtils image loading.
     */
    private Context context;

    @Override
    public FunctionGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflating against the parent with attachToRoot false keeps the item layout's own layout
        // parameters and leaves attaching the view to RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_function_grid_item, parent, false);
        return new FunctionGridHolder(v);
    }

    public class FunctionGridHolder extends RecyclerView.ViewHolder {

        private final ImageView iconImage;
        private final TextView nameText;
        private final TextView descText;

        public FunctionGridHolder(View itemView) {
            super(itemView);
            // No casts are needed because findViewById infers its type from the target field.
            iconImage = itemView.findViewById(R.id.icon_image);
            nameText = itemView.findViewById(R.id.function_title_tv);
            descText = itemView.findViewById(R.id.function_desc_tv);
        }
    }
}
