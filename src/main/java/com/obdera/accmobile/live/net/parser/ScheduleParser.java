package com.obdera.accmobile.live.net.parser;

import com.obdera.accmobile.home.entity.LevelBean;

/**
 * Parses the home column levels (GET_SECOND_COLUMN, GET_THIRD_COLUMN, GET_FORTH_COLUMN) into LevelBean
 * items.
 */
public class ScheduleParser<S> extends ArrayItemParser<S> {

    public ScheduleParser() {
        super(LevelBean.class);
    }
}
