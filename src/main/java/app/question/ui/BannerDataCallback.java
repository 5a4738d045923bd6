/*
 * Receives the banner response for RecommendFragment and hides the fragment's loading and state
 * views. It then either shows the error state with retry, or stores the picture list on the
 * fragment and configures and starts the banner with those images.
 */
package app.question.ui;

import android.view.View;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.telnofen.questionlibray.phone.entity.BannerBean;

import app.question.view.BannerImageLoader;

import java.util.ArrayList;
import java.util.List;

class BannerDataCallback implements DataCallback<BannerBean> {
    final RecommendFragment owner;

    BannerDataCallback(RecommendFragment homeFragment) {
        owner = homeFragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse<BannerBean> objBuildResponse) {
        owner.loadingView.hideView();
        owner.stateView.hideView();
        if (objBuildResponse.getData() == null || objBuildResponse.getData().size() <= 0 || objBuildResponse.getData().get(0).getCode() != 1) {
            owner.stateView.setErrorVisible(true);
            owner.stateView.setRetryVisible(true);
            return;
        }
        // Stored on the fragment because BannerClickListener indexes this same list when a slide
        // is tapped.
        owner.bannerList = objBuildResponse.getData().get(0).getPictureList();
        if (owner.bannerList == null || owner.bannerList.size() == 0) {
            owner.banner.setVisibility(View.GONE);
        } else {
            owner.banner.setVisibility(View.VISIBLE);
        }

        List imgesUrl = new ArrayList<>();

        // URLs are collected in list order, so URL index n matches bannerList index n; a null list
        // leaves the image list empty.
        for (int i = 0; owner.bannerList != null && i < owner.bannerList.size(); i++) {
            imgesUrl.add(owner.bannerList.get(i).getImgurl());
        }
        owner.banner.setOnBannerClickListener(new BannerClickListener(this));
        // 设置图片集合
        owner.banner.setImages(imgesUrl);
        // 设置轮播时间
        owner.banner.setDelayTime(5000);
        // 设置图片加载器
        owner.banner.setImageLoader(new BannerImageLoader());

         // Started only after the listener, images, delay and loader are all set.
         owner.banner.start();
    }

}
