package com.obdera.accmobile.product.router;

import android.content.Context;

import com.obdera.accmobile.home.utils.JumpRouter;

/**
 * Opens the target of a clicked mall entry (market item or banner). The entry's read type and tag
 * say what kind of page it is, as for the home banners: see
 * {@link JumpRouter#routeTarget(Context, String, String, String, String, String, String, String, String, String)}.
 */
public class CourseRouter {

    /**
     * A market item: its link, icon, product and course ids and mini-program id and path. An entry
     * without a read type opens nothing.
     */
    public static void open(Context context, String readType, String tagDes, String url, String iconUrl,
                            String productID, String courseID, String wxMiniId, String wxMiniPath) {
        openBanner(context, readType, tagDes, url, iconUrl, productID, courseID, wxMiniId, wxMiniPath, "");
    }

    /**
     * A banner: as {@link #open}, with the title an H5 target is shown under.
     */
    public static void openBanner(Context context, String readType, String tagDes, String linkAddress, String imgUrl,
                                  String productID, String courseID, String wxMiniId, String wxMiniPath, String title) {
        if (context == null || readType == null) {
            return;
        }
        JumpRouter.routeTarget(context, readType, tagDes, linkAddress, title, imgUrl, courseID, productID,
                wxMiniId, wxMiniPath);
    }
}
