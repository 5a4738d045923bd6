/*
 * Issues the home screen's backend requests through one lazily created singleton that inherits its
 * posting methods from DoormanRequestService. Each request method puts its arguments, and often
 * the site code from SiteCodeResolver or the user id from SessionFacade, into a new parameter map.
 * It wraps that map with a request number and a path in RequestParams and subscribes the caller's
 * observer to postRaw, which yields the response string, or to postForBean, which is given a bean
 * class. The class keeps no state between calls, so the methods can be called in any order. The
 * methods after ksActive, except getCourseOrders, only forward to earlier methods under other
 * names.
 */
package com.obdera.accmobile.home.api;

import com.obdera.accmobile.app.net.doorman.DoormanRequestService;
import com.obdera.accmobile.app.net.doorman.RequestParams;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.entity.CourseOrderBean;
import com.obdera.accmobile.home.entity.IsShowDoQuestionPageBean;
import com.obdera.accmobile.home.entity.ProductIsBuy;
import com.obdera.accmobile.home.entity.PushUnPayOrder;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SiteCodeResolver;

import io.reactivex.Observer;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Every method posts through getInstance(), so the inherited request methods always run on the one
 * INSTANCE held by SingletonHolder.
 */
public class PayOrderLoader extends DoormanRequestService {
    /**
     * Private, so the holder's INSTANCE is the only object of this class; callers reach it through
     * getInstance().
     */
    private PayOrderLoader() {

    }

