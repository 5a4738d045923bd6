/*
 * Opens FaqDetailActivity for the tapped entry in PersonalActivity's dynamics list, first
 * reporting that question's title, type, answer count and time.
 */
package com.telnofen.questionlibray.mine.ui;

import android.content.Intent;
import android.view.View;

import app.question.view.ListUtils;
import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.PersonalPageDynamic;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

class PersonalDynamicItemClickListener implements OnItemClickListener {
    final PersonalActivity activity;

    PersonalDynamicItemClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (!ListUtils.isEmpty(activity.dynamics) && activity.dynamics.size() > position - 1) {
            // Maps the list position to an item by subtracting 1 and clamping at 0. For example,
            // position 0 gives index 0 and position 3 gives 2; the size check above keeps the
            // index below size.
            int index = Math.max(0, Math.min(position - 1, activity.dynamics.size()));
            PersonalPageDynamic.DynamicListBean bean = (PersonalPageDynamic.DynamicListBean) activity.dynamics.get(index);
            String questionId = "";
            // A null entry is not reported, and the detail screen still opens with an empty
            // question id.
            if (bean != null) {
                activity.reportQuestionEvent(bean.getQuestionTitle(), bean.getQuestionType(), bean.getAnswerCount(), "", bean.getQuestionTime());
                questionId = bean.getQuestionID();
            }
            Intent intent = new Intent(activity, FaqDetailActivity.class);
            intent.putExtra("questionId", questionId);
            activity.startActivity(intent);
        }
    }
}
