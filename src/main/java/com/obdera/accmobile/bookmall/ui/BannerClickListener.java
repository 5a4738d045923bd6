/*
 * Handles taps on the book shop's banner. It looks up the tapped entry in the owning fragment's
 * bannerItems list, logs the click, and routes by the entry's type flag either to a web detail
 * screen or to the course player. ShopDataCallback refills that list, and while the list is empty
 * a tap does nothing.
 */
package com.obdera.accmobile.bookmall.ui;

import android.content.Intent;

import com.obdera.accmobile.course.entity.Information;
import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.playertask.PlayerLauncher;
import com.youth.banner.listener.OnBannerClickListener;

class BannerClickListener implements OnBannerClickListener {
    final BookShopFragment owner;

    BannerClickListener(BookShopFragment owner) {
        this.owner = owner;
    }

    @Override
    public void OnBannerClick(int position) {
        if (this.owner.bannerItems.size() > 0) {
            // The position is treated as 1-based: position 1 reads bannerItems index 0, and
            // position 3 reads index 2.
            Information information = (Information) this.owner.bannerItems.get(position - 1);
            if (information != null) {
                this.owner.logBannerClick(position, information.getImgName());
                String typeFlag = information.getTypeFlag();
                int index = -1;
                // Maps typeFlag to a branch index: "1" gives 0, "2" gives 1, and any other value
                // stays -1 and falls to the default, which does nothing.
                switch (typeFlag.hashCode()) {
                    case 49:
                        if (typeFlag.equals("1")) {
                            index = 0;
                            break;
                        }
                        break;
                    case 50:
                        if (typeFlag.equals("2")) {
                            index = 1;
                            break;
                        }
                        break;
                }
                switch (index) {
                    case 0:
                        Intent intent = new Intent(this.owner.getActivity(), PubH5DetailAcitivty.class);
                        // The web detail screen receives the banner's link URL under the "url"
                        // extra.
                        intent.putExtra("url", information.getLinkUrl());
                        this.owner.startActivity(intent);
                        return;
                    case 1:
                        // Opens the courseware with the same cware ID in both ID slots plus the
                        // subject ID; every other argument is an empty string or false.
                        PlayerLauncher.openCourseWare(this.owner.getActivity(), information.getCwareID(), information.getCwareID(), "", "", "", "", "", information.getEduSubjectID(), "", "", "", "", false);
                        return;
                    default:
                }
            }
        }
    }
}
