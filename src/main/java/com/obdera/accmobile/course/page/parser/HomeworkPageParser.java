package com.obdera.accmobile.course.page.parser;

/**
 * The answers of BatchRequestTask: the user's state, as the answer's code.
 */
public class HomeworkPageParser<S> extends ApiPageParser<S> {

    @Override
    protected Class<?> codeType(String requestName) {
        return "GET_USERSTATE".equals(requestName) ? Integer.class : null;
    }
}
