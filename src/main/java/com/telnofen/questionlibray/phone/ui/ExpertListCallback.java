/*
 * Handles the combined hot-experts and hot-topics response for the main question activity and
 * decides whether its "new" badges show. Only a successful response whose first element has code
 * "1" is processed. Each of the two lists is then compared with the copy saved locally from an
 * earlier request. When the filter yields entries, the matching badge is shown and the saved copy
 * is kept. Otherwise the saved copy is replaced with the current list and the badge is hidden.
 * Results are written straight into fields of the activity.
 */
package com.telnofen.questionlibray.phone.ui;

import android.view.View;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.telnofen.questionlibray.phone.entity.NewQuestionAndExpert;

import app.question.core.R;
import app.question.db.ExpertDao;
import app.question.db.TopicDao;
import app.question.core.home.util.ItemFilter;

import java.util.List;

/**
 * 请求热门老师和话题
 */
class ExpertListCallback implements DataCallback<NewQuestionAndExpert> {

    /**
     * activity
     */
    final QuestionMainActivity activity;

    /**
     * 构造方法
     *
     * @param activity 关联的activity
     */
    ExpertListCallback(QuestionMainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void buildDataCallBack(BuildResponse<NewQuestionAndExpert> buildResponse) {
        // A failed response is ignored entirely, leaving badges and the saved lists as they were.
        if (buildResponse.getSuccess()) {
            List<NewQuestionAndExpert> newQuestionAndExperts = buildResponse.getData();
            // Only the first element of the data list is used; a null list, an empty list or a
            // null first element ends handling here.
            if (newQuestionAndExperts != null && !newQuestionAndExperts.isEmpty() && newQuestionAndExperts.get(0) != null) {
                NewQuestionAndExpert newQuestionAndExpert = newQuestionAndExperts.get(0);
                if ("1".equals(newQuestionAndExpert.getCode())) {
                    // 老师
                    activity.expertItems = newQuestionAndExpert.getExpertList();
                    if (activity.expertItems != null && activity.expertItems.size() != 0) {
                        // 查询上次请求数据
                        activity.hotExperts = ExpertDao.loadExperts();

                        // filterExperts is given the saved experts and the fresh ones; a non-empty
                        // result is treated as new experts and turns the badge on.
                        activity.expertList = ItemFilter.filterExperts(activity.hotExperts, activity.expertItems);

                        // 如果有新的专家，则显示新的标志
                        if (activity.expertList != null && activity.expertList.size() > 0) {
                            activity.findViewById(R.id.iv_main_new).setVisibility(View.VISIBLE);
                        } else {
                            // 清空重新保存
                            ExpertDao.clearExperts();
                            // The saved copy is replaced only when nothing new was found, so while
                            // new experts stay unsaved, the next response finds them again and
                            // keeps the badge showing.
                            ExpertDao.saveExperts(activity.expertItems);
                            activity.findViewById(R.id.iv_main_new).setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // 清空原来老师
                        ExpertDao.clearExperts();
                    }

                    // 话题
                    activity.hotTopics = newQuestionAndExpert.getTopicList();
                    if (activity.hotTopics != null && activity.hotTopics.size() != 0) {
                        // 查询上次请求数据
                        activity.allTopics = TopicDao.loadTopics();

                        // Same rule as for experts: a non-empty filter result shows the fire badge
                        // and leaves the saved topics unchanged.
                        activity.topicList = ItemFilter.filterTopics(activity.allTopics, activity.hotTopics);

                        // 如果有新的话题，则显示新的标志
                        if (activity.topicList != null && activity.topicList.size() > 0) {
                            activity.findViewById(R.id.iv_main_fire).setVisibility(View.VISIBLE);
                        } else {
                            // 清空重新保存
                            TopicDao.clearTopics();
                            // Saving the current hot topics here makes the next response compare
                            // against them.
                            TopicDao.saveTopics(activity.hotTopics);
                            activity.findViewById(R.id.iv_main_fire).setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // 清空原来话题
                        TopicDao.clearTopics();
                    }
                }
            }
        }
    }
}
