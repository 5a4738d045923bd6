/*
 * Turns a click on a recommended information row into PlayerIntroduceView.openInformation, reading
 * the item from the view's loaded list.
 */
package com.obdera.accmobile.newplayer.video.free;

import com.obdera.accmobile.course.entity.Information;
import com.obdera.accmobile.adapter3.InformationService;

/**
 * 资料项点击监听
 */
class InformationClickListener implements InformationService.OnVideoClickListener {

    final PlayerIntroduceView introView;

    InformationClickListener(PlayerIntroduceView introView) {
        this.introView = introView;
    }

    @Override
    public void onVideoClick(int position) {
        // Clicks before any list has loaded, or on an empty list, are ignored. Otherwise position
        // indexes that list directly.
        if (introView.informations != null && introView.informations.size() > 0) {
            Information item = (Information) introView.informations.get(position);
            introView.openInformation(item);
        }
    }
}
