/*
 * Receives the recommendation request result. On success it stores the returned list on
 * PlayerIntroduceView, where InformationClickListener reads it, and pushes the list into the
 * adapter.
 */
package com.obdera.accmobile.newplayer.video.free;

import com.obdera.accmobile.course.entity.Information;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

/**
 * 资讯推荐数据加载回调
 */
class InformationLoadCallback implements DataCallback {
    final PlayerIntroduceView introView;

    InformationLoadCallback(PlayerIntroduceView introView) {
        this.introView = introView;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getSuccess()) {
            introView.informations = (List<Information>) response.getData();
            // A successful response with a null or empty list still replaces the stored list, but
            // the adapter keeps showing its previous rows.
            if (introView.informations != null && introView.informations.size() > 0) {
                introView.infoAdapter.setInformations(introView.informations);
                introView.infoAdapter.notifyDataSetChanged();
            }
        }
    }
}
