/*
 * Observable base for expandable list holders: it keeps an item view, its group and child
 * positions and an expanded flag, and tags the view with itself.
 */
package com.obdera.framework.widget;

import android.view.View;

import java.util.Observable;

/**
 * View持有者
 */
public abstract class ExpandableViewHolder<Group, Child> extends Observable {
	protected View itemView;

	protected int groupPosition = 0; // 群组索引

	protected int childPosition = 0; // 子节点索引

	protected boolean expanded = false; // 是否展开

	public ExpandableViewHolder(View view) {
		itemView = view;
		if (itemView != null) {
			itemView.setTag(this);
		}
	}

	public View getView() {
		return itemView;
	}
}
