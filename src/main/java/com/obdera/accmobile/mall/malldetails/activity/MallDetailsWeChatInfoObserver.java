/*
 * Parses the share-info JSON string into WeChatShareInfo, stores its result on the activity as
 * weChatShareBean, then calls shareListener.onRetry() if a listener is set. An empty string, a
 * parse or access exception, a stream error or a missing listener each end in
 * activity.showNetworkError(). A non-empty string that arrives after the activity is dead is
 * ignored.
 */
package com.obdera.accmobile.mall.malldetails.activity;

import android.text.TextUtils;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.mall.malldetails.entity.WeChatShareInfo;
import com.obdera.baseui.activity.BaseFragmentActivity;
import com.obdera.framework.log.Logger;

import app.support.JsonHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class MallDetailsWeChatInfoObserver implements Observer<String> {

    final MallDetailsActivity activity;

    MallDetailsWeChatInfoObserver(MallDetailsActivity activity){

        this.activity=activity;

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String s) {
        // This check comes before the liveness test, so an empty payload still calls
        // showNetworkError on a dead activity.
        if (TextUtils.isEmpty(s)) {
            Logger.error(((BaseFragmentActivity) activity).TAG, "getShareWeChatAppletInfo:null");
            activity.showNetworkError();
            return;
        }
        //已经退出
        if (EbookUtils.isActivityDead(activity.context)) {
            return;
        }
        try {
            // A null parse result throws at getResult() and goes through the same catch as
            // malformed JSON.
            WeChatShareInfo shareInfo = JsonHelper.getInstance().fromJson2(WeChatShareInfo.class, s);
            activity.weChatShareBean = shareInfo.getResult();
            if (activity.shareListener != null) {
                activity.shareListener.onRetry();
            } else {
                activity.showNetworkError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(((BaseFragmentActivity) activity).TAG, "GsonUtil Exception:" + e.getMessage());
            activity.showNetworkError();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            Logger.error(((BaseFragmentActivity) activity).TAG, "Throwable errorMsg=" + e.getMessage());
        }
        activity.showNetworkError();
    }

    @Override
    public void onComplete() {

    }
}
