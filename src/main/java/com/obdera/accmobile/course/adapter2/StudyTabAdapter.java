/*
 * Shows a list of sections in which each integer serves as both the view type and the value bound
 * to its holder. HolderFactory builds a holder per view type. The list is set without notifying
 * the adapter.
 */
package com.obdera.accmobile.course.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdera.accmobile.course.studyview.HolderFactory;
import com.obdera.accmobile.mystudy.BaseViewHolder;

import java.util.List;

public class StudyTabAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<Integer> viewTypes;
    private HolderFactory holderFactory;

    public StudyTabAdapter(HolderFactory holderFactory) {
        this.holderFactory = holderFactory;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder != null) {
            // The same integer that chose the holder type is passed to bindPosition.
            holder.bindPosition(viewTypes.get(position));
        }
    }

    /**
     * Stores the reference only; the caller must notify the adapter afterwards.
     */
    public void setViewTypes(List<Integer> viewTypes) {
        this.viewTypes = viewTypes;
    }

    /**
     * Same as setViewTypes: the caller notifies the adapter.
     */
    public void setData(List<Integer> viewTypes) {
        setViewTypes(viewTypes);
    }

    @Override
    public int getItemCount() {
        return viewTypes == null ? 0 : viewTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The list value is returned as is, e.g. a list [3, 1] gives view types 3 and 1, so the
        // factory must handle every value used.
        return viewTypes.get(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holderFactory.createViewHolder(parent, viewType);
    }
}
