/*
 * Lists free courses as selectable rows showing the course name and a per-course price, and
 * highlights the row whose course id matches the id given at construction. Taps are not handled
 * here: FreeCourseItemClickListener passes the row position to selectListener. The highlight
 * depends only on currentCourseId, which this adapter never changes.
 */
package com.obdera.accmobile.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.adapter.BaseListAdapter;
import com.obdera.accmobile.app.ui.adapter.BaseViewHolder;
import com.obdera.accmobile.coursefree.entity.gsonBean.FreeCourseListBean;
import com.obdera.framework.util.StringUtils;

import java.util.List;
import e.e.theme.ThemeColor;

public class FreeCourseAdapter extends BaseListAdapter<Object, FreeCourseAdapter.FreeCourseViewHolder> {

    /**
     * Fixed at construction; when null, no row is highlighted.
     */
    private String currentCourseId;

    public FreeCourseAdapter(Context context, List list, String currentCourseId) {
        super(context, list);
        this.currentCourseId = currentCourseId;
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_free_course_select, parent, false);
    }

    @Override
    public FreeCourseAdapter.FreeCourseViewHolder createViewHolder(View view, int viewType) {
        return new FreeCourseAdapter.FreeCourseViewHolder(view);
    }

    /**
     * Callback for a tapped row; it receives the adapter position captured when the row was bound.
     */
    public interface FreeCourseSelectListener {
        void onItemSelected(int position);
    }

    public FreeCourseSelectListener selectListener;

    public void setSelectListener(FreeCourseSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    protected void bindItem(FreeCourseAdapter.FreeCourseViewHolder holder, final int position) {
        Object object = items.get(position);

        String courseName = "";
        double price = 0;

        // Starts as an empty bean so the id comparison below still runs for items that are not a
        // FreeCourseListBean.
        FreeCourseListBean bean = new FreeCourseListBean();
        if (object instanceof FreeCourseListBean) {
            bean = (FreeCourseListBean) items.get(position);
            courseName = bean.getCourseName();
            // A price string that is null or not a number falls back to 0: "12.5" becomes 12.5 and
            // shows as "name 12.5元/门", while "free" shows as 0.0.
            try {
                price = Double.parseDouble(bean.getPrice());
            } catch (NumberFormatException | NullPointerException e) {
                price = 0;
            }
        }

        if (StringUtils.isNotEmpty(courseName)) {
            holder.title.setText(courseName + " " + price + "元/门");
            holder.container.setVisibility(View.VISIBLE);
        } else {
            // The row is hidden here and made visible again when a named item is bound.
            holder.container.setVisibility(View.GONE);
        }

        // currentCourseId is checked first, so a null id never matches and the row gets the normal
        // style.
        if (currentCourseId != null && currentCourseId.equals(bean.getCourseID())) {
            holder.title.setTextColor(ThemeColor.themeColor);
            holder.container.setBackgroundResource(R.drawable.rectangle_free_course_choose);
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.title.setTextColor(Color.parseColor("#555555"));
            holder.container.setBackgroundResource(R.drawable.rectangle_free_course_choose_normal);
            holder.checkIcon.setVisibility(View.GONE);
        }

        // A new listener on each bind carries the current position into the tap.
        holder.title.setOnClickListener(new FreeCourseItemClickListener(this, position));
    }

    class FreeCourseViewHolder extends BaseViewHolder {

        RelativeLayout container;
        TextView title;
        ImageView checkIcon;

        public FreeCourseViewHolder(View view) {
            super(view);
            container = (RelativeLayout) view.findViewById(R.id.rl_free_course_container);
            title = (TextView) view.findViewById(R.id.tv_free_course_select_title);
            checkIcon = (ImageView) view.findViewById(R.id.iv_check);
        }
    }

}
