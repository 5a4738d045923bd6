/*
 * Handles the question-count reply for one paper row. On success it draws the counts and caches
 * them through PaperListAdapter.bindChapterCounts with isFromServer true, then redraws the whole
 * list. A failed reply changes nothing.
 */
package com.obdera.accmobile.exam.adapter3;

import com.obdera.accmobile.newexam.entity.PeperCenterChapterCountBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class ChapterCountCallback implements DataCallback<PeperCenterChapterCountBean> {
    final PaperListAdapter owner;
    final String paperViewId;
    final PaperListAdapter.PaperViewHolder holder;
    ChapterCountCallback(PaperListAdapter paperListAdapter, String viewPapersID, PaperListAdapter.PaperViewHolder holder) {
        this.owner = paperListAdapter;
        this.paperViewId=viewPapersID;
        this.holder = holder;
    }

    @Override
    public void buildDataCallBack(BuildResponse<PeperCenterChapterCountBean> response) {
        if(!response.getSuccess()){
            return;
        }
        List<PeperCenterChapterCountBean> data = response.getData();
        owner.bindChapterCounts(paperViewId, data, holder, true);

        // Redraws every row of the list, not just the row this reply belongs to.
        owner.notifyDataSetChanged();
    }
}
