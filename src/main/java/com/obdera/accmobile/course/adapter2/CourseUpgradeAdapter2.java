/*
 * Lists courses whose class can be upgraded and lets the user pick one replacement class per
 * course through a bottom dialog. Each row shows subject and course title, then either a hint or
 * the chosen class, depending on the bean's selectPosition; -1 means nothing chosen. Tapping a row
 * opens one shared dialog holding a CourseUpgradeAdapter. Picking an entry there calls
 * updateSelection, which writes the choice into the bean, redraws the remembered row directly and
 * tells the OnSelectionChangedListener. showUpgradeDialog must run before updateSelection, because
 * it sets the row and bean that the update applies to.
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

import com.obdera.accmobile.app.ui.ContinueStudyDialog;
import com.obdera.accmobile.coursenew.entity.CourseUpgradeBean;
import com.obdera.accmobile.live.playback.DensityUtil;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.ListUtil;
import com.obdera.framework.util.UiUtil;
import com.obdera.webcast.R;

import java.util.List;

public class CourseUpgradeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CourseUpgradeBean.ResultBean> items;
    private OnSelectionChangedListener selectListener;
    /**
     * Row and bean of the latest dialog opening; updateSelection does nothing while either is
     * null.
     */
    private UpgradeViewHolder boundHolder;
    private CourseUpgradeBean.ResultBean selected;
    /**
     * Created on the first showUpgradeDialog call and reused afterwards; DismissClickListener and
     * UpgradeSelectListener read it to close it.
     */
    ContinueStudyDialog dialog;

    /**
     * Options list inside the dialog; UpgradeSelectListener uses its item count to recognise the
     * last, no-choice entry.
     */
    CourseUpgradeAdapter innerAdapter;
    RecyclerView listView;

    public CourseUpgradeAdapter2(List<CourseUpgradeBean.ResultBean> resultBeans) {
        items = resultBeans;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setItems(List<CourseUpgradeBean.ResultBean> items) {
        this.items = items;
        // Unlike the constructor, replacing the list here redraws at once.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final UpgradeViewHolder upgradeViewHolder = (UpgradeViewHolder) holder;
        final CourseUpgradeBean.ResultBean bean = items.get(position);
        upgradeViewHolder.titleText.setText(bean.getSelEduSubjectName() + "-" + bean.getSelCourseTitle());
        upgradeViewHolder.hintText.setTextColor(context.getResources().getColor(R.color.base_hl_color));
        // With selectPosition -1 the row has the unselected look: white background, divider and
        // hint. Any other value indexes canUpgradeClassesList; for example 2 shows the title of
        // its third entry on the cell background.
        if (bean.getSelectPosition() == -1) {
            upgradeViewHolder.hintText.setVisibility(View.VISIBLE);
            upgradeViewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
            upgradeViewHolder.divider.setVisibility(View.VISIBLE);
            upgradeViewHolder.selectedText.setVisibility(View.GONE);
        } else {
            upgradeViewHolder.hintText.setVisibility(View.GONE);
            upgradeViewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.base_cell_bg));
            upgradeViewHolder.divider.setVisibility(View.GONE);
            // Guards against indexing into an empty option list.
            if (!ListUtil.isEmpty(bean.getCanUpgradeClassesList())) {
                upgradeViewHolder.selectedText.setText(bean.getCanUpgradeClassesList().get(bean.getSelectPosition()).getSelCourseTitle());
            }
            upgradeViewHolder.selectedText.setVisibility(View.VISIBLE);
        }

        // With no upgrade options, the hint switches to the not-upgradable text in the disabled
        // colour, the arrow hides and the click listener is cleared. Clearing it matters because a
        // recycled holder could still carry a listener from an earlier bean.
        if (ListUtil.isEmpty(bean.getCanUpgradeClassesList())) {
            upgradeViewHolder.hintText.setText(R.string.courese_nasubgrade);
            upgradeViewHolder.hintText.setTextColor(context.getResources().getColor(R.color.base_disabled_text));
            upgradeViewHolder.arrow.setVisibility(View.GONE);
            upgradeViewHolder.container.setOnClickListener(null);
        } else {
            upgradeViewHolder.hintText.setText(R.string.coures_can_upgrade);
            upgradeViewHolder.hintText.setTextColor(context.getResources().getColor(R.color.base_secondary_text));
            upgradeViewHolder.arrow.setVisibility(View.VISIBLE);
            // The listener keeps this holder and bean, so the dialog's choice lands on this row.
            upgradeViewHolder.container.setOnClickListener(new UpgradeItemClickListener(this, upgradeViewHolder, bean));
        }
    }

    /**
     * 显示补选弹窗
     *
     * @param holder 选择的ViewHolder
     * @param selectedResult 选择的对象
     */
    final void showUpgradeDialog(final UpgradeViewHolder holder, final CourseUpgradeBean.ResultBean selectedResult) {
        // The dialog, its list and its close button are built only once; later openings just pass
        // the new bean to the existing inner adapter.
        if (dialog == null) {
            dialog = new ContinueStudyDialog(context, R.layout.dialog_course_upgrade_apply, "bottom");
            listView = (RecyclerView) dialog.findViewById(R.id.upgrade_list);
           listView.setLayoutManager(new DLLinearLayoutManager(context));
            ImageView imageView = (ImageView) dialog.findViewById(R.id.close_image);
            // The close icon's touch area is widened by 150 on each side through UiUtil.
            UiUtil.expandTouchArea(imageView, 150, 150, 150, 150);
            imageView.setOnClickListener(new DismissClickListener(this));
            innerAdapter = new CourseUpgradeAdapter(context, selectedResult);
            innerAdapter.setOnItemClickListener(new UpgradeSelectListener(this));
           listView.setAdapter(innerAdapter);
        } else {
            innerAdapter.updateResultBean(selectedResult);
        }

        ViewGroup.LayoutParams params =listView.getLayoutParams();
        // List height is 50 dip per option, capped at 350 dip once there are more than seven
        // options: 3 options give 150 dip, 10 options give 350.
        if (selectedResult.getCanUpgradeClassesList().size() > 7) {
            params.height = DensityUtil.dip2px(context, 350.f);
        } else {
            params.height = DensityUtil.dip2px(context, selectedResult.getCanUpgradeClassesList().size() * 50);
        }
       listView.setLayoutParams(params);
        // Remember which row and bean this opening belongs to, because the dialog and its adapter
        // are shared by all rows.
        this.boundHolder = holder;
        this.selected = selectedResult;
        dialog.show();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured for colours and for building the dialog; onBindViewHolder and showUpgradeDialog
        // both rely on it.
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.itemview_upgradecourse, parent, false);
        return new UpgradeViewHolder(v);
    }

    /**
     * 列表选择更新
     * @param position 选中的位置
     * @param size 列表条目数，最后一项表示不选择
     */
    final void updateSelection(int position, int size) {
        if (boundHolder == null || selected == null) {
            return;
        }
        // size is the inner list's item count, and its last entry means no choice. With size 4,
        // positions 0 to 2 select canUpgradeClassesList entries 0 to 2, and position 3 resets
        // selectPosition to -1.
        if (position != size - 1) {
            selected.setSelectPosition(position);
            // The bound row's views are set directly, matching the look onBindViewHolder gives for
            // the same selectPosition.
            boundHolder.hintText.setVisibility(View.GONE);
            boundHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.base_cell_bg));
            boundHolder.divider.setVisibility(View.GONE);
            boundHolder.selectedText.setVisibility(View.VISIBLE);
            boundHolder.selectedText.setText(selected.getCanUpgradeClassesList().get(position).getSelCourseTitle());
        } else {
            selected.setSelectPosition(-1);
            boundHolder.hintText.setVisibility(View.VISIBLE);
            boundHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
            boundHolder.divider.setVisibility(View.VISIBLE);
            boundHolder.selectedText.setVisibility(View.GONE);
        }

        // The listener receives the raw position, including the last, no-choice one.
        if (selectListener != null) {
            selectListener.onPositionSelected(position);
        }

    }

    public interface OnSelectionChangedListener {
        /**
         * 点击选项
         * @param position 选中的位置
         */
        void onPositionSelected(int position);
    }

    /**
     * Views of one upgrade row, looked up from itemview_upgradecourse; container receives the
     * row's click.
     */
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
