/*
 * Builds request URLs and query parameters for the shop's order, course-selection, address,
 * voucher and payment actions. getSignedUrl looks up an OrderAction's path in the shared
 * Properties loaded by getInstance, prefixes it with the course or law API base, and for most
 * actions appends the map from buildParams through StringUtils.buildUrl. buildParams reads
 * session, version and preference values once per call, then copies the caller's values from the
 * action's own map and adds a pkey digest over a fixed concatenation of them. getBaseUrl covers
 * three actions and returns the address without parameters. Both URL methods read the static
 * properties, so getInstance has to run before them.
 */
package com.obdera.accmobile.order.config;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.config.AppConfig;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.report.api.ReportUrls;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.datamanager.identity.DomainKeyResolver;
import com.obdera.framework.config.BaseUrlConfig;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

/**
 * 功能描述：订单相关接口地址获取
 */
public class ShopUrlFactory extends BaseUrlConfig {
    /**
     * Static and shared by every instance; getBaseUrl and getSignedUrl both dereference it, so it
     * must be set before either is called.
     */
    private static Properties properties;
    /**
     * Holds the most recently constructed object, whether it was made through getInstance or
     * through the public constructor.
     */
    private static ShopUrlFactory instance;

    /**
     * Records itself as the shared instance but does not load properties, so an object built here
     * before getInstance has run leaves properties unset and getInstance will then skip loading
     * it.
     */
    public ShopUrlFactory() {
        instance = this;
    }

    /**
     * Synchronized on the class so two threads cannot both see a null instance and each load
     * properties; the config is read only on the call that creates the instance.
     */
    public synchronized static ShopUrlFactory getInstance() {
        if (instance == null) {
            instance = new ShopUrlFactory();
            properties = ConfigManager.getInstance().getProperties();
        }

        return instance;
    }

