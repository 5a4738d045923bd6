/*
 * Handles taps on a chapter header in a volume's catalog list. It uses the same flat page count as
 * the child listener, without a section offset. Only a chapter that has no sections opens the
 * reader directly, at that chapter's index. Returning false lets the ExpandableListView carry on
 * with its usual expand and collapse.
 */
package com.obdera.accmobile.ebook.adapter;

import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.entity.xmlparser.Chapter;
import com.obdera.accmobile.ebook.entity.xmlparser.Volume;

import java.util.ArrayList;

class CatalogGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final VolumeAdapter adapter;
	final int groupPosition;
	final ArrayList chapters;

	CatalogGroupClickListener(VolumeAdapter volumeAdapter, int groupPosition, ArrayList chapters) {
		adapter = volumeAdapter;
		this.groupPosition = groupPosition;
		this.chapters = chapters;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition1,
								long id) {
		// Starts at 0 because a header tap has no section offset; earlier volumes, then earlier
		// chapters, each add their section count or 1 when empty.
		int pageIndex = 0;
		EventTracker.logGroupClick(this, parent, v, groupPosition1, id);
		if (groupPosition != 0) {
			for (int g = groupPosition - 1; g >= 0; g--) {
				ArrayList<Chapter> chapters = ((Volume) (adapter.volumes.get(g))).chapter;
				for (int h = 0; h <
						((Volume) (adapter.volumes.get(g))).chapter.size(); h++) {
					if (chapters.get(h).sections.size() == 0) {
						pageIndex = pageIndex + 1;
					} else {
						pageIndex = pageIndex + (chapters.get(h).sections.size());
					}
				}
			}
		}
		for (int i = 0; i < groupPosition1; i++) {
			if (((Chapter) chapters.get(i)).sections.size() == 0) {
				pageIndex = pageIndex + 1;
			} else {
				pageIndex = pageIndex + (((Chapter) chapters.get(i)).sections.size());
			}
		}
		// For example, if earlier chapters hold 2 and 0 sections, tapping an empty chapter 2 opens
		// page 3.
		if (((Chapter) chapters.get(groupPosition1)).sections.size() == 0) {
			adapter.openReader(pageIndex);
		}
		return false;
	}
}
