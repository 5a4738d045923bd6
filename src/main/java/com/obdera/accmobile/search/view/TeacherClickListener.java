/*
 * Handles a tap on a teacher card. It records the click, opens the teacher's personal page, then
 * reports a search-result click statistic.
 */
package com.obdera.accmobile.search.view;

import android.view.View;

import com.obdera.accmobile.analytics.stat.StatServiceUtil;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.search.entity.QateacherListBean;
import com.obdera.accmobile.search.cache.SearchKeywordHolder;
import com.telnofen.questionlibray.mine.ui.PersonalActivity;

import java.util.HashMap;
import java.util.Map;

class TeacherClickListener implements View.OnClickListener{
      final AnswerTearcherView view;
        final QateacherListBean bean ;
     TeacherClickListener(AnswerTearcherView view, QateacherListBean bean) {
          this.view=view;
          this.bean=bean;
        }

        @Override
        public void onClick(View v) {
          EventTracker.onClick(v);
          // Passes the view's context, the tag "AnswerTearcherView", the number 2 and the
          // teacher's user ID.
          PersonalActivity.launchWithEventTag(view.context, "AnswerTearcherView", 2, bean.getUserID());
          Map<String, String> map = new HashMap<>();
          map.put("搜索词", SearchKeywordHolder.getInstance().getKeyword());
          // The teacher's nickname fills the title slot. The card name and event name match those
          // sent for question cards, so both kinds land in the same statistic.
          map.put("标题", bean.getNickName());
          map.put("卡片名称", "全部-问答");
          map.put("URL", "");
          StatServiceUtil.onEvent("点击-搜索结果页-搜索结果（会搜）", map);
        }
      }