    /**
     * Returns a fresh HashMap of query parameters for the given action; type must be an
     * OrderAction or the cast throws ClassCastException, and a null type fails at the switch.
     * Every call draws a new random value and a new timestamp, so two calls for the same action
     * give different maps and different pkey values. Actions with no case here get a map holding
     * only random and appFlag.
     */
    @Override
    public Map<String, String> buildParams(RequestType type) {
        OrderAction shopActionType = (OrderAction) type;
        Map<String, String> params = new HashMap<String, String>();
        // 将基本参数存入map中
        String userName = SessionFacade.getOrgName();
        // Formatted once and reused, so the time sent in the query is the same string that went
        // into the pkey digest.
        String dd = DateUtil.formatDateTime(new Date()); // 时间戳
        String prodId = AppInfoUtils.getProductId(BaseApplication.context);
        String pcode = AppInfoUtils.getVersionName(BaseApplication.context);
        String ltime = AppPreferences.getInstance().getLtime();
        String appKey = AppPreferences.getInstance().getAppKey();
        String md5Key = AppPreferences.getInstance().getKey();

        // Session token, used as the sid parameter and inside the digests of the card, bank and
        // Alipay payment actions.
        String sid = SessionFacade.getSessionToken();
        String pkey;
        // These two entries are added before the switch, so they appear in the map for every
        // action, including those with no case below.
        params.put("random", String.valueOf(new Random().nextLong()));
        params.put("appFlag", "1");
        // Values taken from shopActionType.getMap() must be stored there by the caller beforehand;
        // Map.get returns null for an absent key, and a null concatenated into a digest becomes
        // the text "null".
        switch (shopActionType) {
            case BC_UPGRADE:
                String courseParam = shopActionType.getMap().get("courseParam");
                // Each case concatenates its fields in its own fixed order and with its own secret
                // parts; changing the order or adding a field changes the resulting pkey.
                pkey = Md5Util.md5Utf8(userName + pcode + "1" + courseParam + dd + appKey + md5Key);
                params.put("pkey", pkey);
                params.put("courseParam", courseParam);
                params.put("platformSource", "1");
                params.put("userID", userName);
                params.put("time", dd);
                params.put("version", pcode);
                params.put("ltime", ltime);
                params.put("isAppReviewing", "0");
                params.put("appkey", prodId);
                break;
            // The digest puts the subject ID before the course IDs, while the query lists them the
            // other way round; order in the map does not affect the digest.
            case NEW_SELECT_BC:
                String newcourseEduID = shopActionType.getMap().get("courseEduID");
                String newcourseIDs = shopActionType.getMap().get("courseIDs");
                String newEduSubjectID = shopActionType.getMap().get("eduSubjectID");
                pkey = Md5Util.md5Utf8(newcourseEduID + newEduSubjectID + newcourseIDs + userName + "1" + pcode + dd
                        + appKey + md5Key);
                params.put("uid", userName);
                params.put("courseEduID", newcourseEduID);
                params.put("courseIDs", newcourseIDs);
                params.put("eduSubjectID", newEduSubjectID);
                params.put("time", dd);
                params.put("ltime", ltime);
                params.put("pkey", pkey);
                params.put("version", pcode);
                params.put("platformSource", "1");
                break;
            // The course list is read from the selectCourse key but sent as courseIDs, and in this
            // digest md5Key comes before appKey.
            case CoursePromot:
                String selectCourse_coursePromot = shopActionType.getMap().get("selectCourse");
                pkey = Md5Util.md5Utf8(selectCourse_coursePromot + "1" + pcode + dd + md5Key + appKey);
                params.put("courseIDs", selectCourse_coursePromot);
                params.put("time", dd);
                params.put("platformSource", "1");
                params.put("version", pcode);
                params.put("pkey", pkey);
                params.put("ltime", ltime);
                break;
            case CMB_PAY_REQUEST:
                String totalfee_CMB_PAY_REQUEST = shopActionType.getMap().get("totalFee");
                String courseids_CMB_PAY_REQUEST = shopActionType.getMap().get("courseids");
                // Unlike most actions, this digest uses the domain key from DomainKeyResolver
                // instead of md5Key, and it is built from sid rather than the organization name.
                pkey = Md5Util.md5Utf8(sid + totalfee_CMB_PAY_REQUEST + dd + appKey + pcode + "1" + DomainKeyResolver.getDomainKey());
                params.put("courseids", courseids_CMB_PAY_REQUEST);
                params.put("totalFee", totalfee_CMB_PAY_REQUEST);
                params.put("time", dd);
                params.put("sid", sid);
                params.put("platformSource", "1");
                params.put("pkey", pkey);
                params.put("version", pcode);
                params.put("ltime", ltime);
                params.put("isfrontMoney", shopActionType.getMap().get("isfrontMoney"));
                break;
            // The IDs to drop come from the deleteCourseids map entry and are sent as courseids;
            // the digest has no version marker "1" and no pcode.
            case DeleteCourse:
                String deletecourseids = shopActionType.getMap().get("deleteCourseids");
                pkey = Md5Util.md5Utf8(userName + deletecourseids + dd + md5Key + appKey);
                params.put("courseids", deletecourseids);
                params.put("userID", userName);
                params.put("time", dd);
                params.put("platformSource", "1");
                params.put("version", pcode);
                params.put("pkey", pkey);
                params.put("ltime", ltime);
                break;
            case HasSelected:
                // Both the subject and the selection are read from AppConfig and AppPreferences
                // rather than from the action map, so whatever is stored there at call time is
                // what gets sent.
                String courseEduID = AppConfig.getInstance().getMajorId();
                String selectCourse = AppPreferences.getInstance().getSelectIds();
                pkey = Md5Util.md5Utf8(userName + selectCourse + "1" + pcode + DomainKeyResolver.getDomainKey()
                        + appKey + dd);
                params.put("courseEduID", courseEduID);
                params.put("uid", userName);
                params.put("selectCourse", selectCourse);
                params.put("time", dd);
                params.put("platformSource", "1");
                params.put("version", pcode);
                params.put("pkey", pkey);
                params.put("ltime", ltime);
                break;
            // Identical digest to HasSelected; the only difference is that the stored selection is
            // sent under courseids instead of selectCourse.
            case HasSelectedEditor:
                String courseEduIDEditor = AppConfig.getInstance().getMajorId();
                String selectCourseEditor = AppPreferences.getInstance().getSelectIds();
                pkey = Md5Util.md5Utf8(userName + selectCourseEditor + "1" + pcode + DomainKeyResolver.getDomainKey()
                        + appKey + dd);
                params.put("courseEduID", courseEduIDEditor);
                params.put("uid", userName);
                params.put("courseids", selectCourseEditor);
                params.put("time", dd);
                params.put("platformSource", "1");
                params.put("version", pcode);
                params.put("pkey", pkey);
                params.put("ltime", ltime);
                break;
            case CONFIRM_ORDER_H5:
                String orderID_CONFIRM_ORDER_H5 = shopActionType.getMap().get("orderID");
                pkey = Md5Util.md5Utf8(orderID_CONFIRM_ORDER_H5 + userName + "1" + pcode + dd + md5Key + appKey);
                params.put("orderID", orderID_CONFIRM_ORDER_H5);
                params.put("userID", userName);
                // The userName parameter carries SessionFacade.getUserGrade(), while userID
                // carries the organization name read at the top of the method.
                params.put("userName", SessionFacade.getUserGrade());
                params.put("time", dd);
                params.put("platformSource", "1");
                params.put("version", pcode);
                params.put("pkey", pkey);
                params.put("ltime", ltime);
                break;
            case FINISHED_ORDER_H5:
                String orderID_FINISHED_ORDER_H5 = shopActionType.getMap().get("orderID");
                // Same query fields as CONFIRM_ORDER_H5, but userName is left out of this digest.
                pkey = Md5Util.md5Utf8(orderID_FINISHED_ORDER_H5 + "1" + pcode + dd + md5Key + appKey);
                params.put("orderID", orderID_FINISHED_ORDER_H5);
                params.put("userID", userName);
                params.put("userName", SessionFacade.getUserGrade());
                params.put("time", dd);
                params.put("platformSource", "1");
                params.put("version", pcode);
                params.put("pkey", pkey);
                params.put("ltime", ltime);
                break;
            case MY_ORDER_LIST:
                String startIndex_MY_ORDER_LIST = shopActionType.getMap().get("startIndex");
                String count = "5";
                // The page size is fixed at five, so endIndex is inclusive: startIndex "0" gives 0
                // + 5 - 1 = 4, and "5" gives 9. A null or non-numeric startIndex makes
                // Integer.parseInt throw NumberFormatException before anything else is added.
                int sum = Integer.parseInt(startIndex_MY_ORDER_LIST) + Integer.parseInt(count);
                String endNum = String.valueOf(sum - 1);
                pkey = Md5Util.md5Utf8(pcode + "1" + dd + appKey + startIndex_MY_ORDER_LIST + endNum + userName + md5Key);
                params.put("startIndex", startIndex_MY_ORDER_LIST);
                params.put("endIndex", endNum);
                params.put("userID", userName);
                params.put("version", pcode);
                params.put("time", dd);
                params.put("platformSource", "1");
                params.put("pkey", pkey);
                params.put("ltime", ltime);
                break;
            case MAKE_SURE_ORDER_H5:
                // The product list is read from productIds and sent as selProductStr, and appkey
                // here carries the product ID from AppInfoUtils, not the preference app key.
                String selproducts_stMAKE_SURE_ORDER_H5 = shopActionType.getMap().get("productIds");
                pkey = Md5Util.md5Utf8(userName + pcode + "1" + selproducts_stMAKE_SURE_ORDER_H5 + dd + appKey + md5Key);
                params.put("userID", userName);
                params.put("version", pcode);
                params.put("appkey", prodId);
                params.put("time", dd);
                params.put("platformSource", "1");
                params.put("pkey", pkey);
                params.put("ltime", ltime);
                params.put("selProductStr", selproducts_stMAKE_SURE_ORDER_H5);
                break;
            // No digest, time or ltime; the map holds just the two common entries plus product ID,
            // platform and version.
            case SIGN_IN_WEB:
                params.put("appKey", prodId);
                params.put("platformSource", "1");
                params.put("version", pcode);
                break;
            case CHECK_LOGISTICS:
                String orderID_CHECK_LOGISTICS = shopActionType.getMap().get("orderID");
                // Same digest shape as CONFIRM_ORDER_H5, built from order ID, organization name,
                // marker, version and time.
                pkey = Md5Util.md5Utf8(orderID_CHECK_LOGISTICS + userName + "1" + pcode + dd + md5Key + appKey);
                params.put("ltime", ltime);
                params.put("orderID", orderID_CHECK_LOGISTICS);
                params.put("pkey", pkey);
                params.put("platformSource", "1");
                params.put("time", dd);
                params.put("userID", userName);
                params.put("version", pcode);
                break;
            case UnionNotify:
                String orderNum = shopActionType.getMap().get("exterNalId");
                // Uses Md5Util.md5 rather than md5Utf8; the order number is read from exterNalId
                // and sent as out_trade_no.
                pkey = Md5Util.md5(sid + orderNum + dd + appKey + pcode + "1" + md5Key);
                params.put("ltime", ltime);
                params.put("pkey", pkey);
                params.put("time", dd);
                params.put("sid", sid);
                params.put("platformSource", "1");
                params.put("version", pcode);
                params.put("out_trade_no", orderNum);
                break;
            // Duplicates UnionNotify field for field; only the endpoint chosen in getSignedUrl
            // differs.
            case UnionNotifyNew:
                String orderNum1 = shopActionType.getMap().get("exterNalId");
                pkey = Md5Util.md5(sid + orderNum1 + dd + appKey + pcode + "1" + md5Key);
                params.put("ltime", ltime);
                params.put("pkey", pkey);
                params.put("time", dd);
                params.put("sid", sid);
                params.put("platformSource", "1");
                params.put("version", pcode);
                params.put("out_trade_no", orderNum1);
                break;
            case UnionPay:
                String orderID_ulPay = shopActionType.getMap().get("orderID");
                String totalMoney_ulPay = shopActionType.getMap().get("payMoney");
                // The amount is read from payMoney and sent as totalMoney; isfrontMoney, courseids
                // and androidPayType are passed through unchanged, null included.
                pkey = Md5Util.md5Utf8(orderID_ulPay + sid + totalMoney_ulPay + dd + appKey + pcode + "1" + md5Key);
                params.put("orderID", orderID_ulPay);
                params.put("totalMoney", totalMoney_ulPay);
                params.put("time", dd);
                params.put("sid", sid);
                params.put("platformSource", "1");
                params.put("pkey", pkey);
                params.put("version", pcode);
                params.put("ltime", ltime);
                params.put("userName", SessionFacade.getUserGrade());
                params.put("isfrontMoney", shopActionType.getMap().get("isfrontMoney"));
                params.put("courseids", shopActionType.getMap().get("courseids"));
                params.put("androidPayType", shopActionType.getMap().get("androidPayType"));
                break;
            case StudyCardPay:
                String cardNum_StudyCardPay = shopActionType.getMap().get("carNum");
                // Starts the digest with the user grade and adds the domain key instead of md5Key,
                // using Md5Util.md5; the card number is read from carNum and sent as cardNum.
                pkey = Md5Util.md5(SessionFacade.getUserGrade() + cardNum_StudyCardPay + userName + "1" + pcode + dd
                        + DomainKeyResolver.getDomainKey() + appKey);
                params.put("uid", userName);
                params.put("userName", SessionFacade.getUserGrade());
                params.put("cardNum", cardNum_StudyCardPay);
                params.put("time", dd);
                params.put("platformSource", "1");
                params.put("pkey", pkey);
                params.put("version", pcode);
                params.put("ltime", ltime);
                break;
            // 在线支付
            case AilPay:
                String totalFee_aliPay = shopActionType.getMap().get("totalFee");
                // The type value decides below whether the instalment fields are added; it is not
                // itself sent.
                String hotType = shopActionType.getMap().get("type");
                String nper = shopActionType.getMap().get("hbFqNum");
                // The body and subject literals are repeated at the start of the digest in the
                // same order as the body and subject parameters, so they must stay in step with
                // those two entries.
                pkey = Md5Util.md5Utf8("DEMO_PRODUCT" + "DEMO_PRODUCT" + sid + totalFee_aliPay + dd + appKey + pcode + "1" + md5Key);
                params.put("pkey", pkey);
                params.put("sid", sid);
                params.put("platformSource", "1");
                params.put("service", "mobile.securitypay.pay");
                params.put("payment_type", "1");
                params.put("body", "DEMO_PRODUCT");
                params.put("subject", "DEMO_PRODUCT");
                params.put("totalFee", totalFee_aliPay);
                params.put("time", dd);
                params.put("_input_charset", "utf-8");
                params.put("versionsdk", "2.0");
                params.put("isfrontMoney", shopActionType.getMap().get("isfrontMoney"));
                params.put("version", pcode);
                params.put("ltime", ltime);
                params.put("courseids", shopActionType.getMap().get("courseids"));
                // 判断是花呗还是信用卡
                if ("1".equals(hotType)) {
                    // Only type "1" adds these two entries; nper + "" turns an absent hbFqNum into
                    // the text "null", and the seller share is fixed at "0".
                    params.put("hbFqNum", nper + "");
                    params.put("hbFqSellerPercent", "0");
                }
                break;
            case AccountPay:
                // Needs nothing from the action map; the digest covers only the organization name,
                // marker, version, time and the two keys.
                pkey = Md5Util.md5Utf8(userName + "1" + pcode + dd + md5Key + appKey);
                params.put("uid", userName);
                params.put("platformSource", "1");
                params.put("version", pcode);
                params.put("ltime", ltime);
                params.put("time", dd);
                params.put("pkey", pkey);
                break;
            // 分期的支付信息
            case FQpay:
                String feiTest1 = shopActionType.getMap().get("orderMoneyStr");
                // No appKey in this digest and no ltime in the query, unlike most actions.
                pkey = Md5Util.md5Utf8(userName + feiTest1 + "1" + pcode + dd + md5Key);
                params.put("pkey", pkey);
                params.put("uid", userName);
                params.put("platformSource", "1");
                params.put("version", pcode);
                params.put("totalMoney", feiTest1);
                params.put("time", dd);
                break;
            case AliFQPayUrl:
                String feiTest_payUrl = shopActionType.getMap().get("orderMoneyStr");
                // Same as FQpay without the user: digest over amount, marker, version, time and
                // md5Key only.
                pkey = Md5Util.md5Utf8(feiTest_payUrl + "1" + pcode + dd + md5Key);
                params.put("pkey", pkey);
                params.put("platformSource", "1");
                params.put("version", pcode);
                params.put("totalMoney", feiTest_payUrl);
                params.put("time", dd);
                break;
            case SHOP_GETLOCATION:
                // A digest over the common fields alone, since this request carries no caller
                // data.
                String filePkey_SHOP_GETLOCATION = Md5Util.md5Utf8("1" + pcode + dd + appKey + md5Key);
                params.put("platformSource", "1");
                params.put("version", pcode);
                params.put("time", dd);
                params.put("pkey", filePkey_SHOP_GETLOCATION);
                params.put("ltime", ltime);
                break;
            case getCoupo:
                String orderID_getCoupo = shopActionType.getMap().get("orderID");
                pkey = Md5Util.md5Utf8(userName + orderID_getCoupo + "1" + pcode + dd + appKey + md5Key);
                params.put("userID",userName);
                params.put("version",pcode);
                params.put("ltime",ltime);
                params.put("time",dd);
                params.put("pkey",pkey);
                params.put("platformSource","1");
                params.put("orderID",orderID_getCoupo);
                break;
            case OrderInfo:
                String courseids_OrderInfo = shopActionType.getMap().get("courseids");
                String courseEduID_OrderInfo = shopActionType.getMap().get("courseEduID");
                // Uses Md5Util.md5 and places time last; the course list is sent twice in effect,
                // as the digest input and as selectCourse, while unoin and isAppReviewing are
                // fixed at "0".
                pkey = Md5Util.md5(userName + courseids_OrderInfo + "1" + pcode + md5Key + appKey + dd);
                params.put("uid", userName);
                params.put("courseEduID", courseEduID_OrderInfo);
                params.put("ltime", ltime);
                params.put("pkey", pkey);
                params.put("unoin", "0");
                params.put("platformSource", "1");
                params.put("time", dd);
                params.put("isAppReviewing", "0");
                params.put("selectCourse", courseids_OrderInfo);
                params.put("version", pcode);
                break;
            case MEMPOSTINFO:
                String regionID = shopActionType.getMap().get("regionID");
                String paramsorderId_MEMPOSTINFO = shopActionType.getMap().get("orderID");
                String paramsaddress_MEMPOSTINFO = shopActionType.getMap().get("address");
                String paramsarea_MEMPOSTINFO = shopActionType.getMap().get("area");
                String paramsareaID_MEMPOSTINFO = shopActionType.getMap().get("areaID");
                String paramscity_MEMPOSTINFO = shopActionType.getMap().get("city");
                String paramscityID_MEMPOSTINFO = shopActionType.getMap().get("cityID");
                String paramsprovince_MEMPOSTINFO = shopActionType.getMap().get("province");
                String paramsprovinceID_MEMPOSTINFO = shopActionType.getMap().get("provinceID");
                String paramsfullName_MEMPOSTINFO = shopActionType.getMap().get("fullName");
                String paramsisDefault_MEMPOSTINFO = shopActionType.getMap().get("isDefault");
                String paramsmobile_MEMPOSTINFO = shopActionType.getMap().get("mobile");
                String paramspostHisId_MEMPOSTINFO = shopActionType.getMap().get("postHisId");
                // Of all these address fields only the mobile number and the organization name
                // enter the pkey digest.
                String paramstype_MEMPOSTINFO = shopActionType.getMap().get("type");

                params.put("address", paramsaddress_MEMPOSTINFO);
                params.put("area", paramsarea_MEMPOSTINFO);
                params.put("areaID", paramsareaID_MEMPOSTINFO);
                params.put("city", paramscity_MEMPOSTINFO);
                params.put("cityID", paramscityID_MEMPOSTINFO);
                params.put("province", paramsprovince_MEMPOSTINFO);
                params.put("provinceID", paramsprovinceID_MEMPOSTINFO);
                params.put("fullName", paramsfullName_MEMPOSTINFO);
                params.put("isDefault", paramsisDefault_MEMPOSTINFO);
                params.put("mobile", paramsmobile_MEMPOSTINFO);
                // The value is read from the postHisId key but sent under postHisID, so callers
                // must use the lower-case spelling in the map.
                params.put("postHisID", paramspostHisId_MEMPOSTINFO);
                params.put("type", paramstype_MEMPOSTINFO);
                params.put("pkey", Md5Util.md5Utf8(userName + paramsmobile_MEMPOSTINFO + "1" + pcode + dd + appKey + md5Key));
                params.put("ltime", ltime);
                params.put("platformSource", "1");
                params.put("time", dd);
                params.put("userID", userName);
                params.put("version", pcode);
                params.put("orderID", paramsorderId_MEMPOSTINFO);
                // regionID is optional: it is added only when StringUtil.isEmpty reports it
                // non-empty, so an empty value leaves the key out instead of sending it blank.
                if (!StringUtil.isEmpty(regionID)) {
                    params.put("regionID", regionID);
                }
                break;
            case GETSHIPPINGMETHOD:
                String orderID = shopActionType.getMap().get("orderID");
                String isInvoice = shopActionType.getMap().get("isInvoice");
                String postHisID = shopActionType.getMap().get("postHisID");
                // The digest ignores the order, invoice and address values; it covers only the
                // user and common fields.
                pkey = Md5Util.md5Utf8(userName + "1" + pcode + dd + appKey + md5Key);
                params.put("pkey", pkey);
                params.put("userID", userName);
                params.put("version", pcode);
                params.put("platformSource", "1");
                params.put("time", dd);
                params.put("ltime", ltime);
                params.put("orderID", orderID);
                params.put("isInvoice", isInvoice);
                params.put("postHisID", postHisID);
                break;
            case GETUSERALLADDRESS:
                // Despite the variable name, this is the postHisID entry, sent back under the same
                // key.
                String orderID_GETUSERALLADDRESS = shopActionType.getMap().get("postHisID");
                pkey = Md5Util.md5Utf8(userName + "1" + pcode + dd + appKey + md5Key);
                params.put("pkey", pkey);
                params.put("userID", userName);
                params.put("version", pcode);
                params.put("platformSource", "1");
                params.put("time", dd);
                params.put("ltime", ltime);
                params.put("postHisID", orderID_GETUSERALLADDRESS);
                break;
            case orderNewPay:
                String payMoney_orderNewPay = shopActionType.getMap().get("payMoney");
                String orderID_orderNewPay = shopActionType.getMap().get("orderID");
                // Order of digest inputs here is amount before order ID, and pcode before the "1"
                // marker, unlike most other actions.
                pkey = Md5Util.md5Utf8(userName + payMoney_orderNewPay + orderID_orderNewPay + pcode + "1" + dd + appKey + md5Key);
                params.put("orderID", orderID_orderNewPay);
                params.put("payMoney", payMoney_orderNewPay);
                params.put("pkey", pkey);
                params.put("platformSource", "1");
                params.put("time", dd);
                params.put("userID", userName);
                params.put("version", pcode);
                params.put("ltime", ltime);
                params.put("isfrontMoney", shopActionType.getMap().get("isfrontMoney"));
                params.put("courseids", shopActionType.getMap().get("courseids"));
                params.put("androidPayType", shopActionType.getMap().get("androidPayType"));
                break;
            case dealVoucherDetail:
                String paramsOrderId = shopActionType.getMap().get("orderID");
                String detailIDs = shopActionType.getMap().get("detailIDs");
                // Signs only user and order ID; detailIDs is sent but not covered by the digest.
                String pkeyCanshu = Md5Util.md5Utf8(userName + paramsOrderId + "1" + pcode + dd + appKey + md5Key);
                params.put("pkey", pkeyCanshu);
                params.put("ltime", ltime);
                params.put("platformSource", "1");
                params.put("time", dd);
                params.put("userID", userName);
                params.put("version", pcode);
                params.put("orderID", paramsOrderId);
                params.put("detailIDs", detailIDs);

                break;
            case useVoucherMoney:
                String orderID_useVoucherMoney = shopActionType.getMap().get("orderID");
                String detailIDs_useVoucherMoney = shopActionType.getMap().get("detailIDs");
                String discountValue_useVoucherMoney = shopActionType.getMap().get("discountValue");
                // Same digest as dealVoucherDetail; detailIDs and discountValue travel unsigned
                // alongside it.
                String pkeyParams = Md5Util.md5Utf8(userName + orderID_useVoucherMoney + "1" + pcode + dd + appKey + md5Key);
                params.put("detailIDs", detailIDs_useVoucherMoney);
                params.put("discountValue", discountValue_useVoucherMoney);
                params.put("orderID", orderID_useVoucherMoney);
                params.put("pkey", pkeyParams);
                params.put("ltime", ltime);
                params.put("platformSource", "1");
                params.put("time", dd);
                params.put("userID", userName);
                params.put("version", pcode);

                break;
            // Both actions share one parameter set; the empty ChooseClassCenter label falls
            // through to NEW_SELECT_CLASS.
            case ChooseClassCenter:
            case NEW_SELECT_CLASS:
                String eduID_NEW_SELECT_CLASS = shopActionType.getMap().get("courseEduID");
                String eduSubjectID_NEW_SELECT_CLASS = shopActionType.getMap().get("eduSubjectID");
                pkey = Md5Util.md5Utf8(eduID_NEW_SELECT_CLASS + userName + "1" + pcode + dd + appKey + md5Key);
                params.put("courseEduID", eduID_NEW_SELECT_CLASS);
                params.put("uid", userName);
                params.put("eduSubjectID", eduSubjectID_NEW_SELECT_CLASS);
                params.put("time", dd);
                params.put("ltime", ltime);
                params.put("pkey", pkey);
                params.put("platformSource", "1");
                params.put("version", pcode);
                break;
            // No digest or common session fields; the course ID is sent under both courseEduId and
            // courseEduID.
            case NEW_SELECT_CLASS_TUOZHAN_SECOND:
                String eduID_NEW_SELECT_CLASS_TUOZHAN_SECOND = shopActionType.getMap().get("courseEduID");
                params.put("courseEduId", eduID_NEW_SELECT_CLASS_TUOZHAN_SECOND);
                params.put("courseEduID", eduID_NEW_SELECT_CLASS_TUOZHAN_SECOND);
                break;
            // Sends no pkey; the query carries the order, user grade, user ID and common fields
            // only.
            case APPLICATION_INVOICES:
                String orderID_APPLICATION_INVOICES = shopActionType.getMap().get("orderID");
                String userName_APPLICATION_INVOICES = SessionFacade.getUserGrade();
                params.put("orderID", orderID_APPLICATION_INVOICES);
                params.put("userName", userName_APPLICATION_INVOICES);
                params.put("userID", userName);
                params.put("platformSource", "1");
                params.put("version", pcode);
                params.put("time", dd);
                params.put("ltime", ltime);
                break;

            case DELETE_ORDER:
                // The order ID is read from deleteOrderID and sent as orderID.
                String DeleteOrderID = shopActionType.getMap().get("deleteOrderID");
                pkey = Md5Util.md5Utf8(userName + DeleteOrderID + "1" + pcode + dd + appKey + md5Key);
                params.put("orderID", DeleteOrderID);
                params.put("platformSource", "1");
                params.put("version", pcode);
                params.put("time", dd);
                params.put("ltime", ltime);
                params.put("userID", userName);
                params.put("pkey", pkey);
                // Logs the full map, pkey and ltime included, at debug level.
                Logger.debug("shoporder", shopActionType + "getParam: DELETE_ORDER " + params.toString());
                break;
            case SaveOrderSendType:
                String orderID_SaveOrderSendType = shopActionType.getMap().get("orderID");
                // graduatedPrice and sendTypeID are sent but only user and order ID enter the
                // digest.
                String graduatedPrice = shopActionType.getMap().get("graduatedPrice");
                String sendTypeID = shopActionType.getMap().get("sendTypeID");
                pkey = Md5Util.md5Utf8(userName + orderID_SaveOrderSendType + "1" + pcode + dd + appKey + md5Key);
                params.put("userID", userName);
                params.put("time", dd);
                params.put("orderID", orderID_SaveOrderSendType);
                params.put("platformSource", "1");
                params.put("ltime", ltime);
                params.put("pkey", pkey);
                params.put("version", pcode);
                params.put("graduatedPrice", graduatedPrice);
                params.put("sendTypeID", sendTypeID);
                break;
        }
        // Returned map is new on each call, so callers may change it without affecting later
        // requests.
        return params;
    }

