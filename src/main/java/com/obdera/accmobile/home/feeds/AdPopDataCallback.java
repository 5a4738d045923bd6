/*
 * Handles the response that carries the home pop-up ad configuration. It takes the first entry of
 * a successful response and compares it with the record stored for the current org name. It then
 * copies the stored last-shown time and popup limit onto the new entry, saves the merged entry and
 * asks the fragment to schedule the pop-up. The stored records are cleared only when both the
 * stored and the new popup URL are non-empty and differ.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.home.entity.AdPopBean;
import com.obdera.accmobile.homepage.cache.AdRecordDao;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.List;

class AdPopDataCallback implements DataCallback {
    final HomeRecommendFragment fragment;

    AdPopDataCallback(HomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        if (buildResponse.getSuccess()) {
            List<AdPopBean> datas = (List<AdPopBean>) buildResponse.getData();

            // Only the first list element is used. A null or empty list, like a failed response,
            // leaves the cache and the fragment untouched.
            if (datas != null && datas.size() > 0) {
                AdPopBean data = datas.get(0);
                // 查询本地保存的广告弹出配置
                AdPopBean local = AdRecordDao.queryByUser(SessionFacade.getOrgName());
                // 广告弹出动态弹出url变化时，清空所有广告弹出缓存
                if (data != null && local != null) {
                    if (StringUtils.isNotEmpty(local.getPopupUrl()) && StringUtils.isNotEmpty(data.getPopupUrl())) {
                        if (!local.getPopupUrl().equals(data.getPopupUrl())) {
                            AdRecordDao.clearAll();
                        }
                    }
                }
                // 将本地配置最近弹出时间保存至获取的网络广告弹出配置，本方法必须要在上面一条语句执行之后。
                local = AdRecordDao.queryByUser(SessionFacade.getOrgName());

                // The merge happens only when a stored record is found. If the stored time is
                // empty, the fragment's df formats the current moment instead.
                if (data != null && local != null) {
                    data.setCurrentTime(StringUtils.isNotEmpty(local.getCurrentTime()) ? local.getCurrentTime() : fragment.df.format(new Date()));

                    // A non-empty stored limit overrides the server's value, so the locally kept
                    // limit survives each new fetch.
                    if (StringUtils.isNotEmpty(local.getPopupLimit()))
                        data.setPopupLimit(local.getPopupLimit());
                }
                // 保存网络广告弹出配置
                AdRecordDao.saveRecord(data, SessionFacade.getOrgName());

                // 弹出广告
                if (data != null)
                    fragment.scheduleAdPopup(data);
            }
        }
    }
}
