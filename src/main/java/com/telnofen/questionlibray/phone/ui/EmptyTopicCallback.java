/*
 * Accepts topic-library build results for the main question activity and takes no action on them:
 * the callback body is empty, so neither the response nor the stored activity is read.
 */
package com.telnofen.questionlibray.phone.ui;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.telnofen.questionlibray.topic.entity.TopicLibBean;

/**
 * 空的话题回调
 */
class EmptyTopicCallback implements DataCallback<TopicLibBean> {


    /**
     * 关联的Activity
     */
    final QuestionMainActivity activity;

    /**
     * 构造方法
     *
     * @param activity 关联的activity
     */
    EmptyTopicCallback(QuestionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse<TopicLibBean> topicLibBeanBuildResponse) {
    }
}
