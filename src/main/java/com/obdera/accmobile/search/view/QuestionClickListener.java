/*
 * Click handler for a question card's action button. It records the click, then opens the
 * question's detail screen.
 */
package com.obdera.accmobile.search.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.search.entity.QaquestionListBean;
import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;

class QuestionClickListener  implements View.OnClickListener{
  final   AnswerQuesView view;
    final   QaquestionListBean bean ;
 QuestionClickListener(AnswerQuesView view, QaquestionListBean bean) {
      this.view=view;
      this.bean=bean;
    }

    @Override
    public void onClick(View v) {
      EventTracker.onClick(v);
      // Uses the card's own context to start the activity, with the bean's question ID.
      FaqDetailActivity.start(view.getContext(), bean.getQuestionID());
    }
  }
