package com.obdera.accmobile.lesson.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.ContinueStudyDialog;
import com.obdera.accmobile.coursenew.entity.CourseUpgradeBean;
import com.obdera.accmobile.live.playback.DensityUtil;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.ListUtil;
import com.obdera.framework.util.StringUtils;

import java.util.List;

/**
 * 课程升级列表：每行一门可升级的课程，点击一行弹出可升级班次，选中的班次交给LessListClick。
 * The dialog is built on first use and shared by every row.
 */
public class CourseUpgradeAdapter extends RecyclerView.Adapter<CourseUpgradeAdapter.UpgradeViewHolder> {

    /** Dialog layout holding the class list and its close button. */
    private static final int DIALOG_LAYOUT = R.layout.dialog_course_upgrade_apply;

    private List<CourseUpgradeBean.ResultBean> items;
    private LessListClick lessListClick;
    private Context context;
    /** The row whose classes the dialog shows. */
    private CourseUpgradeBean.ResultBean openedRow;
    private ContinueStudyDialog dialog;
    private RecyclerView classListView;
    private com.obdera.accmobile.course.adapter2.CourseUpgradeAdapter classAdapter;

    /** The class list the last pick was made in. */
    public List<CourseUpgradeBean.ResultBean.CanUpgradeClassesListBean> selectLessList;

    /**
     * Told which class was picked, and in which list.
     */
    public interface LessListClick {
        void lessClick(int position, List<CourseUpgradeBean.ResultBean.CanUpgradeClassesListBean> classesList);
    }

    public CourseUpgradeAdapter(List<CourseUpgradeBean.ResultBean> items) {
        this.items = items;
    }

    public void setLessListClick(LessListClick lessListClick) {
        this.lessListClick = lessListClick;
    }

    public void setData(List<CourseUpgradeBean.ResultBean> items) {
        this.items = items;
    }

    /**
     * Marks class position of the row the dialog was opened for as its choice; the placeholder
     * entry (no product) clears the choice.
     */
    public void setSelectPosition(int position) {
        if (openedRow == null) {
            return;
        }
        List<CourseUpgradeBean.ResultBean.CanUpgradeClassesListBean> classes = openedRow.getCanUpgradeClassesList();
        if (ListUtil.isEmpty(classes) || position < 0 || position >= classes.size()
                || StringUtils.isEmpty(classes.get(position).getProductid())) {
            openedRow.setSelectPosition(-1);
        } else {
            openedRow.setSelectPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public UpgradeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new UpgradeViewHolder(LayoutInflater.from(context).inflate(R.layout.itemview_upgradecourse, parent, false));
    }

    @Override
    public void onBindViewHolder(UpgradeViewHolder holder, int position) {
        final CourseUpgradeBean.ResultBean bean = items.get(position);
        holder.titleText.setText(bean.getSelEduSubjectName() + "-" + bean.getSelCourseTitle());
        List<CourseUpgradeBean.ResultBean.CanUpgradeClassesListBean> classes = bean.getCanUpgradeClassesList();
        if (bean.getSelectPosition() == -1 || ListUtil.isEmpty(classes) || bean.getSelectPosition() >= classes.size()) {
            holder.hintText.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.divider.setVisibility(View.VISIBLE);
            holder.selectedText.setVisibility(View.GONE);
        } else {
            holder.hintText.setVisibility(View.GONE);
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.base_cell_bg));
            holder.divider.setVisibility(View.GONE);
            holder.selectedText.setText(classes.get(bean.getSelectPosition()).getSelCourseTitle());
            holder.selectedText.setVisibility(View.VISIBLE);
        }
        if (ListUtil.isEmpty(classes)) {
            holder.hintText.setText(R.string.courese_nasubgrade);
            holder.hintText.setTextColor(context.getResources().getColor(R.color.base_disabled_text));
            holder.arrow.setVisibility(View.GONE);
            holder.container.setOnClickListener(null);
        } else {
            holder.hintText.setText(R.string.coures_can_upgrade);
            holder.hintText.setTextColor(context.getResources().getColor(R.color.base_secondary_text));
            holder.arrow.setVisibility(View.VISIBLE);
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.onClick(v);
                    showClassDialog(bean);
                }
            });
        }
    }

    /**
     * Shows the classes of the row; a pick closes the dialog and goes to the LessListClick.
     */
    void showClassDialog(CourseUpgradeBean.ResultBean row) {
        openedRow = row;
        if (dialog == null) {
            dialog = new ContinueStudyDialog(context, DIALOG_LAYOUT, "bottom");
            classListView = (RecyclerView) dialog.findViewById(R.id.upgrade_list);
            classListView.setLayoutManager(new DLLinearLayoutManager(context));
            ImageView closeView = (ImageView) dialog.findViewById(R.id.close_image);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.onClick(v);
                    dialog.dismiss();
                }
            });
            classAdapter = new com.obdera.accmobile.course.adapter2.CourseUpgradeAdapter(context, row);
            classAdapter.setOnItemClickListener(new com.obdera.accmobile.course.adapter2.CourseUpgradeAdapter.CourseUpgradeItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    dialog.dismiss();
                    if (lessListClick != null && openedRow != null) {
                        lessListClick.lessClick(position, openedRow.getCanUpgradeClassesList());
                    }
                }
            });
            classListView.setAdapter(classAdapter);
        } else {
            classAdapter.updateResultBean(row);
        }
        // 50dp a class, at most 350dp.
        ViewGroup.LayoutParams params = classListView.getLayoutParams();
        params.height = DensityUtil.dip2px(context, Math.min(row.getCanUpgradeClassesList().size(), 7) * 50);
        classListView.setLayoutParams(params);
        dialog.show();
    }

    public static class UpgradeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView titleText;
        TextView selectedText;
        TextView hintText;
        ImageView arrow;
        View divider;

        UpgradeViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.ll_course_upgrade_location);
            titleText = (TextView) itemView.findViewById(R.id.tv_course_upgrade);
            selectedText = (TextView) itemView.findViewById(R.id.tv_upgrade_selected);
            hintText = (TextView) itemView.findViewById(R.id.tv_course_upgrade_hint);
            arrow = (ImageView) itemView.findViewById(R.id.ivarrow);
            divider = itemView.findViewById(R.id.course_devider);
        }
    }
}
