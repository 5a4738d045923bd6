/*
 * Opens FaqDetailActivity for a tapped question row, passing the question's ID. It then reports
 * the shared search-result click event with the question title, the fixed card name "问答" instead
 * of an adapter-supplied one, and an empty URL.
 */
package com.obdera.accmobile.search.adapter;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.search.entity.QaquestionListBean;
import com.obdera.accmobile.search.cache.SearchKeywordHolder;
import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;

import java.util.HashMap;
import java.util.Map;

class QuestionClickListener2 implements View.OnClickListener {
    
    QuestionAdapter adapter;
    
    QuestionClickListener2(QuestionAdapter adpt) {
        this.adapter = adpt;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // This reads the row view's tag, which QuestionAdapter always sets to the position, not
        // the action button's tag, which can be -1.
        int p = (Integer) v.getTag();

        Intent intent = new Intent(adapter.context, FaqDetailActivity.class);
        QaquestionListBean question = adapter.questions.get(p);
        intent.putExtra("questionId", question.getQuestionID());
        adapter.context.startActivity(intent);

        Map<String, String> map = new HashMap<>();

        map.put("搜索词", SearchKeywordHolder.getInstance().getKeyword());
        map.put("标题", adapter.questions.get(p).getQuestionTitle());
        map.put("卡片名称", "问答");
        map.put("URL", "");
        EventTracker.trackEvent("点击-搜索结果页-搜索结果（会搜）", map);

    }

}
