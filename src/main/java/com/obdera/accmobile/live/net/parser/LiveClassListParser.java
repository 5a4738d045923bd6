package com.obdera.accmobile.live.net.parser;

import com.obdera.accmobile.home.entity.WebCastBean;

/**
 * Parses the user's live classes (GET_MYLIVECLASSLIST) into WebCastBean items.
 */
public class LiveClassListParser<S> extends ArrayItemParser<S> {

    public LiveClassListParser() {
        super(WebCastBean.class);
    }
}
