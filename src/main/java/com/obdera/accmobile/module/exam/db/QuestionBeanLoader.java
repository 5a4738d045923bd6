package com.obdera.accmobile.module.exam.db;

import android.content.Context;

import com.obdera.accmobile.jijiao.exam.entity.Question;
import com.obdera.accmobile.jijiao.exam.entity.QuestionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the stored questions of a paper into the beans the exam screens show, numbered from 0 in
 * their stored order.
 */
public class QuestionBeanLoader {

    /**
     * One bean per question (see QuestionBean.Builder#question); a null list gives an empty one.
     * userId is used for the favourite marks.
     */
    public static List<QuestionBean> load(Context context, List<Question> questions, String userId) {
        List<QuestionBean> beans = new ArrayList<>();
        if (questions == null) {
            return beans;
        }
        for (int i = 0; i < questions.size(); i++) {
            QuestionBean bean = new QuestionBean.Builder().question(questions.get(i), userId).build();
            bean.setPosition(i);
            beans.add(bean);
        }
        return beans;
    }
}
