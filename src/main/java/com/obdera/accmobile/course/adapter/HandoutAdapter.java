/*
 * Binds a list of handout download records to RecyclerView rows, showing each record's name, its
 * size in kilobytes and its download state. The state string from getIsDownload decides which
 * widgets show: "1" shows the selected icon, "2" shows the progress bar, and any other value shows
 * the cancel icon. Each bind attaches three click listeners that keep a reference to this adapter
 * and read its listener field only when clicked, so the listener can be set or replaced after rows
 * are bound. setHandouts only stores the list and does not notify, so the caller must trigger the
 * refresh.
 */
package com.obdera.accmobile.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.hlsplayer.entity.HandoutDownloadBean;
import com.obdera.framework.util.ListUtil;

import java.util.List;

public class HandoutAdapter extends RecyclerView.Adapter<HandoutAdapter.HandoutViewHolder> {

    private List<HandoutDownloadBean> handouts;
    /**
     * Package-private so the click listener classes can read it at click time; the delete and play
     * listeners skip their call when it is null.
     */
    HandoutActionListener listener;
    private Context context;

    public interface HandoutActionListener {
        void onDownload(HandoutDownloadBean handout);

        void onStart(HandoutDownloadBean handout);

        void onDelete(HandoutDownloadBean handout);
    }

    public void setActionListener(HandoutActionListener listener) {
        this.listener = listener;
    }

    /**
     * Hides the action button only for state "0"; "1", "2" and any other value, including null,
     * leave it visible.
     */
    private void updateButtonVisibility(HandoutDownloadBean handout, Button btnDelete) {
        if ("0".equals(handout.getIsDownload())) {
            btnDelete.setVisibility(View.GONE);
        } else {
            btnDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(HandoutViewHolder holder, int position) {
        HandoutDownloadBean handout = handouts.get(position);
        holder.sizeView.setText(handout.getSmallListName());
        // Example: 5,120 bytes gives 5120 / 1024.00 = 5.0, shown as "5KB"; the double divisor
        // keeps the fraction, so 1,600 bytes gives 1.5625, which rounds to 2.
        holder.titleView.setText(Math.round(handout.getJiangIiFilebyte() / 1024.00) + "KB");
        // Hiding the bar first means a recycled row never keeps a bar from its previous item; the
        // state branch below shows it again only for state "2".
        holder.contentLayout.findViewById(R.id.handout_progressbar).setVisibility(View.GONE);
        updateButtonVisibility(handout, holder.actionButton);
        // A new listener is built on every bind so it captures this row's current record, never a
        // stale one from a recycled holder.
        holder.actionButton.setOnClickListener(new HandoutDownloadClickListener(this, handout));

        // Null or any value other than "1" or "2" falls through to the last branch.
        if ("1".equals(handout.getIsDownload())) {// 1:下载完成，2:正在下载，0:未下载
            holder.stateIcon.setVisibility(View.VISIBLE);
            holder.contentLayout.findViewById(R.id.handout_progressbar).setVisibility(View.GONE);
            holder.stateIcon.setImageResource(R.drawable.study_firstpage_select_batch_download);
        } else if ("2".equals(handout.getIsDownload())) {
            holder.stateIcon.setVisibility(View.GONE);
            holder.contentLayout.findViewById(R.id.handout_progressbar).setVisibility(View.VISIBLE);
        } else {
            holder.stateIcon.setVisibility(View.VISIBLE);
            holder.contentLayout.findViewById(R.id.handout_progressbar).setVisibility(View.GONE);
            holder.stateIcon.setImageResource(R.drawable.study_firstpage_select_batch_cancel);
        }
        // As with the action button, these listeners are rebuilt on every bind so they carry the
        // record now shown in the row.
        holder.downloadLayout.setOnClickListener(new HandoutDeleteClickListener(this, handout));
        holder.contentLayout.setOnClickListener(new HandoutPlayClickListener(this, handout));
    }

    public void setHandouts(List<HandoutDownloadBean> handouts) {
        this.handouts = handouts;
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(handouts);
    }

    @Override
    public HandoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_handout_download, parent, false);
        HandoutViewHolder handoutView = new HandoutViewHolder(view);
        return handoutView;
    }

    class HandoutViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView sizeView;
        ImageView stateIcon;
        ProgressBar progressBar;
        Button actionButton;
        LinearLayout downloadLayout;
        RelativeLayout contentLayout;

        public HandoutViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.handout_state);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.itemContent);
            sizeView = (TextView) itemView.findViewById(R.id.handout_size);
            stateIcon = (ImageView) itemView.findViewById(R.id.handout_select_icon);
            progressBar = (ProgressBar) itemView.findViewById(R.id.handout_progressbar);
            actionButton = (Button) itemView.findViewById(R.id.downloading_btn_delete);
            downloadLayout = (LinearLayout) itemView.findViewById(R.id.downloadingRLayout);
        }
    }
}
