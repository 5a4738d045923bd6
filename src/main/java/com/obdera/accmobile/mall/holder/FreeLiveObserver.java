/*
 * Handles the free-live list response for the detail page. A non-empty list goes to initPlayPager.
 * An empty list or a network error shows the course cover in errorImage with the back button and
 * hides the pager. Every path except the pager path ends with markLoadDone(true).
 */
package com.obdera.accmobile.mall.holder;

import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.mall.malldetails.entity.MallDetailFreeLiveBean;
import com.obdera.framework.util.ToastUtil;

import app.support.JsonHelper;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

class FreeLiveObserver implements Observer<String> {

    final MallDetailHolder holder;

    FreeLiveObserver(MallDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                MallDetailFreeLiveBean bean = JsonHelper.getInstance().fromJson2
                        (MallDetailFreeLiveBean.class, response);
                if (bean == null) {
                    holder.markLoadDone(true);
                    return;
                }
                // The result may be null, and showActivityImage runs before the emptiness check
                // either way.
                holder.freeLiveBeans = bean.getResult();
                holder.showActivityImage();

                if (holder.freeLiveBeans == null || holder.freeLiveBeans.size() == 0) {
                    if (holder.courseInfo != null) {
                        EbookUtils.loadImageWithError(holder.errorImage, holder.courseInfo
                                .getPicPath(), R
                                .drawable.course_default_icon);
                    }
                    // Without courseInfo no cover is loaded, but errorImage is still shown.
                    holder.errorImage.setVisibility(View.VISIBLE);
                    holder.backButton.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the pager's space in the layout, where GONE would collapse
                    // it.
                    holder.imagePager.setVisibility(View.INVISIBLE);
                    holder.markLoadDone(true);
                    return;
                }
                // Return skips markLoadDone, so initPlayPager owns ending the load on this
                // path.
                holder.initPlayPager(holder.freeLiveBeans);
                return;
            } catch (Exception e) {
                // A parse failure falls through to markLoadDone(true) without switching to the
                // fallback views.
                e.printStackTrace();
            }
        }
        // Reached for an empty response or a parse exception.
        holder.markLoadDone(true);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        //有课程信息时加载封面图片
        if (holder.courseInfo != null) {
            EbookUtils.loadImageWithError(holder.errorImage, holder.courseInfo.getPicPath(), R
                    .drawable.course_default_icon);
        }
        holder.showActivityImage();
        holder.errorImage.setVisibility(View.VISIBLE);
        holder.backButton.setVisibility(View.VISIBLE);
        holder.imagePager.setVisibility(View.INVISIBLE);
        if (e != null) {
            // The throwable's message may be null.
            ToastUtil.showToast(holder.context, e.getMessage());
        }
        holder.markLoadDone(true);

    }

    @Override
    public void onComplete() {

    }
}
