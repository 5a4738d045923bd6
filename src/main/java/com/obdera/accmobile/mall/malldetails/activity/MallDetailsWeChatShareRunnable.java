/*
 * Shares the product as a mini-program through WeChatShare, built from the share details stored on
 * the activity and the bitmap given to the constructor, then dismisses the loading indicator.
 */
package com.obdera.accmobile.mall.malldetails.activity;

import android.graphics.Bitmap;

import com.obdera.accmobile.analytics.ShareHelper;
import com.obdera.accmobile.ebook.utils.EbookUtils;

import e.e.s.share.ShareInfo;
import share.WeChatShare;

class MallDetailsWeChatShareRunnable implements Runnable {

    final MallDetailsActivity activity;
    final Bitmap bitmap;

    MallDetailsWeChatShareRunnable(MallDetailsActivity activity,Bitmap bitmap){

        this.activity=activity;
        this.bitmap=bitmap;

    }

    @Override
    public void run() {
        // With no stored share details nothing is sent, yet dismissLoading() still runs.
        if (activity.weChatShareBean != null) {
            WeChatShare weChatShare = new WeChatShare(activity, ShareHelper.WX_APP_ID);
            ShareInfo info = new ShareInfo(0, activity.weChatShareBean.getUserName(), activity.weChatShareBean.getPath(),
                    activity.weChatShareBean.getWebpageUrl(),bitmap,
                    activity.weChatShareBean.getTitle(), activity.weChatShareBean.getDescription());
            weChatShare.shareMiniProgram(info);
        }
        EbookUtils.dismissLoading();
    }
}
