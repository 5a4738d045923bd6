/*
 * Renders a selectable list of upgrade classes taken from one result bean, with each row showing a
 * class's title, price and a check icon. The adapter does not track the selection itself. While
 * binding, it compares each position with the bean's select position. A row click goes through
 * CourseUpgradeClickListener, which reports the bound position to the registered listener and then
 * forces a full rebind, so the check icons follow any change made to that select position.
 * updateResultBean swaps in a new bean and its class list, then refreshes every row.
 */
package com.obdera.accmobile.course.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.coursenew.entity.CourseUpgradeBean;
import com.obdera.framework.util.StringUtils;
import com.jph.takephoto.R;

import java.util.List;

public class CourseUpgradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Package-visible so CourseUpgradeClickListener can read it when a click happens; a listener
     * registered after binding still receives clicks.
     */
    CourseUpgradeItemClickListener listener;
    private CourseUpgradeBean.ResultBean resultBean;
    private List<CourseUpgradeBean.ResultBean.CanUpgradeClassesListBean> upgradeClasses;

    /**
     * The bean must not be null, since its class list is read here; a null class list is tolerated
     * and yields zero rows.
     */
    public CourseUpgradeAdapter(Context context, CourseUpgradeBean.ResultBean resultBean) {
        this.context = context;
        this.resultBean = resultBean;
        this.upgradeClasses = resultBean.getCanUpgradeClassesList();
    }

    public void updateResultBean(CourseUpgradeBean.ResultBean resultBean) {
        this.resultBean = resultBean;
        this.upgradeClasses = resultBean.getCanUpgradeClassesList();
        notifyDataSetChanged();
    }

    public static class CourseUpgradeViewHolder extends RecyclerView.ViewHolder {
        ImageView checkBox;
        LinearLayout layout;
        TextView name;
        TextView price;

        CourseUpgradeViewHolder(View view) {
            super(view);
            this.layout = (LinearLayout) view.findViewById(R.id.course_upgrade_layout);
            this.checkBox = (ImageView) view.findViewById(R.id.checkbox);
            this.name = (TextView) view.findViewById(cn.jiguang.plugin.huawei.R.id.name);
            this.price = (TextView) view.findViewById(R.id.course_upgrade_price);
        }
    }

    public void setOnItemClickListener(CourseUpgradeItemClickListener courseUpgradeItemClickListener) {
        this.listener = courseUpgradeItemClickListener;
    }

    @Override
    public int getItemCount() {
        List<CourseUpgradeBean.ResultBean.CanUpgradeClassesListBean> list = this.upgradeClasses;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CourseUpgradeViewHolder courseUpgradeViewHolder = (CourseUpgradeViewHolder) viewHolder;
        CourseUpgradeBean.ResultBean.CanUpgradeClassesListBean canUpgradeClassesListBean = this.upgradeClasses.get(position);
        courseUpgradeViewHolder.name.setText(canUpgradeClassesListBean.getSelCourseTitle());
        // An empty price clears the field, so a recycled row never keeps the previous item's
        // price; a price of 99 is shown as ¥99.
        if (!StringUtils.isEmpty(canUpgradeClassesListBean.getPrice())) {
            courseUpgradeViewHolder.price.setText("¥" + canUpgradeClassesListBean.getPrice());
        } else {
            courseUpgradeViewHolder.price.setText("");
        }
        // The selection is read from the bean on every bind, which is why a click ends with
        // notifyDataSetChanged rather than updating one row.
        if (this.resultBean.getSelectPosition() == position) {
            courseUpgradeViewHolder.checkBox.setImageDrawable(this.context.getResources().getDrawable(R.drawable.course_upgrade_check_on));
        } else {
            courseUpgradeViewHolder.checkBox.setImageDrawable(this.context.getResources().getDrawable(R.drawable.course_upgrade_check_off));
        }
        // Captures position at bind time. The click reports the position as it was bound.
        courseUpgradeViewHolder.itemView.setOnClickListener(new CourseUpgradeClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CourseUpgradeViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_course_upgrade, viewGroup, false));
    }

    /**
     * Receives the adapter position that was bound to the clicked row.
     */
    public interface CourseUpgradeItemClickListener {
        void onItemClick(int position);
    }
}
