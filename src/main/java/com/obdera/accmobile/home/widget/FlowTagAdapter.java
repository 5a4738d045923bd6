package com.obdera.accmobile.home.widget;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tags of a {@link TutorShipTagFlowLayout}: makes the view of each tag and hears when a tag is
 * selected or unselected. {@link #setSelectedList(int...)} selects tags from the code.
 */
public abstract class FlowTagAdapter<T> {

    /** The layout showing this adapter, told when the selection is set from the code. */
    interface OnSelectionSetListener {
        void onSelectionSet();
    }

    private final List<T> tags;
    private final Set<Integer> preChecked = new HashSet<Integer>();
    private OnSelectionSetListener selectionListener;

    public FlowTagAdapter(List<T> tags) {
        this.tags = tags == null ? new ArrayList<T>() : tags;
    }

    public int getCount() {
        return tags.size();
    }

    public T getItem(int position) {
        return tags.get(position);
    }

    /** The view of the tag at position. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** The tag at position has been selected; its view is given. */
    public void onSelected(int position, View view) {
    }

    /** The tag at position has been unselected; its view is given. */
    public void unSelected(int position, View view) {
    }

    /** Selects these tags (replacing the selection). */
    public void setSelectedList(int... positions) {
        preChecked.clear();
        if (positions != null) {
            for (int position : positions) {
                preChecked.add(position);
            }
        }
        if (selectionListener != null) {
            selectionListener.onSelectionSet();
        }
    }

    Set<Integer> getPreCheckedList() {
        return preChecked;
    }

    void setOnSelectionSetListener(OnSelectionSetListener listener) {
        this.selectionListener = listener;
    }
}
