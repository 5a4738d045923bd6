package com.obdera.accmobile.course.page.parser;

import com.obdera.accmobile.jijiao.entity.CourseProcessListResponse;

/**
 * The answers of SingleRequestTask: the user's course process assessments.
 */
public class ResultPageParser<S> extends ApiPageParser<S> {

    @Override
    protected Class<?> objectBean(String requestName) {
        return "GET_USER_PROCESS_TESTLIST_URL".equals(requestName)
                ? CourseProcessListResponse.class : null;
    }
}
