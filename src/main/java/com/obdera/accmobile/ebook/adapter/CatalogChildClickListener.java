/*
 * Turns a tap on a section in a volume's nested catalog list into a flat page index and opens the
 * reader there. The count covers every chapter of all earlier volumes, then the earlier chapters
 * of this volume, and finally adds the tapped child's position. Each chapter adds its section
 * count, or 1 if it has none. For example, if volume 0 holds chapters of 3 and 0 sections, then
 * tapping child 1 of chapter 1 in volume 1, whose chapter 0 has 2 sections, gives 4 + 2 + 1 = 7.
 */
package com.obdera.accmobile.ebook.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.entity.xmlparser.Chapter;
import com.obdera.accmobile.ebook.entity.xmlparser.Volume;

import java.util.ArrayList;

class CatalogChildClickListener implements ExpandableListView.OnChildClickListener {
	/**
	 * This volume's position in the adapter's volume list, fixed when the row was bound.
	 */
	final int groupPosition;
	final ArrayList chapters;
	final VolumeAdapter adapter;

	CatalogChildClickListener(VolumeAdapter volumeAdapter, int groupPosition, ArrayList chapters) {
		adapter = volumeAdapter;
		this.groupPosition = groupPosition;
		this.chapters = chapters;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
								int groupPosition1, int childPosition, long id) {
		int pageIndex = childPosition;
		EventTracker.logChildClick(this, parent, v, groupPosition1, childPosition, id);
		if (groupPosition != 0) {
			for (int g = groupPosition - 1; g >= 0; g--) {
				ArrayList<Chapter> chapters = ((Volume) (adapter.volumes.get(g))).chapter;
				for (int h = 0; h <
						((Volume) (adapter.volumes.get(g))).chapter.size(); h++) {
					if (chapters.get(h).sections.size() == 0) {
						pageIndex += 1;
					} else {
						pageIndex += chapters.get(h).sections.size();
					}
				}
			}
		}
		for (int i = 0; i < groupPosition1; i++) {
			if (((Chapter) this.chapters.get(i)).sections.size() == 0) {
				pageIndex = pageIndex + 1;
			} else {
				pageIndex = pageIndex + (((Chapter) this.chapters.get(i)).sections.size());
			}
		}

		// Logs the free limit that openReader compares the index against.
		Log.d("--->返回的数值", adapter.freeLimit);
		adapter.openReader(pageIndex);
		// Returning true marks the tap as handled.
		return true;
	}
}
