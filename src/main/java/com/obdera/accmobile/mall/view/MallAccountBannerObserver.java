/*
 * Handles one JSON string from an RxJava stream for the MallAccountTopView banner. It parses the
 * string with Gson into BannerInfo and keeps the first result item in the top view's bannerItem
 * field. It then shows that item's image, sized to the screen width, and hides bannerView whenever
 * the string is empty or holds no usable item. While bannerItem is null, a click through
 * MallAccountClickListener opens nothing.
 */
package com.obdera.accmobile.mall.view;

import android.view.View;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.home.entity.BannerInfo;
import app.question.view.ScreenUtil;
import com.obdera.accmobile.mall.config.AdSizeConfig;
import com.obdera.framework.util.StringUtil;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class MallAccountBannerObserver implements Observer<String> {
    final MallAccountTopView topView;

    MallAccountBannerObserver(MallAccountTopView mallAccountTopView) {
        topView = mallAccountTopView;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String value) {
        // An empty string hides the banner, so an earlier image does not stay on screen.
        if (!StringUtil.isEmpty(value)) {
            try {
                BannerInfo bannerInfo = new Gson().fromJson(value, BannerInfo.class);
                if (bannerInfo == null) {
                    topView.bannerView.setVisibility(View.GONE);
                    return;
                }
                if (bannerInfo.getResult() == null || bannerInfo.getResult().size() == 0) {
                    topView.bannerView.setVisibility(View.GONE);
                    return;
                }
                // Only the first result is shown, and it is stored on the top view so the click
                // listener can route to the same item.
                topView.bannerItem = bannerInfo.getResult().get(0);
                if (topView.bannerItem == null) {
                    topView.bannerView.setVisibility(View.GONE);
                    return;
                }
                // Width is the screen width minus the ui_15_sp dimension on each side, and height
                // is that width divided by the AdSizeConfig single-banner ratio; for example, a
                // 1080-pixel screen with 45-pixel padding gives width 990, and a ratio of 3 would
                // give height 330.
                int padding = topView.context.getResources().getDimensionPixelSize(R.dimen.ui_15_sp);
                int bannerWith = ScreenUtil.getScreenWidth(topView.context) - padding * 2;
                float ration = AdSizeConfig.singleBannerWidth / AdSizeConfig.singleBannerHeight;
                RelativeLayout.LayoutParams bannerParams=new  RelativeLayout.LayoutParams(bannerWith,(int) (bannerWith/ration));
                topView.bannerView.setVisibility(View.VISIBLE);
                topView.bannerView.setLayoutParams(bannerParams);
                EbookUtils.loadImage(topView.bannerView, topView.bannerItem.getImgUrl(), R.drawable.mall_default_sub_icon);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            topView.bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
