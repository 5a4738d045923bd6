/*
 * Runs on a timer to show one ad pop-up. It needs the fragment to still have an activity, a
 * positive remaining click count and a non-empty image. When all three hold, it shows the dialog,
 * decrements the count, stamps the current time and saves the record back under the org name.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.homepage.cache.AdRecordDao;
import com.obdera.accmobile.home.entity.AdPopBean;
import com.obdera.accmobile.home.utils.AdvertisementDialog;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.TimerTask;

class AdPopTimerTask extends TimerTask {
    final HomeRecommendFragment fragment;
    final AdPopBean data;

    AdPopTimerTask(HomeRecommendFragment fragment, AdPopBean data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null)
            return;

        // The count is kept as a string. For example, "3" shows the dialog and saves "2", while
        // "0" or an empty value shows nothing and saves nothing.
        if (StringUtils.isNotEmpty(data.getPopupClick())) {
            int click = Integer.parseInt(data.getPopupClick());
            if (click > 0) {
                if (StringUtils.isNotEmpty(data.getPopupImg())) {
                    AdvertisementDialog.show(fragment.getActivity(), data);

                    // 当弹出成功后点击次数减一。
                    click--;
                    // 弹出成功后，更新此次弹出时间。
                    String currentTime = fragment.df.format(new Date());
                    // 纪录次数
                    data.setCurrentTime(currentTime);
                    data.setPopupClick(click + "");

                    AdRecordDao.saveRecord(data, SessionFacade.getOrgName());
                }
            }
        }
    }
}
