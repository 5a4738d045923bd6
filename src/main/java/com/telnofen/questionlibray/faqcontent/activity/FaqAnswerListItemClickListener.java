/*
 * Opens the personal page for the tapped row, passing mode 2 and the user ID taken from the
 * activity's expert list at the clicked position.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import android.view.View;

import com.telnofen.questionlibray.expert.model.entity.gsonbean.ExpertListEntity;
import com.telnofen.questionlibray.mine.ui.PersonalActivity;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

/**
 * 条目点击
 */

class FaqAnswerListItemClickListener implements OnItemClickListener {
    final FaqAnserListActivity activity;

    FaqAnswerListItemClickListener(FaqAnserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position must index expertList, and the element there must be an expert list bean,
        // or the cast throws.
        PersonalActivity.launch(activity, 2,
                ((ExpertListEntity.ExpertListBean) activity.expertList.get(position)).getUserID());
    }
}
