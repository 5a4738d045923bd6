package com.obdera.accmobile.live.net.parser;

import com.obdera.accmobile.home.entity.StarTeacherBean;

/**
 * Parses the star teacher list (GET_START_TEACHER) into StarTeacherBean items.
 */
public class ExamParser<S> extends ArrayItemParser<S> {

    public ExamParser() {
        super(StarTeacherBean.class);
    }
}
