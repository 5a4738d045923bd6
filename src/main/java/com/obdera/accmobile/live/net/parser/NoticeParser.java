package com.obdera.accmobile.live.net.parser;

import com.obdera.accmobile.home.entity.WebCastBean;

/**
 * Parses the web cast list (GET_LIVECLASSLIST and the like) into WebCastBean items.
 */
public class NoticeParser<S> extends ArrayItemParser<S> {

    public NoticeParser() {
        super(WebCastBean.class);
    }
}
