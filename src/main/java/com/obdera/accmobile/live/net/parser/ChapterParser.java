package com.obdera.accmobile.live.net.parser;

import com.obdera.accmobile.home.entity.MedalBean;

/**
 * Parses the medal list (MEDAL_LIST) into MedalBean items.
 */
public class ChapterParser<S> extends ArrayItemParser<S> {

    public ChapterParser() {
        super(MedalBean.class);
    }
}
