/*
 * Handles a tap on a whole question card. It records the click, opens FaqDetailActivity for the
 * question, then sends one search-result click statistic.
 */
package com.obdera.accmobile.search.view;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.analytics.stat.StatServiceUtil;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.search.entity.QaquestionListBean;
import com.obdera.accmobile.search.cache.SearchKeywordHolder;
import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;

import java.util.HashMap;
import java.util.Map;

class QuestionStatClickListener implements View.OnClickListener{
   final AnswerQuesView view;
    final QaquestionListBean bean;
  QuestionStatClickListener(AnswerQuesView view, QaquestionListBean bean) {
      this.view=view;
      this.bean=bean;
    }

    @Override
    public void onClick(View v) {
      EventTracker.onClick(v);
      // An explicit Intent carrying the question ID under the extra key "questionId".
      Intent intent = new Intent(view.getContext(), FaqDetailActivity.class);
      intent.putExtra("questionId", bean.getQuestionID());
      view.getContext().startActivity(intent);
      // The event records the current search keyword from SearchKeywordHolder and the question
      // title. It also records a fixed card name and an empty URL, all under one event name.
      Map<String, String> map = new HashMap<>();
      map.put("搜索词", SearchKeywordHolder.getInstance().getKeyword());
      map.put("标题", bean.getQuestionTitle());
      map.put("卡片名称", "全部-问答");
      map.put("URL", "");
      StatServiceUtil.onEvent("点击-搜索结果页-搜索结果（会搜）", map);
    }
  }
