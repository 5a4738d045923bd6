/*
 * Opens whatever the MallAccountTopView's current bannerItem points to when the banner is clicked,
 * then records a tracking event for it; the click is reported to ClickTracker first, even when no
 * item has been loaded yet.
 */
package com.obdera.accmobile.mall.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.product.router.CourseRouter;
import com.obdera.accmobile.product.util.EventTracker;

class MallAccountClickListener implements View.OnClickListener {
    final MallAccountTopView topView;

    MallAccountClickListener(MallAccountTopView mallAccountTopView) {
        topView = mallAccountTopView;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        if (topView.bannerItem == null) {
            return;
        }
        CourseRouter.openBanner(topView.context, topView.bannerItem.getReadType(), topView.bannerItem.getTagDes(), topView.bannerItem.getLinkAddress(),
            topView.bannerItem.getImgUrl(), topView.bannerItem.getProductID(), topView.bannerItem.getCourseID(),
                topView.bannerItem.getWxMiniId(),topView.bannerItem.getWxMiniPath(), "");
        // selectedId fills the slot where MallRecommendTopView passes its pageName for the same
        // tracking call.
        EventTracker.trackBannerImageClick("", topView.selectedId, topView.bannerItem.getTagDes(), "");
    }
}
