/*
 * RecyclerView adapter that lists exam centers by name and shows a downloaded marker when a
 * center's isDownload is "1". A listener given to setOnItemClickListener is attached to each
 * holder inside onCreateViewHolder through a CenterClickListener, which reads it back through
 * package access. Because of this, rows whose holders were created before the listener was set do
 * not respond to clicks. setCenters swaps the list and redraws every row.
 */
package com.obdera.accmobile.exam.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.exam.entity.Center;

import java.util.ArrayList;

public class CenterAdapter extends RecyclerView.Adapter<CenterAdapter.CenterViewHolder> {
    private ArrayList<Center>     centers;
    private LayoutInflater        inflater;
    /**
     * Package-private so CenterClickListener can call it when a row is clicked.
     */
    OnItemClickListener itemClickListener;

    public CenterAdapter(Context context, ArrayList<Center> centers) {
        this.centers = centers;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(CenterViewHolder holder, int position) {
        // Holders are recycled, so the marker is hidden first to clear the state left by a
        // previous row.
        holder.downloadedIcon.setVisibility(View.GONE);
        // Positions past the end of the list leave only the name from the recycled view and a
        // hidden marker.
        if (position < centers.size()) {
            holder.nameText.setText(centers.get(position).getCenterName());
            String isDownload = centers.get(position).getIsDownload();
            if ("1".equals(isDownload)) {
                holder.downloadedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.downloadedIcon.setVisibility(View.GONE);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setCenters(ArrayList<Center> centers) {
        this.centers = centers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return centers == null ? 0 : centers.size();
    }

    @Override
    public CenterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View centerView = inflater.inflate(R.layout.exam_center_item, parent, false);
        CenterViewHolder holder = new CenterViewHolder(centerView);
        // The click listener is attached once per holder, at creation, rather than on every bind.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new CenterClickListener(this, holder));
        }
        return holder;
    }

    class CenterViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView downloadedIcon;

        public CenterViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.center_name);
            downloadedIcon = (TextView) itemView.findViewById(R.id.download_result_text);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
