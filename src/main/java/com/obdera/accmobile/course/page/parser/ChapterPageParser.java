package com.obdera.accmobile.course.page.parser;

import com.obdera.accmobile.jijiao.entity.CourseProcessDetailsResponse;

/**
 * The answers of DetailRequestTask: the details of a course process assessment.
 */
public class ChapterPageParser<S> extends ApiPageParser<S> {

    @Override
    protected Class<?> objectBean(String requestName) {
        return "GET_COURSE_PROCESS_TEST_URL".equals(requestName)
                ? CourseProcessDetailsResponse.class : null;
    }
}
