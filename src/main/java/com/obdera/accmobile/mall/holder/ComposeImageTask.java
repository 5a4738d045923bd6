/*
 * Builds a share image from the holder's state and then shares it. The course cover is loaded into
 * the holder's shareBitmap if it is not already there. It is then merged with a capture of the
 * holder's content, saved to the holder's share path and handed to shareImage. A failed download
 * or merge reports through onShareFailed.
 */
package com.obdera.accmobile.mall.holder;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ImageUtil;
import com.obdera.framework.util.ShotUtil;

class ComposeImageTask implements Runnable {

    final MallDetailHolder holder;

    ComposeImageTask(MallDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // With no play views the task does not compose anything and hands control back to
        // onAction.
        if (holder.playViews == null || holder.playViews.size() <= 0) {
            holder.onAction();
            return;
        }
        // A missing cover path returns silently, without calling onShareFailed.
        if (holder.courseInfo == null || TextUtils.isEmpty(holder.courseInfo.getPicPath())) {
            return;
        }
        //在这里下载图片
        if (holder.shareBitmap == null) {
            // The cover stays on the holder, so later runs skip the download.
            holder.shareBitmap = ImageLoader.loadBitmap(holder.context, holder.courseInfo.getPicPath());
        }
        if (holder.shareBitmap != null) {
            Bitmap viewBitmap = holder.captureContentBitmap();
            Logger.error("wx", "开始合成图片--start:" + holder.shareBitmap.isRecycled());
            try {
                Bitmap bitmap = ImageUtil.mergeBitmap(holder.shareBitmap, viewBitmap);
                ShotUtil.compressAndSave(bitmap, holder.shareImagePath, holder.shareRequestCode);
                //执行分享操作
                holder.shareImage();
            } catch (Exception e) {
                e.printStackTrace();
                holder.onShareFailed();
            }
            Logger.error("wx", " 合成图片--end");
            // Only the captured view bitmap is recycled, and the cover stays cached on the holder.
            viewBitmap.recycle();
        } else {
            //图片下载失败
            holder.onShareFailed();
        }
    }
}
