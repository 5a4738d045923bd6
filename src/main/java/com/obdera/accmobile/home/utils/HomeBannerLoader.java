/*
 * Loads the home-screen banner carousel from the network or, when offline, from a cached JSON
 * copy, and feeds the parsed items into the HomeBanner widget. loadData picks the live-banner
 * source or the regular one by bannerType. Network replies arrive through BannerObserver or
 * LiveBannerObserver, which call back into parseBannerJson, showError and onLoadComplete on this
 * loader. parseBannerJson rebuilds the image URL and item lists, configures and starts the banner,
 * and caches the raw JSON for online replies only. Loading and error states go through the shared
 * HomeStateViewManager, and BannerClickListener reads the activity field for routing.
 */
package com.obdera.accmobile.home.utils;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.home.entity.BannerInfo;
import com.obdera.accmobile.home.widget.HomeBanner;
import com.obdera.accmobile.banner.loader.GlideImageLoader;
import com.obdera.accmobile.homepage.cache.HomeCacheDao;
import com.obdera.accmobile.home.api.PayOrderLoader;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.youth.banner.Transformer;

import app.support.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Banner加载器
 */
public class HomeBannerLoader {

    private HomeBanner homeBanner;
    private HomeStateViewManager stateManager;
    private FrameLayout container;
    /**
     * Package-visible so BannerClickListener can route with it; loadData also checks that it is
     * still alive before each load.
     */
    Activity activity;
    /**
     * 2 selects the live-banner request and cache key; every other value uses the regular banners.
     */
    private int bannerType = 1;
    //Banner图片地址
    private List<String> imageUrls;
    //Banner数据
    private List<BannerInfo.BannerItemInfo> bannerItems;


    public HomeBannerLoader(HomeBanner banner, HomeStateViewManager manager, FrameLayout container, Activity activity, int type) {
        this.homeBanner = banner;
        this.stateManager = manager;
        this.container = container;
        this.activity = activity;
        bannerType = type;
        bannerItems = new ArrayList<>();
        imageUrls = new ArrayList<>();
    }

    final void onLoadComplete() {
        if (stateManager != null) {
            stateManager.hideLoadingView();
        }
    }

    final void showLoading() {
        if (stateManager != null) {
            stateManager.showLoadingView();
        }
    }

    final void showError(String errorMessage) {
        if (stateManager != null) {
            stateManager.showErrorMessage(errorMessage);
        }
    }

    /**
     * status says whether jsonString came from the network (LOAD_ONLINE, 0) or the cache
     * (LOAD_OFFLINE, 1). Only online data is written back, so a cache read never rewrites the
     * cache with its own content.
     */
    void parseBannerJson(int status, String jsonString) {
        // Without a state manager the method returns before parsing, so the banner is not filled
        // either.
        if (stateManager == null) {
            return;
        }
        // An empty reply or empty cache entry shows the error view and leaves the banner as it
        // was.
        if (StringUtil.isEmpty(jsonString)) {
            stateManager.showErrorView();
            return;
        }
        try {
            BannerInfo bannerInfo = (BannerInfo) JsonHelper.getInstance().fromJson(BannerInfo.class, jsonString);
            if (bannerInfo != null && bannerInfo.getResult() != null) {
                int bannerCount = bannerInfo.getResult().size();
                if (bannerCount > 0) {
                    //清空数据
                    bannerItems.clear();
                    // Both lists are cleared and refilled together, so imageUrls index i is the
                    // image of bannerItems index i. The click listener receives this same
                    // bannerItems instance and depends on that alignment.
                    imageUrls.clear();
                    container.setVisibility(View.VISIBLE);
                    for (int i = 0;i< bannerCount;i++) {
                        BannerInfo.BannerItemInfo banner = bannerInfo.getResult().get(i);
                        imageUrls.add(banner.getImgUrl());
                        bannerItems.add(banner);
                        Logger.debug("homebannerutils","imges = "+banner.getImgUrl());
                    }
                    //设置banner数据
                    setupBanner(imageUrls,bannerItems);
                    if (status==LOAD_ONLINE){
                        HomeCacheDao.saveJson((bannerType==2)?LIVE_BANNER_JSON:BANNER_JSON,jsonString);
                    }
                }else {
                    // A result with no items hides the whole banner container instead of showing
                    // an error.
                    container.setVisibility(View.GONE);
                }
            } else {
                stateManager.showErrorView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure during parsing or banner setup shows the exception message in the error
            // view.
            stateManager.showErrorMessage(e.getMessage());
        }
    }

    /**
     * 设置Banner数据
     */
    private void setupBanner(List<String> images, List<BannerInfo.BannerItemInfo> items) {
        // Without a banner widget, the lists are still filled and online JSON is still cached, but
        // nothing is displayed.
        if (homeBanner == null) return;
        //设置图片集合
        homeBanner.setImages(images);
        //设置Banner样式
        homeBanner.setBannerStyle(1);
        //设置图片加载器
        homeBanner.setImageLoader(new GlideImageLoader());
        //设置轮播的动画效果
        homeBanner.setBannerAnimation(Transformer.Default);
        // The click listener is handed the loader's bannerItems list itself, so later reloads
        // change which items it routes to.
        homeBanner.setAutoPlay(true);
        //设置轮播间隔时间
        homeBanner.setDelayTime(5000);
        //设置指示器位置
        homeBanner.setIndicatorGravity(6);
        //设置点击事件
        homeBanner.setOnBannerClickListener(new BannerClickListener(this,items));
        //banner设置方法全部调用完毕时最后调用
        homeBanner.start();
    }

    /**
     * 加载首页Banner
     */
    public void loadData() {

        // Nothing is requested or read from the cache when EbookUtils reports the activity as
        // dead.
        if (EbookUtils.isActivityDead(activity)) {
            Logger.error("homebannerutils", "activity   is null or finish!");
            return;
        }
        if (bannerType == 2) {
            //加载直播Banner
            loadLiveBanners();
        }else{
            //加载自定义Banner
            loadBanners();
        }
    }


    /**
     * 加载自定义Banner
     */
    private void loadBanners() {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            // Regular banners are requested for the course categories stored in AppPreferences,
            // and the reply reaches parseBannerJson through BannerObserver.
            String fcid = AppPreferences.getInstance().getTutorshipCourseFirstCategoryId();
            String scid = AppPreferences.getInstance().getTutorshipCourseSecCategoryId();
            PayOrderLoader.getInstance().getBannerPics(fcid, scid, new BannerObserver(this));
        } else {
            //直接加载缓存的数据
            parseBannerJson(LOAD_OFFLINE,HomeCacheDao.getJson(BANNER_JSON));
        }
    }

    /**
     * 加载直播Banner
     */
    private void loadLiveBanners() {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            // The live-banner reply comes back through LiveBannerObserver, which passes it to
            // parseBannerJson as online data.
            PayOrderLoader.getInstance().getImageLibrary(new LiveBannerObserver(this));
        } else {
            //直接加载缓存的数据
            parseBannerJson(LOAD_OFFLINE,HomeCacheDao.getJson(LIVE_BANNER_JSON));
        }
    }


    /**
     * Source flags passed as parseBannerJson's status; only LOAD_ONLINE triggers caching.
     */
    private static final int LOAD_OFFLINE = 1;
    private static final int LOAD_ONLINE = 0;
    /**
     * Separate HomeCacheDao keys, so regular and live banners never overwrite each other's cached
     * JSON.
     */
    private static final String BANNER_JSON = "banners";
    private static final String LIVE_BANNER_JSON = "live_banners";
}
