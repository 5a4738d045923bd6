/*
 * Carries out the three row actions that HandoutAdapter reports for the handout download screen.
 * onStart logs an event and asks for the handout's download address, and DownloadUrlCallback takes
 * over from there. onDownload offers the local file for sharing. onDelete opens a downloaded
 * handout in CourseLookUpHandoutActivity, or clears the record when the file is gone.
 * prepareDownload is called with the activity's subject, title and year before the bean's path or
 * file name is read.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.content.Intent;

import com.obdera.accmobile.app.download.handout.HandoutDownloadUtils;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.hlsplayer.entity.HandoutDownloadBean;
import com.obdera.accmobile.course.adapter.HandoutAdapter;
import com.obdera.accmobile.course.request.RequestType;
import com.obdera.accmobile.note.task.DownloadRequest;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import java.io.File;

class HandoutItemListener implements HandoutAdapter.HandoutActionListener {

    final CourseDownloadHandoutsActivity activity;

    HandoutItemListener(CourseDownloadHandoutsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownload(HandoutDownloadBean bean) {
        // A null bean does nothing.
        if(bean == null) return;

        HandoutDownloadUtils.prepareDownload(bean, activity.subjectName, activity.mobileTitle, activity.yearName);

        String path = bean.getDownloadPath() + File.separator + bean.getFileName();
        activity.showShareDialog(path);
    }

    @Override
    public void onStart(HandoutDownloadBean bean) {
        EventTracker.trackEventKeyValue("点击-讲义-章节列表-讲义word下载", "点击下载", bean.getSmallListName());

        HandoutDownloadUtils.prepareDownload(bean, activity.subjectName, activity.mobileTitle, activity.yearName);


        // When offline, no request is sent and only a toast is shown.
        if (NetworkUtil.isConnected(activity)) {
            BaseBuilder builder = new DownloadRequest(RequestType.COURSE_GET_HANDOUT_DOWANLOAD_URL, new DownloadUrlCallback(this, bean));
            // The handout is identified to the request by its SmallListID.
            builder.getRequest().addParam("SmallListID", bean.getSmallListID());
            builder.start();

        } else {
            ToastUtils.show(activity, "请连接网络");
        }

    }

    @Override
    public void onDelete(HandoutDownloadBean bean) {
        // Only the value "1" counts as downloaded; any other value, null included, just shows a
        // toast.
        if ("1".equals(bean.getIsDownload())) {
            HandoutDownloadUtils.prepareDownload(bean, activity.subjectName, activity.mobileTitle, activity.yearName);

            File fromStorage = new File(bean.getDownloadPath(), bean.getFileName());
            String filePath = fromStorage.getPath();
            if (fromStorage.exists()) {
                Intent intent = new Intent(activity, CourseLookUpHandoutActivity.class);
                intent.putExtra("title", bean.getSmallListName());
                intent.putExtra("filePath", filePath);
                activity.startActivity(intent);
            } else {
                // When the record says downloaded but the file is missing, the download record is
                // deleted and the list is redrawn.
                HandoutDownloadUtils.deleteDownload(bean);
                activity.adapter.notifyDataSetChanged();
                ToastUtils.show(activity,"本地文件丢失请重新下载");
            }
        } else {
            ToastUtils.show(activity, "下载后才可浏览");
        }
    }

}
