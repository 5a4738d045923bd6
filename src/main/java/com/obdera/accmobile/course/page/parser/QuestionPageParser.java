package com.obdera.accmobile.course.page.parser;

import com.obdera.accmobile.jijiao.entity.Permission;

/**
 * The answers of PagedRequestTask: the functions (permissions) the student may use.
 */
public class QuestionPageParser<S> extends ApiPageParser<S> {

    @Override
    protected Class<?> listBean(String requestName) {
        return "GET_PERMISSIONS".equals(requestName) ? Permission.class : null;
    }
}
