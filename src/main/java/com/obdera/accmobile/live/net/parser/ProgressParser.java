package com.obdera.accmobile.live.net.parser;

import com.obdera.accmobile.home.entity.InforBean;

/**
 * Parses the news content of a column (GET_NEWSCONTENT) into InforBean items.
 */
public class ProgressParser<S> extends ArrayItemParser<S> {

    public ProgressParser() {
        super(InforBean.class);
    }
}
