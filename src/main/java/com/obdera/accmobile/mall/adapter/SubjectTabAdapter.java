/*
 * Shows mall subjects as a row of tabs, with one tab marked selected by index. The constructor and
 * updateSubjects both set the list and the selected index, and updateSubjects also redraws. Each
 * bound tab gets a SubjectTabClickListener holding its position, which reports clicks through the
 * listener set by setListener.
 */
package com.obdera.accmobile.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.mall.entity.MallSubjectListBean;

import java.util.List;

/**
 * 商城tab适配器
 * 
 */
public class SubjectTabAdapter extends RecyclerView.Adapter<SubjectTabAdapter.TabViewHolder> {
    private Context context;
    private List<MallSubjectListBean.ResultBean> subjects;

    /**
     * 当前选中的索引
     */
    private int selectedIndex = 0;

    public SubjectTabAdapter(List<MallSubjectListBean.ResultBean> subjects, int currentIndex) {
        this.subjects = subjects;
        selectedIndex = currentIndex;
    }

    /**
     * Package-private so SubjectTabClickListener can call it.
     */
    OnTabClickListener listener;

    @Override
    public SubjectTabAdapter.TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.item_tab, parent, false);
        return new TabViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        // Set on every bind, true or false, so a recycled tab does not keep an earlier selection.
        holder.titleView.setSelected(position == selectedIndex);
        holder.titleView.setText(subjects.get(position).getSelEduSubjectName());
        // The position is captured at bind time instead of being read from a tag; a new listener
        // is made on each bind.
        holder.itemLayout.setOnClickListener(new SubjectTabClickListener(this, position));
    }

    public void setListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public void updateSubjects(List<MallSubjectListBean.ResultBean> subjects, int currentIndex) {
        this.subjects = subjects;
        selectedIndex = currentIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list means zero tabs, so onBindViewHolder never reads it.
        return (subjects == null) ? 0 : subjects.size();
    }

    class TabViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final LinearLayout itemLayout;

        public TabViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.title);
            itemLayout = (LinearLayout) v.findViewById(R.id.llyt_tab);
        }
    }

    public interface OnTabClickListener {
        /**
         * 点击
         */
        void onTabClick(int pos);
    }
}
