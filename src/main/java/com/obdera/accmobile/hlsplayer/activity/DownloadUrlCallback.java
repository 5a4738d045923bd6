/*
 * Handles the download-address reply for one handout row. With a non-empty list, its first element
 * is taken as the file address, saved through HandoutDownloadDao and on the bean, and then the
 * activity asks for permission and downloads. Otherwise the list is redrawn and a toast asks the
 * user to pull to refresh.
 */
package com.obdera.accmobile.hlsplayer.activity;

import com.obdera.accmobile.hlsplayer.entity.HandoutDownloadBean;
import com.obdera.accmobile.handout.HandoutDownloadDao;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ListUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

class DownloadUrlCallback implements DataCallback {

    final HandoutItemListener handoutListener;
    final HandoutDownloadBean bean;

    DownloadUrlCallback(HandoutItemListener handoutListener, HandoutDownloadBean bean) {
        this.handoutListener = handoutListener;
        this.bean = bean;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        List urlList = response.getData();
        if(!ListUtil.isEmpty(urlList)) {
            // Only the first element is used, and it must be a String.
            String downloadFilePath = (String) urlList.get(0);
            HandoutDownloadDao.updateJiangIiFile(bean.getSmallListID(), downloadFilePath);
            bean.setJiangIiFile(downloadFilePath);
            handoutListener.activity.requestPermissionAndDownload(bean);
        } else {
            handoutListener.activity.adapter.notifyDataSetChanged();
            ToastUtils.show(handoutListener.activity, "下载地址解析失败,请下拉列表刷新数据");
        }
    }
}
