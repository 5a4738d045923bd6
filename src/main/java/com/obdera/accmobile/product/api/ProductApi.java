/*
 * Wraps a set of catalogue and content endpoints behind one shared DoormanRequestService instance.
 * Each method builds a parameter map that always holds the site code from SiteCodeResolver plus
 * its own arguments. It then wraps the map in RequestParams with a per-endpoint number and path,
 * sends it through request and subscribes the caller's Observer, which receives the response as a
 * String. The methods return nothing, and none depends on another or on call order.
 */
package com.obdera.accmobile.product.api;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.net.doorman.DoormanRequestService;
import com.obdera.accmobile.app.net.doorman.RequestParams;
import com.obdera.accmobile.product.api.model.ItemTypes;
import com.obdera.framework.session.SiteCodeResolver;

import com.obdera.framework.util.StringUtils;

import io.reactivex.Observer;

import java.util.WeakHashMap;

/**
 * Desc 获取课程素材相关接口
 */
public class ProductApi extends DoormanRequestService {

    /**
     * Private, so the holder below creates the only instance.
     */
    private ProductApi() {
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so creation is lazy and
     * happens once without explicit locking.
     */
    private static class SingletonHolder {
        private static final ProductApi instance = new ProductApi();
    }

    public static ProductApi getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 获取首页课程分类信息
     */
    public void getProductList(String courseEduId, String eduSubjectId, String pageNum, String pageSize,
        String saleProductKind, Observer<String> responseObserver) {
        // Keys are string literals, which stay strongly reachable, so entries in this WeakHashMap
        // are not cleared before the request reads them.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("siteID", SiteCodeResolver.getSiteCode());
        params.put("courseEduId", courseEduId);
        params.put("eduSubjectId", eduSubjectId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("saleProductKind", saleProductKind);
        // The three content flags are always sent as ItemTypes.typeDefault; callers cannot set
        // them through this method.
        params.put("isClass", ItemTypes.typeDefault);
        params.put("isBook", ItemTypes.typeDefault);
        params.put("isQuestions", ItemTypes.typeDefault);
        // The first argument differs for each endpoint, running 1 through 11 across this class,
        // and the second is always empty.
        RequestParams requestParams = new RequestParams(11, "", "+/home/getProductList", params);
        // getInstance returns this same singleton, so the call is equivalent to calling request on
        // this.
        ProductApi.getInstance().request(requestParams).subscribe(responseObserver);
    }


    /**
     * 获取当前科目下所有课程
     */
    public void getAllKinds(String courseEduId, String mEduSubjectId, Observer<String> responseObserver) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("siteID", SiteCodeResolver.getSiteCode());
        params.put("courseEduId", courseEduId);
        // mEduSubjectId is sent under the key eduSubjectId.
        params.put("eduSubjectId", mEduSubjectId);
        RequestParams requestParams = new RequestParams(10, "", "+/home/getAllkind", params);
        ProductApi.getInstance().request(requestParams).subscribe(responseObserver);
    }

    /**
     * 获取当前科目下所有课程昨日排行
     */
    public void getTopBooksYesterday(String defaultCourseId, Observer<String> responseObserver) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("siteID", SiteCodeResolver.getSiteCode());
        // Only the site and course are sent; defaultCourseId goes out as courseEduId.
        params.put("courseEduId", defaultCourseId);
        RequestParams requestParams = new RequestParams(5, "", "+/home/getAllTop4BookYesterday", params);
        ProductApi.getInstance().request(requestParams).subscribe(responseObserver);
    }

