/*
 * Receives the free-video list response for FreeVideoHolder. It writes the list into the holder's
 * shared videos field and shows it, or falls back to the locally cached videos when the request
 * failed or returned nothing.
 */
package com.obdera.accmobile.home.recommend;

import com.obdera.accmobile.coursenew.entity.FreeVideo;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class FreeVideoCallback implements DataCallback<FreeVideo> {
    final FreeVideoHolder owner;

    FreeVideoCallback(FreeVideoHolder owner) {
        this.owner = owner;
    }

    @Override
    public void buildDataCallBack(BuildResponse<FreeVideo> response) {
        owner.statusView.hideLoadingView();
        if (response.getSuccess() && response.getData() != null) {
            owner.videos = response.getData();
            if (owner.videos != null && owner.videos.size() > 0) {
                owner.showVideos();
                return;
            }
        }
        // Reached on failure, null data or an empty list; loadLocalVideos shows the error view if
        // the cache is empty as well.
        owner.loadLocalVideos();
    }
}
