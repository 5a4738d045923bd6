/*
 * Toggles a whole chapter's selection on the video cache screen and keeps the fragment's
 * checkedCount in line. It flips the tapped part's own flag, then walks every part with the same
 * part id. Only videos whose download status is 0 are flipped, and each flip moves the count by
 * one. refreshCounts runs afterwards in both branches.
 */
package com.obdera.accmobile.note.ui;

import com.obdera.accmobile.adapter.DownloadVideoListAdapter;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;

class PartCheckListener implements DownloadVideoListAdapter.OnPartClickListener {
    final VideoCacheFragment<?> fragment;

    PartCheckListener(VideoCacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPartClick(VideoPart part) {
        if (part.isChecked()) {// 取消选择
            part.setChecked(false);
            // Videos with a nonzero download status are left alone. For example, unchecking a
            // chapter of 5 where 2 are downloaded and 2 are checked removes 2.
            for (VideoPart p : fragment.videoParts) {
                if (p.getPartID().equals(part.getPartID())) {
                    for (Video v : p.getVideoList()) {
                        // Only videos whose state changes are counted, so a chapter whose videos
                        // were already partly selected keeps selectedCount right.
                        if (v.getDownloadStatus() == 0 && v.isChecked()) {
                            v.setChecked(false);
                            fragment.checkedCount--;
                        }
                    }
                }
            }
        } else {// 选择
            // Only checking is reported as an event; unchecking sends none.
            VideoCacheFragment.reportEventStatic(fragment, "章节勾选");
            part.setChecked(true);
            for (VideoPart p : fragment.videoParts) {
                if (p.getPartID().equals(part.getPartID())) {
                    for (Video v : p.getVideoList()) {
                        // Checking the same chapter of 5 with 2 downloaded and 1 already checked
                        // adds 2.
                        if (v.getDownloadStatus() == 0 && !v.isChecked()) {
                            v.setChecked(true);
                            fragment.checkedCount++;
                        }
                    }
                }
            }
        }
        fragment.refreshCounts();
    }
}
