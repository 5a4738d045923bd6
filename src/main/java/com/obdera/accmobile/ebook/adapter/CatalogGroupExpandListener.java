/*
 * Collapses every other group in a volume's chapter list whenever one group expands, so that at
 * most one group in that list stays open.
 */
package com.obdera.accmobile.ebook.adapter;

import android.widget.ExpandableListView;

class CatalogGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	final VolumeAdapter adapter;
	final VolumeAdapter.VolumeViewHolder holder;

	CatalogGroupExpandListener(VolumeAdapter volumeAdapter, VolumeAdapter.VolumeViewHolder viewHolder) {
		adapter = volumeAdapter;
		holder = viewHolder;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		// 获得当前分组数量
		int length = holder.expandList.getExpandableListAdapter().getGroupCount();

		// 合上除当前展开组以外的其他组
		for (int i = 0; i < length; i++) {
			// Every group except the one just expanded is collapsed, counting groups from the
			// list's current adapter.
			if (i != groupPosition) {
				holder.expandList.collapseGroup(i);
			}
		}
	}
}
