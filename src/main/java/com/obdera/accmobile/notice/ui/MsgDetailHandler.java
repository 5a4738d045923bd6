/*
 * Fills the message detail views from a Bundle that MsgDetailResponseListener sends with what 1.
 * Keys are teacherName for the title, createTime, messageContent and imageUrl. Other what values
 * are ignored.
 */
package com.obdera.accmobile.notice.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obdera.framework.util.StringUtils;

class MsgDetailHandler extends Handler {
    final MsgDetailActivity activity;

    MsgDetailHandler(MsgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // 成功获取消息
        case 1:
            Bundle bundle = msg.getData();
            String classTitle = bundle.getString("teacherName");

            // Each field is set just when non-empty, so a missing key leaves the layout's existing
            // text.
            if (StringUtils.isNotEmpty(classTitle)) {
                activity.titleText.setText(classTitle);
            }

            String time = bundle.getString("createTime");
            if (StringUtils.isNotEmpty(time)) {
                activity.timeText.setText(time);
            }

            String content = bundle.getString("messageContent");
            if (StringUtils.isNotEmpty(content)) {
                activity.contentText.setText(content);
            }

            String contentImage = bundle.getString("imageUrl");
            if (StringUtils.isNotEmpty(contentImage)) {
                // The image view is hidden until a URL arrives; the load goes through the
                // activity's image loader with its display options and loading listener, and any
                // exception is printed.
                try {
                    activity.imageView.setVisibility(View.VISIBLE);
                    activity.imageLoader.displayImage(contentImage, activity.imageView, activity.displayOptions, activity.loadingListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            
            break;

        default:
            break;
        }
        // The base Handler's handleMessage does nothing, so this adds no behavior.
        super.handleMessage(msg);
    }
}
