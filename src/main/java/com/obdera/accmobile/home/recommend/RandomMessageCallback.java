/*
 * Handles the random-message response for a HotVideoHolder. The refresh animation is always
 * stopped, and only a successful non-empty list replaces what is shown; anything else keeps the
 * current view.
 */
package com.obdera.accmobile.home.recommend;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class RandomMessageCallback implements DataCallback {
    final HotVideoHolder owner;

    RandomMessageCallback(HotVideoHolder owner) {
        this.owner = owner;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        owner.stopAnimation();
        if (response.getSuccess()) {
            List newsInfos = response.getData();
            if (newsInfos != null && newsInfos.size() > 0) {
                owner.showNews(newsInfos);
            }
        }
    }
}
