/*
 * Shows each SubjectList as a row with its name and a selected or unselected icon drawn to the
 * right. Each row gets a SubjectSelectClickListener that toggles the item and redraws that row.
 */
package com.obdera.accmobile.home.activities.shake;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.app.ui.adapter.BaseListAdapter;
import com.obdera.accmobile.app.ui.adapter.BaseViewHolder;
import com.obdera.accmobile.faq.entity.SubjectList;
import com.obdera.framework.util.UiUtil;
import com.obdera.webcast.R;

import java.util.List;

public class SubjectListAdapter extends BaseListAdapter<SubjectList, SubjectListAdapter.SubjectViewHolder> {
    public SubjectListAdapter(Context context, List<SubjectList> items) {
        super(context, items);
        this.context = context;
    }

    /**
     * Only 1 counts as selected. setCompoundDrawables uses the drawable's own bounds, so the
     * bounds are first set to the drawable's minimum size; otherwise it would be drawn with no
     * size.
     */
    private void setSelectIcon(TextView titleView, int selected) {
        int resId = selected == 1 ? R.drawable.ic_subject_selected : R.drawable.ic_subject_unselected;
        Drawable controlDrawable = UiUtil.getDrawable(resId);
        controlDrawable.setBounds(0, 0, controlDrawable.getMinimumWidth(), controlDrawable.getMinimumHeight());
        titleView.setCompoundDrawablePadding(UiUtil.dpToPx(15));
        titleView.setCompoundDrawables(null, null, controlDrawable, null);
    }

    @Override
    protected View createItemView(ViewGroup parent, int position, LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.item_subject_list, parent, false);
    }

    @Override
    public SubjectViewHolder createViewHolder(View view, int position) {
        return new SubjectViewHolder(view);
    }

    /**
     * A new click listener is made on every bind and captures this position, so the row it
     * refreshes is the one the item held at bind time.
     */
    @Override
    protected void bindItem(SubjectViewHolder holder, int position) {
        SubjectList item = this.items.get(position);
        holder.titleView.setText(item.getEduSubjectName());
        this.setSelectIcon(holder.titleView, item.getSelect());
        holder.titleView.setOnClickListener(new SubjectSelectClickListener(this, item, position));
    }

    /**
     * Holds the single tv_subject text view, which carries both the name and the icon.
     */
    static class SubjectViewHolder extends BaseViewHolder {
        private TextView titleView;

        public SubjectViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tv_subject);
        }
    }
}