    /**
     * Returns the same object on every call. The JVM initialises SingletonHolder, and so creates
     * INSTANCE, only on the first call, and class initialisation makes that creation thread-safe
     * without explicit locking.
     */
    public static PayOrderLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final PayOrderLoader INSTANCE = new PayOrderLoader();
    }

    /**
     * Loads one page of a CMS column. catalogID, pageNum and pageSize are sent unchecked together
     * with the site code, and the observer receives the raw response string.
     */
    public void getFeedsTabCMSAppColumnList(int catalogID, int pageNum, int pageSize, Observer<String> observer) {
        Logger.debug("HomeClient", "getFeedsTabCMSAppColumnListPostRawRequest catalogID = " + catalogID);
        // A new map is built on every call, so two requests in flight do not share parameters.
        Map<String, Object> params = new WeakHashMap<>();
        params.put("siteID", SiteCodeResolver.getSiteCode());
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("catalogID", catalogID);
        RequestParams requestParams = new RequestParams(12, "", "+/cms/getAppColumnList", params);
        // getInstance() is the same object as this, so this is the inherited postRaw. The observer
        // is subscribed to what it returns and gets either the response string or the error.
        getInstance().postRaw(requestParams).subscribe(observer);
    }

    /**
     * Loads one page of the teacher list for courseEduId. The paging values are passed through as
     * given.
     */
    public void getFeedsTabFamousTeacher(int pageNum, int pageSize, String courseEduId, Observer<String> observer) {
        Logger.debug("HomeClient", "getFeedsTabFamousTeacherPostRawRequest courseEduId = " + courseEduId);
        Map<String, Object> params = new WeakHashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("siteID", SiteCodeResolver.getSiteCode());
        params.put("courseEduId", courseEduId);
        RequestParams requestParams = new RequestParams(8, "", "+/cms/getAppTeacherList", params);
        getInstance().postRaw(requestParams).subscribe(observer);
    }

    /**
     * Sends only the catalog id and the site code, with no paging, to the gatewaycommon column
     * path.
     */
    public void getColumnList(int catalogid, Observer<String> observer) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("catalogID", catalogid);
        params.put("siteID", SiteCodeResolver.getSiteCode());
        RequestParams requestParams = new RequestParams(11, "", "+/gatewaycommon/cms/getColumnList", params);
        getInstance().postRaw(requestParams).subscribe(observer);
    }

    /**
     * Sends the session user id as it is. Unlike getFeedsTabRecommend, an empty value is not
     * replaced by "-1".
     */
    public void getRecommendList(Observer<String> observer) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("uid", SessionFacade.getOrgName());
        RequestParams requestParams = new RequestParams(20, "", "+/appRecommed/getRecommendListApi", params);
        getInstance().postRaw(requestParams).subscribe(observer);
    }

    /**
     * Loads one page of products for a subject. saleProductKind, isClass, isBook and isQuestions
     * are sent as the given ints, with no range check.
     */
    public void getFeedsTabCourseSubject(String eduSubjectID, int pageNum, int pageSize, String courseEduId, int saleProductKind,
                                         int isClass, int isBook, int isQuestions, Observer<String> observer) {
        // Each argument is logged on its own line under the HomeClient tag before the map is
        // built.
        Logger.debug("HomeClient", "getFeedsTabCourseSubjectPostRawRequest eduSubjectId = " + eduSubjectID);
        Logger.debug("HomeClient", "getFeedsTabCourseSubjectPostRawRequest courseEduId = " + courseEduId);
        Logger.debug("HomeClient", "getFeedsTabCourseSubjectPostRawRequest isClass = " + isClass);
        Logger.debug("HomeClient", "getFeedsTabCourseSubjectPostRawRequest isBook = " + isBook);
        Logger.debug("HomeClient", "getFeedsTabCourseSubjectPostRawRequest isQuestions = " + isQuestions);
        Logger.debug("HomeClient", "getFeedsTabCourseSubjectPostRawRequest saleProductKind = " + saleProductKind);
        Logger.debug("HomeClient", "getFeedsTabCourseSubjectPostRawRequest pageNum = " + pageNum);
        Logger.debug("HomeClient", "getFeedsTabCourseSubjectPostRawRequest pageSize = " + pageSize);
        Map<String, Object> params = new WeakHashMap<>();
        // The key here is eduSubjectId; isQuestionsByEduSubjectId sends eduSubjectID. Each
        // endpoint receives exactly the spelling written in its method.
        params.put("eduSubjectId", eduSubjectID);
        params.put("siteID", SiteCodeResolver.getSiteCode());
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("courseEduId", courseEduId);
        params.put("saleProductKind", saleProductKind);
        params.put("isClass", isClass);
        params.put("isBook", isBook);
        params.put("isQuestions", isQuestions);
        RequestParams requestParams = new RequestParams(10, "", "+/home/getProductList", params);
        getInstance().postRaw(requestParams).subscribe(observer);
    }

    /**
     * 是否需要购买clss
     */
    public void getPayedProduct(String productIdStr, Observer<ProductIsBuy> observer) {
        // Sends the user id and productIdStr. postForBean is given ProductIsBuy.class, so the
        // observer receives a ProductIsBuy rather than the raw string.
        Map<String, Object> params = new WeakHashMap<>();
        params.put("uid", SessionFacade.getOrgName());
        params.put("productIdStr", productIdStr);
        RequestParams requestParams = new RequestParams(17, "", "+/app/order/getPayedProduct", params);
        getInstance().postForBean(requestParams, ProductIsBuy.class).subscribe(observer);
    }

    public void getFeedsTabRecommend(String bdpUid, String courseEduId, int pageNum, int pageSize, Observer<String>
            observer) {
        String uid;
        Map<String, Object> params = new WeakHashMap<>();
        params.put("siteID", SiteCodeResolver.getSiteCode());
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // When EmptyChecker reports the session user id as empty, "-1" is sent instead. Any other
        // value, say "u42", is sent unchanged as uid "u42".
        uid = EmptyChecker.isEmpty(SessionFacade.getOrgName()) ? "-1"
                : SessionFacade.getOrgName();
        params.put("uid", uid);
        params.put("courseEduId", courseEduId);
        // bdpUid goes out under bdp_uid, the only parameter key in this class written with an
        // underscore.
        params.put("bdp_uid", bdpUid);
        Logger.debug("HomeClient", "getFeedsTabRecommentListPostRawRequest siteID = " + SiteCodeResolver.getSiteCode());
        Logger.debug("HomeClient", "getFeedsTabRecommentListPostRawRequest pageNum = " + pageNum);
        Logger.debug("HomeClient", "getFeedsTabRecommentListPostRawRequest pageSize = " + pageSize);
        // Logs the session value itself, so an empty id appears here even when "-1" was sent.
        Logger.debug("HomeClient", "getFeedsTabRecommentListPostRawRequest PageExtra.getUid() = " + SessionFacade.getOrgName());
        Logger.debug("HomeClient", "getFeedsTabRecommentListPostRawRequest courseEduId = " + courseEduId);
        Logger.debug("HomeClient", "getFeedsTabRecommentListPostRawRequest bdp_uid = " + bdpUid);
        RequestParams requestParams = new RequestParams(13, "", "+/home/getRecommend", params);
        getInstance().postRaw(requestParams).subscribe(observer);
    }

    /**
     * Loads banners for a first and second category. navChannel and imgType are fixed at 1, and no
     * site code is sent.
     */
    public void getBannerPics(String firstCategoryID, String secCategoryID, Observer<String> observer) {
        Logger.debug("HomeClient", "getBannerPicsPostRawRequest firstCategoryID = " + firstCategoryID);
        Logger.debug("HomeClient", "getBannerPicsPostRawRequest secCategoryID = " + secCategoryID);

        Map<String, Object> params = new WeakHashMap<>();
        params.put("firstCategoryID", firstCategoryID);
        params.put("secCategoryID", secCategoryID);
        params.put("navChannel", 1);
        params.put("imgType", 1);
        // Uses the same request number and path as getImageLibrary; only the parameters differ.
        RequestParams requestParams = new RequestParams(2, "", "+/imageLibrary/getImageLibraryApi", params);
        getInstance().postRaw(requestParams).subscribe(observer);
    }

    /**
     * type is sent unchanged, together with both category ids and the site code. requestAds
     * forwards its own type argument here.
     */
    public void getActivityLibrary(String type, String categoryID, String secCategoryID, Observer<String> observer) {
        Logger.debug("HomeClient", "getHbPostRawRequest categoryID = " + categoryID);
        Logger.debug("HomeClient", "getHbPostRawRequest secCategoryID = " + secCategoryID);
        Map<String, Object> params = new WeakHashMap<>();
        params.put("type", type);
        params.put("categoryID", categoryID);
        params.put("secCategoryID", secCategoryID);
        params.put("siteID", SiteCodeResolver.getSiteCode());
        RequestParams requestParams = new RequestParams(5, "", "+/activityLibrary/getActivityLibraryApi", params);
        getInstance().postRaw(requestParams).subscribe(observer);
    }

    /**
     * Loads one page of live entries for courseEduId, with the site code.
     */
    public void getFeedsTabLive(int pageNum, int pageSize, String courseEduId, Observer<String> observer) {
        Logger.debug("HomeClient", "getFeedsTabLivePostRawRequest courseEduId = " + courseEduId);
        Map<String, Object> params = new WeakHashMap<>();
        params.put("siteID", SiteCodeResolver.getSiteCode());
        params.put("courseEduId", courseEduId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        RequestParams requestParams = new RequestParams(7, "", "+/cms/getAppLiveByCourseEduId", params);
        getInstance().postRaw(requestParams).subscribe(observer);
    }

    /**
     * The only parameter is the site code.
     */
    public void getBottomList(Observer<String> observer) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("siteID", SiteCodeResolver.getSiteCode());
        RequestParams requestParams = new RequestParams(14, "", "+/tagBottomLibrary/getBottomList", params);
        getInstance().postRaw(requestParams).subscribe(observer);
    }

    /**
     * Sends only secCategoryID. No site code or user id is added.
     */
    public void getFeedTabs(String secCategoryID, Observer<String> observer) {
        Logger.debug("HomeClient", "getFeedTabsPostRawRequest secCategoryID = " + secCategoryID);
        Map<String, Object> params = new WeakHashMap<>();
        params.put("secCategoryID", secCategoryID);
        RequestParams requestParams = new RequestParams(4, "", "+/tabLibrary/getTabList", params);
        getInstance().postRaw(requestParams).subscribe(observer);
    }

    /**
     * type and courseEduId are sent with the site code. Three forwarders below reach this method.
     */
    public void getFeedsTabCourse(String type, String courseEduId, Observer<String> observer) {
        Logger.debug("HomeClient", "getFeedsTabCoursePostRawRequest courseEduId = " + courseEduId);
        Map<String, Object> params = new WeakHashMap<>();
        params.put("type", type);
        params.put("siteID", SiteCodeResolver.getSiteCode());
        params.put("courseEduId", courseEduId);
        RequestParams requestParams = new RequestParams(9, "", "+/home/getSubjectListByCourseEduID", params);
        getInstance().postRaw(requestParams).subscribe(observer);
    }

    /**
     * Sends type and both category ids without a site code.
     */
    public void getMarketRelation(String type, String categoryID, String secCategoryID, Observer<String> observer) {
        Logger.debug("HomeClient", "getMarketRelationPostRawRequest categoryID = " + categoryID);
        Logger.debug("HomeClient", "getMarketRelationPostRawRequest secCategoryID = " + secCategoryID);
        Map<String, Object> params = new WeakHashMap<>();
        params.put("type", type);
        params.put("categoryID", categoryID);
        params.put("secCategoryID", secCategoryID);
        RequestParams requestParams = new RequestParams(3, "", "+/iconsLibrary/getIconsRelationApi", params);
        getInstance().postRaw(requestParams).subscribe(observer);
    }

    /**
     * Sends only navChannel 4, with no categories, to the banner path that getBannerPics also uses
     * with navChannel 1.
     */
    public void getImageLibrary(Observer<String> observer) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("navChannel", 4);
        RequestParams requestParams = new RequestParams(2, "", "+/imageLibrary/getImageLibraryApi", params);
        getInstance().postRaw(requestParams).subscribe(observer);
    }


    /**
     * Sends the user id and orderId, and the reply is parsed into PushUnPayOrder for the observer.
     */
    public void judgeSaleOrder(String orderId, Observer<PushUnPayOrder> observer) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("uid", SessionFacade.getOrgName());
        params.put("orderId", orderId);
        RequestParams requestParams = new RequestParams(16, "", "+/app/order/overdue/judgeSaleOrder", params);
        getInstance().postForBean(requestParams, PushUnPayOrder.class).subscribe(observer);
    }

    /**
     * Sends type, the site code and courseEduId; the raw list string goes to the observer.
     */
    public void getFreeQuestion(String type, String courseEduId, Observer<String> observer) {
        Logger.debug("HomeClient", "getFreeQustionPostRawRequest courseEduId = " + courseEduId);
        Map<String, Object> params = new WeakHashMap<>();
        params.put("type", type);
        params.put("siteID", SiteCodeResolver.getSiteCode());
        params.put("courseEduId", courseEduId);
        RequestParams requestParams = new RequestParams(15, "", "+/home/getMobileFreeQZList", params);
        getInstance().postRaw(requestParams).subscribe(observer);
    }

    /**
     * Sends neither a user id nor a site code.
     */
    public void getUserFollowList(Observer<String> observer) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("", "");
        RequestParams requestParams = new RequestParams(6, "", "+/homePage/getUserFollowList", params);
        getInstance().postRaw(requestParams).subscribe(observer);
    }

    /**
     * The observer receives the reply parsed as IsShowDoQuestionPageBean, requested with the user
     * id and the subject id.
     */
    public void isQuestionsByEduSubjectId(String eduSubjectId, Observer<IsShowDoQuestionPageBean> observer) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("uid", SessionFacade.getOrgName());
        params.put("eduSubjectID", eduSubjectId);
        RequestParams requestParams = new RequestParams(18, "", "+/app/course/isQuestionsByEduSubjectID", params);
        getInstance().postForBean(requestParams, IsShowDoQuestionPageBean.class).subscribe(observer);
    }

    /**
     * Unlike the other methods, siteID comes from the caller instead of SiteCodeResolver.
     */
    public void getCategoryList(String siteID, String platformID, Observer<String> observer) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("siteID", siteID);
        params.put("platformID", platformID);
        RequestParams requestParams = new RequestParams(1, "", "+/secondCategory/getCategoryList", params);
        getInstance().postRaw(requestParams).subscribe(observer);
    }

    /**
     * Even though this uses postForBean, the observer receives a String, because String.class is
     * the bean type given.
     */
    public void ksActive(String deviceNum, Observer<String> observer) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("deviceNum", deviceNum);
        RequestParams requestParams = new RequestParams(19, "", "+/ksAd/ksActive", params);
        getInstance().postForBean(requestParams, String.class).subscribe(observer);
    }

    // The home screens name some of the requests above by what they load; these forward to them.

    /** Activity ads of the given kind ("1" pop-up, "2" home icon): {@link #getActivityLibrary}. */
    public void requestAds(String type, String categoryID, String secCategoryID, Observer<String> observer) {
        getActivityLibrary(type, categoryID, secCategoryID, observer);
    }

    /** Home banner pictures: {@link #getBannerPics}. */
    public void requestBanners(String firstCategoryID, String secCategoryID, Observer<String> observer) {
        getBannerPics(firstCategoryID, secCategoryID, observer);
    }

    /** Feeds tabs of a category: {@link #getFeedTabs}. */
    public void requestFeedsTabs(String secCategoryID, Observer<String> observer) {
        getFeedTabs(secCategoryID, observer);
    }

    /** Top menu ("1") or quick entries ("2"): {@link #getMarketRelation}. */
    public void requestMenus(String type, String categoryID, String secCategoryID, Observer<String> observer) {
        getMarketRelation(type, categoryID, secCategoryID, observer);
    }

    /** One page of a CMS news column: {@link #getFeedsTabCMSAppColumnList}. */
    public void loadFeedsNews(int catalogID, int pageNum, int pageSize, Observer<String> observer) {
        getFeedsTabCMSAppColumnList(catalogID, pageNum, pageSize, observer);
    }

    /** Subjects of a course category: {@link #getFeedsTabCourse}. */
    public void loadFeedsTabCourses(String type, String courseEduId, Observer<String> observer) {
        getFeedsTabCourse(type, courseEduId, observer);
    }

    /** Same as {@link #loadFeedsTabCourses}. */
    public void requestTabCourses(String type, String courseEduId, Observer<String> observer) {
        // Calls getFeedsTabCourse directly rather than through loadFeedsTabCourses, so changing
        // one alias leaves the others unchanged.
        getFeedsTabCourse(type, courseEduId, observer);
    }

    /** Same as {@link #loadFeedsTabCourses}. */
    public void loadLevelInfo(String type, String courseEduId, Observer<String> observer) {
        getFeedsTabCourse(type, courseEduId, observer);
    }

    /** One page of famous teachers: {@link #getFeedsTabFamousTeacher}. */
    public void requestFamousTeacherList(int pageNum, int pageSize, String courseEduId, Observer<String> observer) {
        getFeedsTabFamousTeacher(pageNum, pageSize, courseEduId, observer);
    }

    /** One page of a subject's products: {@link #getFeedsTabCourseSubject}. */
    public void requestSubjects(String eduSubjectID, int pageNum, int pageSize, String courseEduId, int saleProductKind,
                                int isClass, int isBook, int isQuestions, Observer<String> observer) {
        // Arguments are passed on in the same order as received, so swapped ints at the call site
        // reach the server swapped.
        getFeedsTabCourseSubject(eduSubjectID, pageNum, pageSize, courseEduId, saleProductKind, isClass, isBook,
                isQuestions, observer);
    }

    /**
     * The courses the signed-in user bought, each with whether it has a question bank, parsed into
     * one CourseOrderBean for the callback.
     */
    public void getCourseOrders(String loginToken, DataCallback<CourseOrderBean> callback) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("uid", SessionFacade.getOrgName());
        // The caller's login token is sent together with the user id and the site code.
        params.put("token", loginToken);
        params.put("siteID", SiteCodeResolver.getSiteCode());
        RequestParams requestParams = new RequestParams(21, "", "+/app/order/getCoursesOfOrder", params);
        // The callback receives nothing directly. A CourseOrderObserver built around it is
        // subscribed to postRaw's string result.
        getInstance().postRaw(requestParams).subscribe(new CourseOrderObserver(callback));
    }
}
