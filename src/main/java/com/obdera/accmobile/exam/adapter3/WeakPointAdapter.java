/*
 * Lists weak knowledge points as numbered titles and reports taps to an optional
 * OnWeakPointClickListener. setWeakPoints supplies the data, and getItemCount treats a missing
 * list as empty.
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
import com.obdera.accmobile.newexam.entity.WeakNessBean;

import java.util.List;

public class WeakPointAdapter extends RecyclerView.Adapter<WeakPointAdapter.WeakPointViewHolder> {
    private List<WeakNessBean.GetWeakPointsBean> weakPoints;
    /**
     * Package-private and may stay null; taps check it before calling.
     */
    OnWeakPointClickListener clickListener;
    public interface OnWeakPointClickListener{
        void onWeakPointClick(View view, int position);
    }

    public void setClickListener(OnWeakPointClickListener listener){
        this.clickListener= listener;

    }
    @Override
    public void onBindViewHolder(@NonNull WeakPointAdapter.WeakPointViewHolder holder, final int position) {
        // Numbering starts at 1: position 0 shows "知识点1: " followed by the point name.
        holder.titleView.setText("知识点"+(position+1)+": "+weakPoints.get(position).getPointName());
            // A new listener is made on every bind and captures that bind's position. With a null
            // clickListener a tap does nothing. The callback receives the title view, not the
            // whole row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener!=null){
                        clickListener.onWeakPointClick(holder.titleView,position);
                    }
                }
            });

    }

    /**
     * Only swaps the reference, since nothing here calls notifyDataSetChanged. The caller must
     * refresh the RecyclerView for the new list to appear.
     */
    public void setWeakPoints(List<WeakNessBean.GetWeakPointsBean> list) {
        this.weakPoints=list;
    }

    @Override
    public int getItemCount() {
        // A null list reads as empty, so the adapter can be attached before setWeakPoints is
        // called.
        return weakPoints==null?0:weakPoints.size();
    }

    @NonNull
    @Override
    public WeakPointAdapter.WeakPointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context=  parent.getContext();
       // Inflated against the parent without attaching, so the item root keeps RecyclerView layout
       // params.
       View view=LayoutInflater.from(context).inflate(R.layout.item_weak_point,parent,false);
       return new WeakPointViewHolder(view);

    }
    public class WeakPointViewHolder extends RecyclerView.ViewHolder{
        private final TextView titleView;
        private final ImageView iconView;


        public WeakPointViewHolder(View itemView) {
            super(itemView);
            titleView=itemView.findViewById(R.id.weak_point_title);
            iconView=itemView.findViewById(R.id.image);

        }
    }
}
