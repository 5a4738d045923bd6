/*
 * Reacts to a tap on an expert row: it remembers the tapped position on the fragment, sends a
 * tracking event with the trimmed nickname and introduction, and opens the personal page for that
 * expert's user id.
 */
package app.question.ui;

import android.view.View;

import app.common.listener.OnItemViewClickListener;

import com.telnofen.questionlibray.expert.model.entity.gsonbean.ExpertListEntity;
import com.telnofen.questionlibray.mine.ui.PersonalActivity;

class ExpertItemClickListener implements OnItemViewClickListener {
    private final ExpertListFragment owner;

    ExpertItemClickListener(ExpertListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View itemView, int postion) {
        // Saved so that the fragment's TAG_REFRESH_EXPERT_LIST_ITEM subscriber, whose tag is
        // passed in the launch below, can later update this row's attention status.
        owner.selectedPosition = postion;
        if (owner.experts != null && owner.experts.get(postion) != null) {
            // A missing nickname or introduction is tracked as an empty string.
            owner.trackExpertClick(owner.experts.get(postion).getNickName() == null ? "" : owner.experts.get(postion).getNickName().trim(),
                    owner.experts.get(postion).getSimpleIntroduce() == null ? "" : owner.experts.get(postion).getSimpleIntroduce().trim());
        }
        PersonalActivity.launchWithEventTag(owner.getContext(), "TAG_REFRESH_EXPERT_LIST_ITEM", 2, owner.experts.get(postion).getUserID());
    }
}
