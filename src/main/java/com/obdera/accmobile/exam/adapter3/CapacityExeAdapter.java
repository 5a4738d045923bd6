/*
 * Binds a list of CapacityBean.FunctionListBean entries into RecyclerView rows. Each row shows an
 * icon, a name, a description and a second image, and row taps go to one registered
 * ItemClickListener. setFunctions swaps the list and redraws, and onCreateViewHolder captures the
 * parent's Context, which onBindViewHolder then uses for image loading. Each bind first resets
 * both images to full saturation and only then greys them for three column types, so a recycled
 * holder does not keep a previous row's grey state. Taps go through FunctionItemClickListener2,
 * which reads the listener field only at click time.
 */
package com.obdera.accmobile.exam.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newexam.entity.CapacityBean;

import java.util.List;

public class CapacityExeAdapter extends RecyclerView.Adapter<CapacityExeAdapter.FunctionHolder> {
    private List<CapacityBean.FunctionListBean> functions;
    private Context context;

/**
 * Package-visible so FunctionItemClickListener2 can read it when a row is tapped; it is set
 * through setOnItemClickListener.
 */
ItemClickListener listener;

    public interface ItemClickListener{
        void OnItemClick(View view, int position);
    }


    public void setOnItemClickListener(ItemClickListener listener){
        this.listener=listener;
    }
    @Override
    public void onBindViewHolder(FunctionHolder holder, int position) {
        EbookUtils.loadImageNoPlaceholder(context, holder.iconImage, functions.get(position).getImg());
        holder.nameText.setText(functions.get(position).getFunctionName());
        holder.descText.setText(functions.get(position).getDescription());
        EbookUtils.loadImageNoPlaceholder(context, holder.identImage, functions.get(position).getIdenImg());

        // Holders are recycled, so without this reset a row greyed for one entry could stay grey
        // when bound to an entry that should be in colour.
        EbookUtils.setSaturation(1, holder.iconImage);
        EbookUtils.setSaturation(1, holder.identImage);
        // desaturate the icons of these column types depending on the buy or free state
        if (TextUtils.equals(functions.get(position).getColumnType(), "A10002") ||
                TextUtils.equals(functions.get(position).getColumnType(), "A10007") ||
                TextUtils.equals(functions.get(position).getColumnType(), "A10008")) {
            // When SessionFacade.isFirstLaunch() is true, the entry is grey if getIsBuy() is 2;
            // otherwise it is grey if getIsFree() is 1. For example, with isFirstLaunch false,
            // isFree 1 gives grey and isFree 0 leaves the colour.
            boolean isGrey = SessionFacade.isFirstLaunch() ? functions.get(position).getIsBuy() == 2 : functions.get(position).getIsFree() == 1;
            if (isGrey) {
                EbookUtils.setSaturation(0, holder.iconImage);
                EbookUtils.setSaturation(0, holder.identImage);
            }
        }
        // The listener captures this bind's position, and each rebind replaces it with a new one
        // holding the current position.
        holder.itemView.setOnClickListener(new FunctionItemClickListener2(this,position));
    }

    /**
     * A null list is accepted here and makes getItemCount return 0.
     */
    public void setFunctions(List<CapacityBean.FunctionListBean> functions) {
        this.functions = functions;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (functions == null)
            return 0;
        return functions.size();
    }

    @Override
    public FunctionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for onBindViewHolder, so image loading depends on a holder having been created
        // first.
        context = parent.getContext();
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_capacity_exercise, parent, false);
        return new FunctionHolder(v);
    }

    public class FunctionHolder extends RecyclerView.ViewHolder {

        private final ImageView iconImage;
        private final TextView nameText;
        private final TextView descText;
        private final ImageView identImage;

        public FunctionHolder(View itemView) {
            super(itemView);
            iconImage = (ImageView) itemView.findViewById(R.id.icon_iv);
            identImage = (ImageView) itemView.findViewById(R.id.iden_iv);
            nameText = (TextView) itemView.findViewById(R.id.capacity_title_tv);
            descText = (TextView) itemView.findViewById(R.id.desc_tv);
        }
    }
}