    /**
     * Returns a bare address with no query string, prefixed by ReportUrls.courseApi rather than
     * the courseapi property used in getSignedUrl. Only MEMPOSTINFO, DELETE_ORDER and
     * SaveOrderSendType have an entry; every other action returns the empty string.
     */
    public String getBaseUrl(RequestType type) {
        OrderAction shopActionType = (OrderAction) type;
        // Starts empty so unhandled actions fall out of the switch with "" rather than null.
        String url = "";
        switch (shopActionType) {
            case MEMPOSTINFO:
                // Properties.getProperty returns null for a missing key, and string concatenation
                // turns that into the text "null" at the end of the address.
                url = ReportUrls.courseApi + properties.getProperty("MEMPOSTINFO");
                break;
            case DELETE_ORDER:
                url = ReportUrls.courseApi + properties.getProperty("SHOP_DELETE_ORDER");
                Logger.debug("shoporder", "ShopUrlFactorygetUrl: DELETE_ORDER " + url);
                break;
            case SaveOrderSendType:
                url = ReportUrls.courseApi + properties.getProperty("SaveOrderSendType");
                break;
        }
        // Logged for every call, including actions that produced an empty address.
        Logger.debug("ShopUrlFactory", type.name() + " url = " + url);
        return url;
    }

    /**
     * Joins the base from the courseapi property with the action's path property and passes the
     * result with buildParams(type) to StringUtils.buildUrl. Each call therefore carries a new
     * timestamp, random value and pkey. Actions without a case return the empty string, and a
     * missing path property becomes the text "null" in the address.
     */
    public String getSignedUrl(RequestType type) {
        OrderAction shopActionType = (OrderAction) type;
        String url = "";
        // Read once per call from the shared properties, so a change to the loaded Properties
        // shows up on the next call.
        String courseApi = properties.getProperty("courseapi");
        switch (shopActionType) {
            case BC_UPGRADE:
                url = courseApi + properties.getProperty("BC_UPGRADE");
                // buildParams is called here, after the path is chosen, so the digest and time
                // match the moment the URL is built.
                url = StringUtils.buildUrl(url, buildParams(type));
                Logger.debug("shoporder", "ShopUrlFactorygetUrl: BC_UPGRADE " + url);
                break;
            case NEW_SELECT_BC:
                url = StringUtils.buildUrl(courseApi + properties.getProperty("NEW_SELECT_BC"), buildParams(type));
                break;
            case NEW_SELECT_CLASS_TUOZHAN:
                // 此地址不附加参数
                url = properties.getProperty("lawapi") + properties.getProperty("NEW_SELECT_CLASS_TUOZHAN");
                break;
            case NEW_SELECT_CLASS_TUOZHAN_SECOND:
                // Also on the lawapi base; its parameter map holds only random, appFlag and the
                // course ID under two keys.
                url = StringUtils.buildUrl(properties.getProperty("lawapi") + properties.getProperty("NEW_SELECT_CLASS_TUOZHAN_SECOND"), buildParams(type));
                break;
            case getCoupo:
                url = StringUtils.buildUrl(courseApi + properties.getProperty("getCoupo"), buildParams(type));
                break;
            case NEW_SELECT_CLASS:
                // 新选择班级
                url = StringUtils.buildUrl(courseApi + properties.getProperty("NEW_SELECT_CLASS"), buildParams(type));
                break;
            case CoursePromot:
                url = StringUtils.buildUrl(courseApi + properties.getProperty("COURSE_GET_COURSE_PROMOT_INTERFACE"), buildParams(type));
                break;
            case ChooseClassCenter:
                url = StringUtils.buildUrl(courseApi + properties.getProperty("COURSE_GET_COURSE_LIST_INTERFACE"), buildParams(type));
                break;
            case CMB_PAY_REQUEST:
                url = StringUtils.buildUrl(courseApi + properties.getProperty("CMB_PAY_REQUEST"), buildParams(type));
                break;
            case DeleteCourse:
                url = StringUtils.buildUrl(courseApi + properties.getProperty("COURSE_DELETE_SELECT_COURSE_INTERFACE"), buildParams(type));
                break;
            case HasSelected:
                url = StringUtils.buildUrl(courseApi + properties.getProperty("COURSE_SYNC_SELECT_COURSE_INTERFACE"), buildParams(type));
                break;
            case HasSelectedEditor:
                url = StringUtils.buildUrl(courseApi + properties.getProperty("SHOP_EDITOR_SELECT_INTERFACE"), buildParams(type));
                break;
            case OrderInfo:
                url = StringUtils.buildUrl(courseApi + properties.getProperty("COURSE_ORDER_INTERFACE"), buildParams(type));
                break;
            case UnionPay:
                url = StringUtils.buildUrl(courseApi + properties.getProperty("UNION_PAY_NEW"), buildParams(type));
                break;
            case UnionNotify:
                url = StringUtils.buildUrl(courseApi + properties.getProperty("UNION_NOTIFY"), buildParams(type));
                break;
            case UnionNotifyNew:
                url = StringUtils.buildUrl(courseApi + properties.getProperty("UNION_NOTIFY_New"), buildParams(type));
                break;
            case AccountPay:
                url = StringUtils.buildUrl(courseApi + properties.getProperty("COURSE_OPEN_COURSE_INTERFACE"), buildParams(type));
                break;
            case StudyCardPay:
                url = StringUtils.buildUrl(courseApi + properties.getProperty("RECHARGE_CARD_INTERFACE"), buildParams(type));
                break;
            case AilPay:
                url = StringUtils.buildUrl(courseApi + properties.getProperty("COURSE_SINGN_INTERFACE"), buildParams(type));
                break;
            case FQpay:
                url = StringUtils.buildUrl(courseApi + properties.getProperty("ORDER_FQ_URL"), buildParams(type));
                break;
            case AliFQPayUrl:
                url = StringUtils.buildUrl(courseApi + properties.getProperty("ORDER_ALI_FQ_URL"), buildParams(type));
                break;
            case SHOP_GETLOCATION:
                url = StringUtils.buildUrl(courseApi + properties.getProperty("SHOP_GETLOCATION"), buildParams(type));
                break;
            case MY_ORDER_LIST:
                url = courseApi + properties.getProperty("SHOP_GET_MY_ORDERS");
                url = StringUtils.buildUrl(url, buildParams(type));
                Logger.debug("shoporder", "ShopUrlFactorygetUrl: MY_ORDER_LIST " + url);
                break;
            case MAKE_SURE_ORDER_H5:
                url = courseApi + properties.getProperty("SHOP_MAKE_SURE_ORDER");
                url = StringUtils.buildUrl(url, buildParams(type));
                Logger.debug("shoporder", "ShopUrlFactorygetUrl: MAKE_SURE_ORDER -->" + url);
                break;
            case FINISHED_ORDER_H5:
                url = courseApi + properties.getProperty("SHOP_FINISHED_ORDER_H5");
                url = StringUtils.buildUrl(url, buildParams(type));
                Logger.debug("shoporder", "ShopUrlFactorygetUrl: SHOP_FINISHED_ORDER_H5 " + url);
                break;
            case CONFIRM_ORDER_H5:
                url = courseApi + properties.getProperty("SHOP_UNFINISHED_ORDER_H5");
                url = StringUtils.buildUrl(url, buildParams(type));
                Logger.debug("shoporder", "ShopUrlFactorygetUrl: SHOP_UNFINISHED_ORDER_H5 " + url);
                break;
            case SIGN_IN_WEB:
                // The SIGN_IN_WEB property is used as the whole base address, with no courseapi
                // prefix.
                url = StringUtils.buildUrl(properties.getProperty("SIGN_IN_WEB"), buildParams(type));
                Logger.debug("shoporder", "ShopUrlFactorygetUrl: SIGN_IN_WEB " + url);
                break;
            case CHECK_LOGISTICS:
                url = StringUtils.buildUrl(courseApi + properties.getProperty("SHOP_CHECK_LOGISTICS"), buildParams(type));
                Logger.debug("shoporder", "ShopUrlFactorygetUrl: CHECK_LOGISTICS " + url);
                break;
            case MEMPOSTINFO:
                url = StringUtils.buildUrl(courseApi + properties.getProperty("MEMPOSTINFO"), buildParams(type));
                break;
            case GETSHIPPINGMETHOD:
                url = StringUtils.buildUrl(courseApi + properties.getProperty("GETSHIPPINGMETHOD"), buildParams(type));
                break;
            case GETUSERALLADDRESS:
                url = StringUtils.buildUrl(courseApi + properties.getProperty("GETUSERALLADDRESS"), buildParams(type));

                break;
            case orderNewPay:

                url = StringUtils.buildUrl(courseApi + properties.getProperty("orderNewPay"), buildParams(type));

                break;
            case dealVoucherDetail:

                url = StringUtils.buildUrl(courseApi + properties.getProperty("dealVoucherDetail"), buildParams(type));

                break;
            case useVoucherMoney:

                url = StringUtils.buildUrl(courseApi + properties.getProperty("useVoucherMoney"), buildParams(type));

                break;


            case APPLICATION_INVOICES:

                url = StringUtils.buildUrl(courseApi + properties.getProperty("APPLICATION_INVOICES"), buildParams(type));

                break;
        }
        // Logs the full signed URL, including sid, pkey and ltime where present, at debug level.
        Logger.debug("ShopUrlFactory", type.name() + " url = " + url);
        return url;
    }

}
