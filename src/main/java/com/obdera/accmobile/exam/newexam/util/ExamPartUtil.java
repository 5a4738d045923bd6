/*
 * Turns a flat exam question list into numbering records and part summaries. getTopLevelQuestions
 * keeps questions whose parent id is "0", buildQuestionArrays walks them giving each answerable
 * question a part index, a number within its part and a child position, and buildPartsFromMap
 * sorts those records by part and passes them to buildParts, which collapses each run of one part
 * into a PartInfo with name, score and count. flattenGroups replaces type 5 questions by their
 * children, and indexById gives the id lookup buildParts can take scores from.
 */
package com.obdera.accmobile.exam.newexam.util;

import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.newexam.data.entities.PartInfo;
import com.obdera.accmobile.exam.entity.QuestionArray;
import com.obdera.accmobile.exam.db.ExamDataCache;
import com.obdera.framework.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 试卷分区与题目索引的处理
 */
public class ExamPartUtil {

    public static HashMap<String, Question> indexById(ArrayList<Question> quesList) {
        HashMap<String, Question> map = new HashMap<>();
        for (Question q : quesList) {
            // A repeated id keeps the last question with it.
            map.put(q.getId(), q);
        }

        return map;
    }

    public static PartInfo[] buildParts(ArrayList<QuestionArray> list, HashMap<String, Question> map) {

        ArrayList<PartInfo> parts = new ArrayList<>();
        int pIndex = -1;
        int num = 0;
        int lastPartIndex = -1;

        // Needs the records grouped by part index: an index that reappears after another part
        // starts a second PartInfo. Indexes 1,1,2 give two parts with counts 2 and 1.
        for (QuestionArray qa : list) {
            //每次一到新的part
            if (qa.getPartIndex() != lastPartIndex) {
                // The part's score is that of its first record's question, read from the cache
                // when no map is given; a map lacking that id throws NullPointerException.
                float score = (null == map)
                        ? ExamDataCache.getScore(qa.getQuestionId())
                        : map.get(qa.getQuestionId()).getScore();

                PartInfo pi = new PartInfo();
                pi.setName(qa.getPartName());
                pi.setScore(score);
                pi.setQuestionCount(1);

                parts.add(pi);
                pIndex++;
                lastPartIndex = qa.getPartIndex();

                num = 1;
            } else {
                num++;
                PartInfo part = parts.get(pIndex);
                part.setQuestionCount(num);
            }

        }

        PartInfo[] partArr = new PartInfo[parts.size()];
        return parts.toArray(partArr);

    }

    public static PartInfo[] buildPartsFromMap(HashMap<String, QuestionArray> qaMap, HashMap<String, Question> map) {

        ArrayList<QuestionArray> lst = new ArrayList<>();

        for (Map.Entry<String, QuestionArray> entry : qaMap.entrySet()) {
            lst.add(entry.getValue());
        }
        // HashMap order is unspecified, so sorting by part index restores grouping; the sort is
        // stable, so which question leads a part and supplies its score follows hash order.
        Collections.sort(lst, new PartIndexComparator());

        return buildParts(lst, map);
    }

    /**
     * 展开组合题
     */
    public static ArrayList<Question> flattenGroups(ArrayList<Question> list) {
        ArrayList<Question> lst = new ArrayList<>();

        for (Question q : list) {
            // parseInt throws on non-numeric parent ids. A top-level type 5 question is replaced
            // by its children in list order, each given its view type name and content; other
            // top-level questions are kept, and questions with a parent appear only as children of
            // a type 5 one.
            if (0 == Integer.parseInt(q.getParentID())) {
                switch (q.getQuesTypeID()) {
                    case 5:
                        for (Question cq : list) {
                            if (cq.getParentID().equals(q.getId())) {
                                cq.setViewTypeName(q.getViewTypeName());
                                cq.setParentContent(q.getContent());
                                lst.add(cq);
                            }
                        }
                        break;
                    default:
                        lst.add(q);
                        break;

                }
            }
        }
        return lst;
    }

    public static ArrayList<String> collectIds(ArrayList<Question> list) {
        ArrayList<String> questionIds = new ArrayList<>();
        for (Question q : list) {
            // Keeps first-appearance order and drops repeats; contains scans linearly, so cost
            // grows with the square of the list size.
            if (!questionIds.contains(q.getId())) {
                questionIds.add(q.getId());
            }
        }

        return questionIds;
    }

    public static HashMap<String, QuestionArray> buildQuestionArrays(ArrayList<Question> list) {

        HashMap<String, QuestionArray> map = new HashMap<>();

        int partIndex = 0;
        int quesIndex = 0;
        String partName = null;

        ArrayList<Question> quesList = getTopLevelQuestions(list);
        for (int i = 0; i < quesList.size(); i++) {

            // Counted before the part check, which resets it to 1 when the view type name differs
            // from the previous question's. A(name X), a type 5 B(name X, children b1, b2) and
            // C(name Y) give A part 1 number 1, b1 and b2 part 1 number 2 with child 1 and 2, and
            // C part 2 number 1.
            quesIndex++;

            Question q = quesList.get(i);
            String pname = q.getViewTypeName();
            String questionId = q.getId();

            // 组合题：为每个子题建立索引
            if (q.getQuesTypeID() == 5) {
                int childIndex = 0;
                for (Question pt : list) {
                    if (questionId.equals(pt.getParentID())) {
                        if (partName == null || !partName.equals(pname)) {
                            quesIndex = 1;
                            partIndex++;
                            partName = pname;
                        }
                        childIndex++;
                        QuestionArray qa = new QuestionArray();
                        qa.setQuestionId(pt.getId());
                        qa.setPartName(partName);
                        qa.setChildIndex(childIndex);
                        qa.setPartIndex(partIndex);
                        qa.setQuestionIndex(quesIndex);
                        map.put(pt.getId(), qa);
                    }
                }
            } else {
                if (partName == null || !partName.equals(pname)) {
                    quesIndex = 1;
                    partIndex++;
                    partName = pname;
                }

                QuestionArray qa = new QuestionArray();
                qa.setQuestionId(questionId);
                qa.setPartName(partName);
                qa.setChildIndex(0);
                qa.setPartIndex(partIndex);
                qa.setQuestionIndex(quesIndex);
                map.put(questionId, qa);
            }
        }

        return map;
    }

    public static ArrayList<Question> getTopLevelQuestions(ArrayList<Question> list) {
        ArrayList<Question> topQuestions = new ArrayList<>();
        try {
            for (Question question : list) {
                if ("0".equals(question.getParentID())) {
                    topQuestions.add(question);
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null list, is logged and the questions gathered so far are
            // returned.
            Logger.debug(
                    "getQuestionUnContainChild", e.getMessage());
        }
        return topQuestions;
    }

}
