package com.obdera.accmobile.live.net.parser;

import com.obdera.accmobile.course.entity.Information;

/**
 * Parses the picture list (GET_PICTURE.
 */
public class HomeworkParser<S> extends ArrayItemParser<S> {

    public HomeworkParser() {
        super(Information.class);
    }
}
