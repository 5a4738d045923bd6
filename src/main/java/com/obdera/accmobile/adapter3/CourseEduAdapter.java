/*
 * Shows course categories as a RecyclerView list of icon-and-name cells, with a cell count and a
 * last cell that depend on tabType. setItems stores the list, getItemCount caps it per tab, and
 * onBindViewHolder either loads each item's icon or, on the menu tab with more than 10 items,
 * turns the tenth cell into a fixed more entry. Each bound cell gets a CourseEduClickListener that
 * reads items, tabType and listener back from this adapter.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.CourseEduBean;
import com.obdera.accmobile.home.utils.ImageLoader;

import java.util.ArrayList;

public class CourseEduAdapter extends RecyclerView.Adapter<CourseEduAdapter.CourseEduViewHolder> {

    /**
     * Shared with CourseEduClickListener, which passes this whole list to the selection callback.
     */
    ArrayList<CourseEduBean> items;
    OnCourseEduSelectedListener listener;
    public String tabType;
    /**
     * Taken from the parent in onCreateViewHolder, so it is set before any bind uses it for image
     * loading.
     */
    private Context context;

    public CourseEduAdapter(String tabType) {
        this.tabType = tabType;
    }

    @Override
    public void onBindViewHolder(CourseEduViewHolder holder, int position) {
        CourseEduBean bean = items.get(position);
        holder.nameText.setText(bean.getCourseEduName());
        // This is the same test CourseEduClickListener makes: with 15 items on tab_menu the count
        // is 10, so position 9 shows the more label and icon instead of item 9, and items 10 to 14
        // are not shown.
        if (position == getItemCount() - 1 && tabType.equals("tab_menu") && items.size() > 10) {
            holder.icon.setImageResource(R.drawable.ic_course_more);
            holder.nameText.setText("更多");
        } else {
            String imgUrl = bean.getCourseEduImg();
            // With an empty URL no image load runs, so the icon is reset to the default image.
            if (!TextUtils.isEmpty(imgUrl)) {
                try {
                    ImageLoader.loadUrl(context, holder.icon, imgUrl, R.drawable.ic_default_icon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.icon.setImageResource(R.drawable.ic_default_icon);
            }
        }
        // A new listener is made on each bind and captures this position and bean, so a recycled
        // holder clicks through to what it shows now.
        holder.itemView.setOnClickListener(new CourseEduClickListener(this,position,bean));
    }

    public void setListener(OnCourseEduSelectedListener listener) {
        this.listener = listener;
    }

    public void setItems(ArrayList<CourseEduBean> items) {
        // Only stores the reference; the caller must notify the adapter for the list to redraw.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        switch (tabType) {
            case "tab_all":
            return items == null ? 0 : items.size();
            case "tab_menu":
                // tab_menu caps at 10, so 4 items give 4 and 25 give 10, while tab_all shows every
                // item.
                return items != null ? (items.size() > 10 ? 10 : items.size()) : 0;
            default:
                // Any other tab reports at most 10 cells when items is non-null, and never more
                // cells than items holds.
                return items == null ? 0 : Math.min(items.size(), 10);
        }
    }

    @Override
    public CourseEduViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_edu, parent, false);
        return new CourseEduViewHolder(view);
    }

    public interface OnCourseEduSelectedListener {
        void onSelected(ArrayList<CourseEduBean> datas, CourseEduBean bean);
    }

    public class CourseEduViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView icon;

        public CourseEduViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_course_edu_icon);
            nameText = (TextView) itemView.findViewById(R.id.tv_course_edu_name);
        }
    }


}