    /**
     * 获取课程信息 - 轮播
     */
    public void getCourseInfo(String courseTypeID, String secCategoryID, String navChannel, Observer<String> responseObserver) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("siteID", SiteCodeResolver.getSiteCode());
        params.put("secCategoryID", secCategoryID);
        params.put("courseTypeID", courseTypeID);
        params.put("navChannel", navChannel);
        RequestParams requestParams = new RequestParams(3, "", "+/courseRelation/getCourseInfoApi", params);
        ProductApi.getInstance().request(requestParams).subscribe(responseObserver);
    }

    /**
     * 获取猜你喜欢
     */
    public void guessLike(String courseEduId, String bdpUid, Observer<String> responseObserver) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("siteID", SiteCodeResolver.getSiteCode());
        // The uid is the session's org name, or "-1" when StringUtils.isEmpty reports it empty.
        params.put("uid", StringUtils.isEmpty(SessionFacade.getOrgName()) ? "-1" : SessionFacade.getOrgName());
        params.put("bdp_uid", bdpUid);
        // The key is spelled courseEduID here, unlike courseEduId in the other methods.
        params.put("courseEduID", courseEduId);
        RequestParams requestParams = new RequestParams(4, "", "+/home/guessLike", params);
        ProductApi.getInstance().request(requestParams).subscribe(responseObserver);
    }


    /**
     * 获取课程库的icon
     */
    public void getIconsRelation(String type, String categoryId, String secCategoryId, Observer<String> responseObserver) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("siteID", SiteCodeResolver.getSiteCode());
        params.put("secCategoryID", secCategoryId);
        params.put("categoryID", categoryId);
        params.put("type", type);
        RequestParams requestParams = new RequestParams(6, "", "+/iconsLibrary/getIconsRelationApi", params);
        ProductApi.getInstance().request(requestParams).subscribe(responseObserver);
    }

    /**
     * 根据考试类型ID获取下面所有的科目
     */
    public void getSubjectListByCourseEduId(String categoryId, String topicId, Observer<String> responseObserver) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("siteID", SiteCodeResolver.getSiteCode());
        // The arguments cross over: topicId is sent as courseEduId and categoryId as type.
        params.put("courseEduId", topicId);
        params.put("type", categoryId);
        RequestParams requestParams = new RequestParams(1, "", "+/home/getSubjectListByCourseEduID", params);
        ProductApi.getInstance().request(requestParams).subscribe(responseObserver);
    }

    /**
     * 获取顶部信息
     */
    public void getCourseTopInfo(String courseTypeID, String secCategoryID, Observer<String> responseObserver) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("siteID", SiteCodeResolver.getSiteCode());
        params.put("courseTypeID", courseTypeID);
        params.put("secCategoryID", secCategoryID);
        RequestParams requestParams = new RequestParams(8, "", "+/courseRelation/getCourseTopInfoApi", params);
        ProductApi.getInstance().request(requestParams).subscribe(responseObserver);
    }

    /**
     * 获取素材列表
     */
    public void getImageLibrary(String categoryID, String secCategoryID, String navChannel, String imgType, String tabType, Observer<String> responseObserver) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("siteID", SiteCodeResolver.getSiteCode());
        params.put("secCategoryID", secCategoryID);
        // categoryID goes out under firstCategoryID rather than categoryID.
        params.put("firstCategoryID", categoryID);
        params.put("navChannel", navChannel);
        params.put("imgType", imgType);
        params.put("tabType", tabType);
        RequestParams requestParams = new RequestParams(7, "", "+/imageLibrary/getImageLibraryApi", params);
        ProductApi.getInstance().request(requestParams).subscribe(responseObserver);
    }

    /**
     * 名师推荐
     */
    public void getEliteTeachers(String courseEduId, String pageIndex, String pageSize, Observer<String> responseObserver) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("siteID", SiteCodeResolver.getSiteCode());
        // pageIndex is sent under pageNum, the same key getProductList uses.
        params.put("pageNum", pageIndex);
        params.put("pageSize", pageSize);
        params.put("courseEduId", courseEduId);
        RequestParams requestParams = new RequestParams(9, "", "+/cms/getAppEliteTeacher", params);
        ProductApi.getInstance().request(requestParams).subscribe(responseObserver);
    }

    /**
     * 获取分类信息 顶部3个类别
     */
    public void getCourseTypeLibrary(String categoryID, String secCategoryID, Observer<String> responseObserver) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("siteID", SiteCodeResolver.getSiteCode());
        params.put("secCategoryID", secCategoryID);
        // categoryID is sent under navChannel rather than under a category key.
        params.put("navChannel", categoryID);
        RequestParams requestParams = new RequestParams(2, "", "+/courseTypeLibrary/getCourseTypeLibraryApi", params);
        ProductApi.getInstance().request(requestParams).subscribe(responseObserver);
    }

}
