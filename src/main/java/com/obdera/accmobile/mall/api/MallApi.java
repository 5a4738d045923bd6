/*
 * Wraps the mall HTTP endpoints behind one lazily created singleton that inherits its request
 * machinery from DoormanRequestService. Each method builds a string parameter map from its
 * arguments and from site and session values read at call time. It wraps that map in a
 * RequestParams with a numeric first argument, an empty second argument and an endpoint path, and
 * subscribes the caller's Observer to the resulting stream. Replies reach the Observer as raw
 * strings, so each Observer does its own parsing and error handling.
 */
package com.obdera.accmobile.mall.api;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.net.doorman.DoormanRequestService;
import com.obdera.accmobile.app.net.doorman.RequestParams;
import com.obdera.framework.session.SiteCodeResolver;

import io.reactivex.Observer;

import java.util.WeakHashMap;

/**
 * desc: 商城相关接口api
 */

public class MallApi extends DoormanRequestService {

    /**
     * Private so that the holder class below is the only place an instance is created.
     */
    private MallApi() {
    }

    public static MallApi getInstance() {
        return MallApi.SingletonHolder.INSTANCE;
    }

    /**
     * The JVM initialises this holder on the first getInstance call, so the instance is created
     * lazily, and class-initialisation rules ensure only one is built even with concurrent
     * callers.
     */
    private static class SingletonHolder {
        private static final MallApi INSTANCE = new MallApi();
    }

    /**
     * 新手专享
     */
    public void getNewHandPage(Observer<String> observer) {
        // siteID, uid and courseEduID are read when the call is made, so a later sign-in or course
        // change affects only later calls.
        WeakHashMap<String, String> param = new WeakHashMap<>();
        param.put("siteID", SiteCodeResolver.getSiteCode());
        param.put("uid", SessionFacade.getUid());
        param.put("courseEduID", AppPreferences.getInstance().getTutorshipCourseEduId());
        // getInstance returns this same singleton, so this is equivalent to calling request on
        // this.
        MallApi.getInstance().request(new RequestParams(7, "", "+/home/getNewHandPageUrl", param)).subscribe(observer);
    }

    /**
     * 获取优惠信息
     */
    public void getDiscountInfo(String productId, Observer<String> observer) {
        WeakHashMap<String, String> param = new WeakHashMap<>();
        param.put("siteID", SiteCodeResolver.getSiteCode());
        param.put("productId", productId);
        param.put("uid", SessionFacade.getUid());
        MallApi.getInstance().request(new RequestParams(5, "", "+/home/discountInfo", param)).subscribe(observer);
    }

    /**
     * 领取优惠券
     */
    public void receiveVoucher(String productId, String voucherId, Observer<String> observer) {
        WeakHashMap<String, String> param = new WeakHashMap<>();
        param.put("siteID", SiteCodeResolver.getSiteCode());
        param.put("uid", SessionFacade.getUid());
        param.put("voucherId", voucherId);
        param.put("productId", productId);
        MallApi.getInstance().request(new RequestParams(6, "", "+/home/receive", param)).subscribe(observer);
    }

    /**
     * 直播数据
     */
    public void getFreeLiveList(String courseId, Observer<String> observer) {
        WeakHashMap<String, String> param = new WeakHashMap<>();
        param.put("siteID", SiteCodeResolver.getSiteCode());
        param.put("courseID", courseId);
        MallApi.getInstance().request(new RequestParams(1, "", "+/home/getFreeLiveList", param)).subscribe(observer);
    }

    /**
     * 商品详情
     */
    public void getProductInfo(String productId, Observer<String> observer) {
        WeakHashMap<String, String> param = new WeakHashMap<>();
        param.put("siteID", SiteCodeResolver.getSiteCode());
        param.put("productId", productId);
        MallApi.getInstance().request(new RequestParams(3, "", "+/home/getProductInfo", param)).subscribe(observer);
    }

    /**
     * 推荐课程
     */
    public void getRecommendInfo(String productId, Observer<String> observer) {
        WeakHashMap<String, String> param = new WeakHashMap<>();
        param.put("siteID", SiteCodeResolver.getSiteCode());
        param.put("productId", productId);
        MallApi.getInstance().request(new RequestParams(4, "", "+/home/recommendInfo", param)).subscribe(observer);
    }

    /**
     * 微信小程序
     */
    public void getShareWeChatAppletInfo(String productId, Observer<String> observer) {
        WeakHashMap<String, String> param = new WeakHashMap<>();
        param.put("productId", productId);
        // Unlike the other requests, this one sends only productId, with no siteID or uid.
        MallApi.getInstance().request(new RequestParams(3, "", "+/wxShare/getShareWeChatAppletInfo", param)).subscribe(observer);
    }
}
