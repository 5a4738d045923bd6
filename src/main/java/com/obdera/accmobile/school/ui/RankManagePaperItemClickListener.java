/*
 * Item click handler on the paper list. Papers whose release flag is "1" open PaperInfoActivity;
 * all others open EntryScoreActivity with isJump set. The paper's ID is passed either way.
 */
package com.obdera.accmobile.school.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.school.entity.gson.TeacherPaper;

class RankManagePaperItemClickListener implements AdapterView.OnItemClickListener {

    final RankManageActivity activity;

    RankManagePaperItemClickListener(RankManageActivity rankManageactivity) {
        activity = rankManageactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l1) {
        EventTracker.logItemClick(this, adapterView, view, pos, l1);

        // pos indexes activity.papers directly, so the adapter must show that list in the same
        // sorted order.
        TeacherPaper.PaperEntity paperEntity =
                (TeacherPaper.PaperEntity) activity.papers.get(pos);

        Intent intent;
        // Any other value, including null, is treated as unreleased.
        if ("1".equals(paperEntity.getIsRelease())) {
            intent = new Intent(activity, PaperInfoActivity.class);
        } else {
            intent = new Intent(activity, EntryScoreActivity.class);
            intent.putExtra("isJump", true);
        }

        intent.putExtra("paperID", paperEntity.getPaperID());
        activity.startActivity(intent);
    }

}
