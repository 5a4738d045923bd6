/*
 * Shows course types as RecyclerView rows, each with a column image and a course name. Each tap
 * goes through TutorClickListener to the TutorItemListener by position. The list passed in is kept
 * and never changed here, so the caller must notify the adapter after editing it.
 */
package com.obdera.accmobile.ebook.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.entity.TutorShipBean;
import com.obdera.accmobile.ebook.utils.EbookUtils;

import java.util.List;

public class TutorShipAdapter extends RecyclerView.Adapter<TutorShipAdapter.TutorViewHolder>{

    private Context context;
    private List<TutorShipBean.CourseEduTypeListBean> items;
    /**
     * Package-visible for TutorClickListener, which calls it without a null check, so set it
     * before rows can be tapped.
     */
    TutorItemListener clickListener;

    public interface TutorItemListener{
        void onItemClick(int position);
    }

    public void setClickListener(TutorItemListener clickListener) {
        this.clickListener = clickListener;
    }

    public TutorShipAdapter(Context context, List<TutorShipBean.CourseEduTypeListBean> datas) {
        this.context = context;
        this.items = datas;
    }

    @Override
    public void onBindViewHolder(TutorViewHolder holder, int position) {
        EbookUtils.loadImageWithPlaceholder(context, holder.coverView, items.get(position).getColumnImg());
        holder.titleView.setText(items.get(position).getCourseEduName());
        // A new listener on each bind keeps the captured position in step with the recycled row.
        holder.itemView.setOnClickListener(new TutorClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public TutorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.tutor_item_view, null);

        return new TutorViewHolder(view);
    }

    /**
     * Looks up the image and title views once per inflated item for reuse on every bind.
     */
    public class TutorViewHolder extends RecyclerView.ViewHolder{

        private final ImageView coverView;
        private final TextView titleView;

        public TutorViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tutor_title);
            coverView = (ImageView) itemView.findViewById(R.id.item_tutor_img);

        }
    }

}
