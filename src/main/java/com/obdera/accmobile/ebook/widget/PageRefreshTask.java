/*
 * Runs once a page image fetch has finished. On success it finds which of the three buffered
 * pages, PageBitmap instances 1 to 3, holds the given position and redraws only that page; on
 * failure it shows a toast. Each page's start is read from the shared BookCatalog as
 * "sectionIndex-labelSource", and the position is placed in half-open ranges between consecutive
 * starts with ReadActionCruHTML.compareTo. The task touches views, so it must run on the main
 * thread.
 */
package com.obdera.accmobile.ebook.widget;

import android.widget.Toast;

import com.obdera.accmobile.ebook.entity.BookCatalog;
import com.obdera.accmobile.ebook.entity.PageBitmap;
import com.obdera.accmobile.ebook.entity.ReadActionCruHTML;
import com.obdera.accmobile.ebook.entity.Section;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

class PageRefreshTask implements Runnable {

	final ReadView readView;
	final boolean success;
	final String position;

	PageRefreshTask(ReadView readView, boolean success, String position) {
		this.readView = readView;
		this.success = success;
		this.position = position;
	}

	@Override
	public void run() {
		if (success) {
			PageBitmap page;
			String section1Position = null;
			String section2Position = null;
			String section3Position = null;
			String section4Position = null;
			try {
				// A page's first label is the BasicLabelsIndex of its entry in its section's
				// pageReads, and that label's source becomes part of the page's start position.
				int beginPosition1 = ((Section) BookCatalog
						.getInstance()
						.getAllSection()
						.get(PageBitmap.getInstance(1).htmlIndex)).pageReads
						.get(PageBitmap.getInstance(1).pageIndex).BasicLabelsIndex;
				int beginPosition2 = ((Section) BookCatalog
						.getInstance()
						.getAllSection()
						.get(PageBitmap.getInstance(2).htmlIndex)).pageReads
						.get(PageBitmap.getInstance(2).pageIndex).BasicLabelsIndex;
				int beginPosition3 = ((Section) BookCatalog
						.getInstance()
						.getAllSection()
						.get(PageBitmap.getInstance(3).htmlIndex)).pageReads
						.get(PageBitmap.getInstance(3).pageIndex).BasicLabelsIndex;
				int beginPosition4;
				// The end of page 3 is the start of the next page in the same section, or the
				// section's last label when page 3 is the last page. For example, with 5 pageReads
				// and pageIndex 2 it is pageReads[3]; with 3 pageReads it is cruLabels.size() - 1.
				if (((Section) BookCatalog
						.getInstance()
						.getAllSection()
						.get(PageBitmap.getInstance(3).htmlIndex)).pageReads
						.size() > PageBitmap.getInstance(3).pageIndex + 1) {
					beginPosition4 = ((Section) BookCatalog
							.getInstance()
							.getAllSection()
							.get(PageBitmap.getInstance(3).htmlIndex)).pageReads
							.get(PageBitmap.getInstance(3).pageIndex + 1).BasicLabelsIndex;
				} else {
					beginPosition4 = ((Section) BookCatalog
							.getInstance()
							.getAllSection()
							.get(PageBitmap.getInstance(3).htmlIndex)).cruLabels
							.size() - 1;
				}
				section1Position = PageBitmap.getInstance(1).htmlIndex
						+ "-"
						+ ((Section) BookCatalog
								.getInstance()
								.getAllSection()
								.get(PageBitmap.getInstance(1).htmlIndex)).cruLabels
								.get(beginPosition1).source;
				section2Position = PageBitmap.getInstance(2).htmlIndex
						+ "-"
						+ ((Section) BookCatalog
								.getInstance()
								.getAllSection()
								.get(PageBitmap.getInstance(2).htmlIndex)).cruLabels
								.get(beginPosition2).source;
				section3Position = PageBitmap.getInstance(3).htmlIndex
						+ "-"
						+ ((Section) BookCatalog
								.getInstance()
								.getAllSection()
								.get(PageBitmap.getInstance(3).htmlIndex)).cruLabels
								.get(beginPosition3).source;
				section4Position = PageBitmap.getInstance(3).htmlIndex
						+ "-"
						+ ((Section) BookCatalog
								.getInstance()
								.getAllSection()
								.get(PageBitmap.getInstance(3).htmlIndex)).cruLabels
								.get(beginPosition4).source;
			} catch (Exception e) {
				// A failed lookup, such as an index past a list's end, leaves every position not
				// yet built null; if any of the first three is null, nothing is redrawn.
				e.printStackTrace();
			}
			if (StringUtils.isNotEmpty(section1Position)
					&& StringUtils.isNotEmpty(section2Position)
					&& StringUtils.isNotEmpty(section3Position)) {
				// A position before page 1's start, or at or after page 3's end, matches no range,
				// and the task ends without redrawing.
				if (ReadActionCruHTML.compareTo(position,
						section1Position) >= 0
						&& ReadActionCruHTML.compareTo(position,
								section2Position) < 0) {
					page = PageBitmap.getInstance(1);
				} else if (ReadActionCruHTML.compareTo(position,
						section2Position) >= 0
						&& ReadActionCruHTML.compareTo(position,
								section3Position) < 0) {
					page = PageBitmap.getInstance(2);
				} else if (ReadActionCruHTML.compareTo(position,
						section3Position) >= 0
						&& ReadActionCruHTML.compareTo(position,
								section4Position) < 0) {
					page = PageBitmap.getInstance(3);
				} else {
					return;
				}
				// Rebuilds only that page's bitmap, then invalidate schedules the view's redraw.
				page.refreshBitmap(readView.getContext());
				readView.invalidate();
			}
		} else {
			// The toast says that the image could not be fetched.
			ToastUtils.show(readView.getContext(), "图片获取失败", Toast.LENGTH_SHORT);
		}
	}
}
