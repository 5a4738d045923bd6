package com.obdera.accmobile.faq.parser;

import com.obdera.accmobile.faq.entity.CoursesMsg;

/**
 * Reads the list of courses of the user's major, with their subjects.
 */
public class FaqCoursesParser extends FaqJsonListParser<CoursesMsg> {

    public FaqCoursesParser() {
        super(null, CoursesMsg.class);
    }
}
