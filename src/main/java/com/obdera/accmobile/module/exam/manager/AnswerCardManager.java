package com.obdera.accmobile.module.exam.manager;

import com.obdera.accmobile.jijiao.exam.entity.AnswercardBean;
import com.obdera.accmobile.jijiao.exam.entity.QuestionBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the answer card of an exam: the questions grouped by question type, the groups in the
 * order their first question appears in the paper.
 */
public class AnswerCardManager {

    public static List<AnswercardBean> buildAnswerCardList(List<QuestionBean> questions) {
        Map<String, AnswercardBean> groups = new LinkedHashMap<>();
        if (questions != null) {
            for (QuestionBean question : questions) {
                String type = question.getQuestionType() == null ? "" : question.getQuestionType();
                AnswercardBean group = groups.get(type);
                if (group == null) {
                    group = new AnswercardBean();
                    group.setTypeName(type);
                    group.setQuestions(new ArrayList<QuestionBean>());
                    groups.put(type, group);
                }
                group.getQuestions().add(question);
            }
        }
        return new ArrayList<>(groups.values());
    }
}
