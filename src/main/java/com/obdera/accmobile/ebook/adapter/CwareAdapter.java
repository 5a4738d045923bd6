/*
 * Lists courseware items, each with a round cover image, title, class name, optional teacher line
 * and a divider. Binding fills these from a Cware and attaches a CwareItemClickListener. That
 * listener later calls the callback stored in this adapter with the row position.
 */
package com.obdera.accmobile.ebook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.ebook.utils.EbookUtils;

import java.util.List;

public class CwareAdapter extends RecyclerView.Adapter<CwareAdapter.CwareViewHolder> {
    private Context context;
    private List<Cware> cwares;
    /**
     * Package-private so CwareItemClickListener can call it. It must be set before rows are
     * tapped.
     */
    CwareItemCallback listener;

    public CwareAdapter(Context context, List<Cware> cwares) {
        this.context = context;
        this.cwares = cwares;
    }

    public interface CwareItemCallback {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(CwareItemCallback listener) {
        this.listener = listener;
    }

    @Override
    public CwareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout parameters of the XML root are not applied.
        View root = View.inflate(context, R.layout.item_cware, null);
        CwareViewHolder holder = new CwareViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(CwareViewHolder holder, int position) {
        Cware cware = cwares.get(position);
        // A null entry returns early, so a recycled row keeps the content and click listener from
        // its previous binding.
        if (cware == null) return;
        EbookUtils.loadCircleImage(context, holder.coverView, cware.getCwareImg());
        holder.titleView.setText(cware.getCwTitle());
        holder.classNameView.setText(cware.getClassName());
        // The teacher line is hidden both for a real null and for the literal text "null" sent by
        // the data.
        if (cware.getTeacherName() == null || TextUtils.equals("null", cware.getTeacherName())) {
            holder.teacherView.setVisibility(View.GONE);
        } else {
            // The label prefix is joined to the name, and the view is made visible again because a
            // recycled row may have hidden it.
            holder.teacherView.setText("讲师: " + cware.getTeacherName());
            holder.teacherView.setVisibility(View.VISIBLE);
        }
        // Hides the divider only on the last row. For example, with 4 items it is hidden at
        // position 3 and shown at positions 0 to 2.
        holder.dividerView.setVisibility(position == cwares.size() - 1 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new CwareItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // The list is not null-checked, so it must be non-null.
        return cwares.size();
    }

    public class CwareViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final ImageView coverView;
        private final TextView classNameView;
        private final TextView teacherView;
        private final View dividerView;

        public CwareViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.cware_title);
            coverView = itemView.findViewById(R.id.cware_cover);
            classNameView = itemView.findViewById(R.id.cware_class);
            teacherView = itemView.findViewById(R.id.cware_teacher);
            dividerView = itemView.findViewById(R.id.view_divider);
        }
    }
}
