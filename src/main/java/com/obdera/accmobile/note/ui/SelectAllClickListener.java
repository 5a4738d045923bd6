/*
 * Handles VideoCacheFragment's select-all icon. It flips every part and every status-0 video
 * between checked and unchecked, and keeps the fragment's checkedCount and allSelected in step.
 * Videos with any other status keep their checked state. Afterwards it reports a click event and
 * calls refreshCounts, which recomputes the status-0 total, redraws the icon from the counts and
 * refreshes the adapter.
 */
package com.obdera.accmobile.note.ui;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;

import java.util.Iterator;

class SelectAllClickListener implements View.OnClickListener {
    final VideoCacheFragment fragment;

SelectAllClickListener(VideoCacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // Any pending download is dropped first, so a later Placeholder event cannot start one for
        // a selection the user just changed.
        this.fragment.resetPending();
        if(this.fragment.allSelected) {
            // Unchecking everything leaves no eligible video checked, so the count is set straight
            // to zero.
            this.fragment.checkedCount = 0;
            if(this.fragment.videoParts != null) {
                Iterator partIterator = this.fragment.videoParts.iterator();

                while(partIterator.hasNext()) {
                    VideoPart part = (VideoPart)partIterator.next();
                    part.setChecked(false);
                    Iterator videoIterator = part.getVideoList().iterator();

                    while(videoIterator.hasNext()) {
                        Video video = (Video)videoIterator.next();
                        // Only status-0 videos are unchecked; this mirrors the select branch,
                        // which only ever checks those.
                        if(video.getDownloadStatus() == 0) {
                            video.setChecked(false);
                        }
                    }
                }
            }

            this.fragment.allSelected = false;
            this.fragment.selectAllIcon.setImageResource(R.drawable.ic_download_unchecked);
            VideoCacheFragment.reportEventStatic(this.fragment, "");
        } else {
            // The count is rebuilt from zero with one per status-0 video, so three parts holding
            // two such videos each end at 6.
            this.fragment.checkedCount = 0;
            Iterator partIterator;
            if(this.fragment.videoParts != null) {
                partIterator = this.fragment.videoParts.iterator();

                while(partIterator.hasNext()) {
                    VideoPart part = (VideoPart)partIterator.next();
                    part.setChecked(true);
                    Iterator videoIterator = part.getVideoList().iterator();

                    while(videoIterator.hasNext()) {
                        Video video = (Video)videoIterator.next();
                        if(video.getDownloadStatus() == 0) {
                            video.setChecked(true);
                            VideoCacheFragment target = this.fragment;
                            ++target.checkedCount;
                        }
                    }
                }
            }

            this.fragment.allSelected = true;
            this.fragment.selectAllIcon.setImageResource(R.drawable.ic_download_checked);
            VideoCacheFragment.reportEventStatic(this.fragment, "");
        }

        // refreshCounts may overwrite allSelected and the icon. When there are no status-0 videos,
        // checkedCount stays 0, so select-all ends unchecked whenever an adapter exists.
        this.fragment.refreshCounts();
    }

}
