package com.obdera.accmobile.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Wrapping rows of tutorship tags from a {@link FlowTagAdapter}. A tap selects a tag (with a
 * maximum of one, the one selected before is unselected) or unselects it again; the tag's view
 * is marked selected and the adapter is told.
 */
public class TutorShipTagFlowLayout extends FlowLayout
        implements FlowTagAdapter.OnSelectionSetListener {

    private FlowTagAdapter<?> adapter;
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new HashSet<Integer>();

    public TutorShipTagFlowLayout(Context context) {
        super(context);
    }

    public TutorShipTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TutorShipTagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** How many tags may be selected at once; -1 for no limit. */
    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
        while (count >= 0 && selected.size() > count) {
            Iterator<Integer> it = selected.iterator();
            int position = it.next();
            it.remove();
            markSelected(position, false);
        }
    }

    public void setAdapter(FlowTagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnSelectionSetListener(this);
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = makeView(this, adapter, i);
            final int position = i;
            tagView.setClickable(true);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                }
            });
            addView(tagView);
        }
        onSelectionSet();
    }

    private static <T> View makeView(FlowLayout parent, FlowTagAdapter<T> adapter, int position) {
        return adapter.getView(parent, position, adapter.getItem(position));
    }

    @Override
    public void onSelectionSet() {
        for (Integer position : new HashSet<Integer>(selected)) {
            if (!adapter.getPreCheckedList().contains(position)) {
                selected.remove(position);
                markSelected(position, false);
            }
        }
        for (Integer position : adapter.getPreCheckedList()) {
            if (position >= 0 && position < getChildCount() && !selected.contains(position)
                    && (maxSelectCount < 0 || selected.size() < maxSelectCount)) {
                selected.add(position);
                markSelected(position, true);
            }
        }
    }

    private void toggle(int position) {
        if (selected.contains(position)) {
            selected.remove(position);
            markSelected(position, false);
            return;
        }
        if (maxSelectCount == 1 && selected.size() == 1) {
            int previous = selected.iterator().next();
            selected.clear();
            markSelected(previous, false);
        } else if (maxSelectCount >= 0 && selected.size() >= maxSelectCount) {
            return;
        }
        selected.add(position);
        markSelected(position, true);
    }

    private void markSelected(int position, boolean isSelected) {
        View view = getChildAt(position);
        if (view == null) {
            return;
        }
        view.setSelected(isSelected);
        if (isSelected) {
            adapter.onSelected(position, view);
        } else {
            adapter.unSelected(position, view);
        }
    }
}
