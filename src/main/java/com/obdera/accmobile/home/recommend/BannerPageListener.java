/*
 * Handles a tap on a home-page carousel image. It looks up the matching Information item in the
 * holder's list and reports the click to analytics with its position and image name. It then
 * routes on the item's type flag: flag 1 opens either the store or a shareable H5 page, flag 2
 * launches courseware playback, flag 3 opens a share web page with session parameters appended,
 * and flag 4 hands the item to BannerHolder.openInfo. Any other flag value records the analytics
 * event but opens no screen.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.common.analytics.AnalyticsUtil;
import com.obdera.accmobile.course.entity.Information;
import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.home.activities.StoreActivity;
import com.obdera.accmobile.personal.activity.ShareWebActivity;
import com.obdera.accmobile.playertask.PlayerLauncher;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.Map;

class BannerPageListener implements OnBannerClickListener {
    final BannerHolder holder;
    final Context context;

    BannerPageListener(BannerHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void OnBannerClick(int position) {
        // Nothing happens while the holder has no items. The callback position is used as 1-based,
        // so position 1 reads items.get(0).
        if (holder.items.size() > 0) {
            Information info = (Information) holder.items.get(position - 1);
            Map<String, String> params = AnalyticsUtil.buildEventParams("首页", "网校精选", "",
                    "轮播图", "", "");
            // The analytics position is the raw position passed in, not the list index.
            params.put("轮播图位置", Integer.toString(position));
            params.put("轮播图内容", info.getImgName());
            AnalyticsUtil.trackEvent("APP-点击-轮换图组件", params);
            if (info != null) {
                switch (info.getTypeFlag()) {
                    case "1":// 跳h5
                        String columnType = info.getColumnType();
                        // A gold-shop column only navigates when its link contains a dbredirect=
                        // marker, and the text after the marker becomes the store URL. For
                        // example, 'a?dbredirect=b' splits into ['a?', 'b'] and opens the store
                        // with 'b'. A link that splits into any other number of parts, or has
                        // nothing after the marker, opens nothing.
                        if (!TextUtils.isEmpty(columnType) && "detail_goldShop".equals(columnType)) {
                            String linkUrl = info.getLinkUrl();
                            boolean isJumpStore = !TextUtils.isEmpty(linkUrl) && linkUrl.contains("dbredirect=");
                            if (isJumpStore) {
                                String[] redirectParts = linkUrl.split("dbredirect=");
                                if (redirectParts != null && redirectParts.length == 2) {
                                    String url = redirectParts[1];
                                    if (!TextUtils.isEmpty(url)) {
                                        StoreActivity.start(context, url);
                                    }
                                }
                            }
                        } else {
                            // Every other flag-1 item opens the generic H5 page with sharing
                            // enabled, passing its link and thumbnail.
                            Intent intent = new Intent(context, PubH5DetailAcitivty.class);
                            intent.putExtra("hasShare", true);
                            intent.putExtra("url", info.getLinkUrl());
                            intent.putExtra("thumbnail", info.getThumbnail());
                            context.startActivity(intent);
                        }
                        break;
                    case "2":
                        // Only the course, courseware and subject IDs are supplied; every other
                        // argument is passed empty and the final flag is false.
                        PlayerLauncher.openCourseWare(context, info.getCourseID(), info.getCwareID(), "", "", "", "", "",
                                info.getEduSubjectID(), "", "", "", "", false);
                        break;
                    case "3":
                        Intent intent = new Intent(context, ShareWebActivity.class);
                        intent.putExtra("webUrl", new StringBuffer("https://")
                                .append(info.getLinkUrl())
                                .append("?f=")
                                .append(SessionFacade.getOrgName())
                                .append("&s=")
                                .append("1")
                                .append("&sid=")
                                .append(SessionFacade.getSessionToken()).toString());
                        context.startActivity(intent);
                        break;
                    case "4":
                        // Handling of this type is left entirely to BannerHolder.openInfo.
                        holder.openInfo(info);
                        break;
                }
            }
        }
    }
}
