package com.obdera.accmobile.course.page.parser;

/**
 * The answers of ListRequestTask: adding a continuing-education user, as the answer's code ("1"
 * when it worked).
 */
public class NotePageParser<S> extends ApiPageParser<S> {

    @Override
    protected Class<?> codeType(String requestName) {
        return "ADD_USER".equals(requestName) ? String.class : null;
    }
}
