/*
 * Opens the question screen for a tapped row, using the subject id, topicType and the course id of
 * the ErrorsAndFavBean that ReplayDataCallback stores on its fragment before it installs this
 * listener.
 */
package com.obdera.accmobile.exam.center;

import android.view.View;

import com.obdera.accmobile.exam.adapter3.ErrorsAndFavAdapter.ItemClickCallback;
import com.obdera.accmobile.newexam.doquestion.helper.DoQuestionLauncher;

class ItemClickListener implements ItemClickCallback {

    final ReplayDataCallback callback;

    ItemClickListener(ReplayDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(View view, int position) {

        // topicType 0 launches with a last argument of 11 and 1 with 12; any other value ignores
        // the tap. The tapped position is passed through unchanged.
        switch (callback.fragment.topicType) {

            case 0:
                DoQuestionLauncher.startDoQuestion(callback.fragment.context,
                        callback.fragment.eduSubjectId, // 科目
                        String.valueOf(callback.fragment.errorsAndFavBean.getCourseID()), position, 11);

                break;

            case 1:
                DoQuestionLauncher.startDoQuestion(callback.fragment.context,
                        callback.fragment.eduSubjectId, // 科目
                        String.valueOf(callback.fragment.errorsAndFavBean.getCourseID()), position,
                        12);
                break;

            default:
                break;
        }
    }

}
