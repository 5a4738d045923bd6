/*
 * RecyclerView adapter listing knowledge points with their wrong-question counts. Each bind
 * attaches a new PointClickListener for that position. setOnPointClickListener must be called
 * before any row is tapped, because the listener is used directly when a click happens.
 */
package com.obdera.accmobile.exam.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.oldentity.PointWithCount;

import java.util.List;

public class PointErrorAdapter extends RecyclerView.Adapter<PointErrorAdapter.PointViewHolder> {
    private Context            context;
    private List<PointWithCount> points;
    /**
     * Package-private so PointClickListener can reach it.
     */
    OnPointClickListener listener;

    public PointErrorAdapter(Context context, List<PointWithCount> points) {
        this.context = context;
        this.points = points;
    }

    public void setOnPointClickListener(OnPointClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(PointViewHolder holder, int position) {
        holder.nameText.setText(points.get(position).getPointName());
        // Prefixing "" turns the count into text. An int passed to setText would be treated as a
        // string resource id.
        holder.countText.setText("" + points.get(position).getPointErrorQuesCnt());
        holder.itemView.setOnClickListener(new PointClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return points == null ? 0 : points.size();
    }

    @Override
    public PointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout params from the XML are not applied.
        View itemView = View.inflate(context, R.layout.exam_mock_product_item, null);
        return new PointViewHolder(itemView);
    }

    public class PointViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView countText;

        public PointViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_pointname_old);
            countText = (TextView) itemView.findViewById(R.id.tv_errornum_old);
        }
    }

    public interface OnPointClickListener {
        void onPointClick(int position);
    }
}
