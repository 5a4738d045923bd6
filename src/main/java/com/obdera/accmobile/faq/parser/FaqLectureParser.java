package com.obdera.accmobile.faq.parser;

import com.obdera.accmobile.exam.entity.Question;

/**
 * Reads the exam question a lecture or exam question board refers to.
 */
public class FaqLectureParser<S> extends FaqJsonListParser<S> {

    public FaqLectureParser() {
        super(null, Question.class);
    }
}
