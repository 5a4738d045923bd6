/*
 * Grid adapter for exam centres. setCenters supplies the list and redraws it, and onBindViewHolder
 * draws each centre's name and two images, greying the images when a session-dependent flag holds.
 * A tap on an item goes through ItemClickProxy to the OnCenterClickListener given to
 * setClickListener.
 */
package com.obdera.accmobile.exam.adapter3;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newexam.entity.FullExeBean.CenterListBean;

import java.util.List;

public class CenterListAdapter extends RecyclerView.Adapter<CenterListAdapter.CenterViewHolder> {
    private List<CenterListBean> centers;
    /**
     * Package-private so that ItemClickProxy can reach it. ItemClickProxy calls it without a null
     * check.
     */
    OnCenterClickListener clickListener;
    /**
     * Taken from the parent in onCreateViewHolder and used for image loading in onBindViewHolder.
     * A holder is always created before it is bound, so the field is set by the time binding needs
     * it.
     */
    private Context context;

    public void setClickListener(OnCenterClickListener centerClickListener) {
        this.clickListener = centerClickListener;
    }

    public interface OnCenterClickListener {
        void OnItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(@NonNull CenterListAdapter.CenterViewHolder holder, int position) {
        holder.centerName.setText(centers.get(position).getCenterName());
        EbookUtils.loadImageNoPlaceholder(context,holder.identityImage, centers.get(position).getIdenImg());
        EbookUtils.loadImageNoPlaceholder(context, holder.centerImage, centers.get(position).getCenterImg());
        // When SessionFacade.isFirstLaunch() is true, the grey test is isBuy == 2; otherwise it is
        // isFree == 1. A match sets both images to saturation 0.
        if (SessionFacade.isFirstLaunch() ? centers.get(position).getIsBuy() == 2 : centers.get(position).getIsFree() == 1) {
            EbookUtils.setSaturation(0,holder.centerImage);
            EbookUtils.setSaturation(0,holder.identityImage);

        }else{
            // A recycled holder could keep an earlier grey filter, so non-greyed items get full
            // saturation back and the centre image is reloaded.
            EbookUtils.setSaturation(1,holder.centerImage);
            EbookUtils.setSaturation(1,holder.identityImage);
            EbookUtils.loadImageNoPlaceholder(context, holder.centerImage, centers.get(position).getCenterImg());
        }
        // A new proxy is made on every bind and captures the position at bind time. If items move
        // without a rebind, a tap still reports the old position.
        holder.itemView.setOnClickListener(new ItemClickProxy(this,position));
    }

    /**
     * Replaces the list reference and redraws every item. A null list is allowed and gives zero
     * items.
     */
    public void setCenters(List<CenterListBean> list) {
        this.centers = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return centers == null ? 0 : centers.size();
    }

    @NonNull
    @Override
    public CenterListAdapter.CenterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Refreshed on every holder creation, so the field always holds the context of the most
        // recent parent.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_center_grid, parent, false);
        return new CenterViewHolder(view);

    }

    public class CenterViewHolder extends RecyclerView.ViewHolder {
        private final ImageView centerImage;
        private final ImageView identityImage;
        private final TextView centerName;





        public CenterViewHolder(@NonNull View itemView) {
            super(itemView);
            centerImage = itemView.findViewById(R.id.center_image);
            identityImage = itemView.findViewById(R.id.identify_image);
            centerName = itemView.findViewById(R.id.center_name);

        }
    }
}
