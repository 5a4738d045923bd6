/*
 * Turns shop server JSON responses into bean lists for callers. Each parse method builds a
 * JSONObject from the text, copies fields into one bean and returns a list holding just that bean.
 * Text that is not valid JSON yields null, because the exception is caught and the list is created
 * only after the top-level parse succeeds. Missing keys read through optString become empty
 * strings. parseCart also walks data.selectProducts.productList into SelectCourse entries, reading
 * each product either from saleProductBook or from course, and parseCartDefault simply delegates
 * to it.
 */
package com.obdera.accmobile.shop.parser;

import com.obdera.accmobile.shopping.bean.GenerelCommonBean;
import com.obdera.accmobile.shopping.bean.MobileCartBean;
import com.obdera.accmobile.shopping.bean.SaveResultBean;
import com.obdera.accmobile.shopping.bean.SelectCourse;
import com.obdera.framework.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 服务器订单信息json格式解析类
 */
@SuppressWarnings("unchecked")
public class ResponseParser<S> {
    /**
     * Returns a one-element list holding a GenerelCommonBean with code, msg and content. The
     * unchecked cast to the caller's S is not checked at runtime, so a caller expecting another
     * type fails only when it reads the element.
     */
    public <S> List<S> parseCommon(String json) {
        List<S> beans = null;
        try {
            JSONObject jo = new JSONObject(json);
            final GenerelCommonBean bean = new GenerelCommonBean();
            beans = new ArrayList<>();
            String code = jo.optString("code");
            String msg = jo.optString("msg");
            bean.setCode(code);
            bean.setMsg(msg);
            String content = jo.optString("content");
            bean.setContent(content);
            beans.add((S)bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return beans;
    }

    /**
     * When "data" is absent, the cart is never given a select course list. When "data" is present
     * but has no products, the cart gets an empty list.
     */
    public List<S> parseCart(String json) {
        List<S> list = null;
        try {
            JSONObject jo = new JSONObject(json);
            MobileCartBean cart = new MobileCartBean();
            String code = jo.optString("code");
            cart.setCode(code);
            String msg = jo.optString("msg");
            cart.setMsg(msg);
            // The list exists from here on. A JSONException later in the product loop therefore
            // returns an empty list, while bad top-level JSON returns null.
            list = new ArrayList<>();
            String uid = jo.optString("uid");
            cart.setUid(uid);
            String dupFlag = jo.optString("dupFlag");
            cart.setDupFlag(dupFlag);
            String vipMsg = jo.optString("vipMsg");
            cart.setVipMsg(vipMsg);
            String randBuy = jo.optString("randBuy");
            cart.setRandBuy(randBuy);
            String productCnt = jo.optString("productCnt");
            cart.setProductCnt(productCnt);
            JSONObject data = jo.optJSONObject("data");
            if (data != null) {
                JSONObject selectProducts = data.optJSONObject("selectProducts");
                // When "data" has no "selectProducts", the product list is treated as empty.
                JSONArray productList = selectProducts == null ? null : selectProducts.optJSONArray("productList");
                List<SelectCourse> selectCourseList = new ArrayList<>();
                if (productList != null && productList.length() > 0) {
                    for (int i = 0; i < productList.length(); i++) {
                        // Unlike the opt readers, getJSONObject throws when an element is not an
                        // object, and that ends the whole parse.
                        JSONObject productJson = productList.getJSONObject(i);
                        JSONObject saleProductBook = productJson.optJSONObject("saleProductBook");
                        SelectCourse sc = new SelectCourse();
                        JSONObject product = saleProductBook;
                        String selCourseTitle;
                        // A saleProductBook entry builds its title from smallClassName and
                        // productName. Otherwise the course object supplies the title plus the edu
                        // name, course id, pay type, front money and, for saleProductKind "2", the
                        // start time. For example, eduSubjectName "Math" and selCourseTitle
                        // "Algebra" give "【Math】 Algebra".
                        if (saleProductBook != null) {
                            selCourseTitle = "【" + saleProductBook.optString("smallClassName") + "】 " + saleProductBook.optString("productName");
                        } else {
                            JSONObject course = productJson.optJSONObject("course");
                            product = course;
                            sc.setCourseEduName(course.optString("courseEduName"));
                            // Only courseId is trimmed, so surrounding spaces do not end up in the
                            // id; the other fields are kept as sent.
                            sc.setCourseID(course.optString("courseId").trim());
                            sc.setPayType(productJson.optString("payType"));
                            sc.setFrontMoney(productJson.optString("frontMoney"));
                            if ("2".equals(course.optString("saleProductKind"))) {
                                sc.setStartTime(course.optString("skuCourseTime"));
                            }
                            selCourseTitle = "【" + course.optString("eduSubjectName") + "】 " + course.optString("selCourseTitle");
                        }

                        sc.setSelCourseTitle(selCourseTitle);
                        // product points to whichever object supplied the title, so kind, id,
                        // price and initPrice below all come from that same source.
                        String saleProductKind = product.optString("saleProductKind");
                        sc.setSaleProductKind(saleProductKind);

                        // optInt yields 0 when productNum is missing or not numeric.
                        int productNum = productJson.optInt("productNum");
                        sc.setProductNum(productNum);
                        String shopPromotionFlag = productJson.optString("shopPromotionFlag");
                        sc.setShopPromotionFlag(shopPromotionFlag);
                        String productID = product.optString("productId");

                        sc.setProductID(productID);
                        String courseprice = product.optString("price");
                        sc.setCoursePrice(courseprice);
                        String courseInitPrice = product.optString("initPrice");
                        sc.setCourseInitPrice(courseInitPrice);
                        String productType = productJson.optString("productType");
                        sc.setProductType(productType);
                        JSONArray attatchList = productJson.optJSONArray("attatchList");
                        //将标配课添加进标配课list
                        if (attatchList != null && attatchList.length() > 0) {
                            List<String> attachNames = new ArrayList<>();
                            for (int j = 0; j < attatchList.length(); j++) {
                                // Entries that are not objects are skipped, so attachNames can be
                                // shorter than the array. A list is set only when the array is
                                // non-empty.
                                JSONObject productNameObj = attatchList.optJSONObject(j);
                                if (productNameObj != null) {
                                    attachNames.add(productNameObj.optString("productName"));
                                }
                            }
                            sc.setAttatchList(attachNames);
                        }
                        JSONArray ruleName = productJson.optJSONArray("ruleName");
                        if (ruleName != null && ruleName.length() > 0) {
                            List<String> ruleNames = new ArrayList<>();
                            for (int j = 0; j < ruleName.length(); j++) {
                                // Each element is converted to text with optString, whatever its
                                // JSON type.
                                ruleNames.add(ruleName.optString(j));
                            }
                            sc.setRuleNames(ruleNames);
                        }

                        selectCourseList.add(sc);
                    }
                }
                cart.setSelectCourseList(selectCourseList);
            }
            list.add((S) cart);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Works like parseCommon but reads only code and msg, leaving content unset.
     */
    public <S> List<S> parseStatus(String json) {
        List<S> beans = null;
        try {
            JSONObject jo = new JSONObject(json);
            beans = new ArrayList<>();
            GenerelCommonBean common = new GenerelCommonBean();
            String code = jo.optString("code");
            common.setCode(code);
            String msg = jo.optString("msg");
            common.setMsg(msg);
            beans.add((S)common);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return beans;
    }

    /**
     * Delegates unchanged to parseCart, so both give the same result for the same text.
     */
    public List<S> parseCartDefault(String json) {
        return parseCart(json);
    }

    /**
     * Reads code, msg and the top-level "orderID" into a GenerelCommonBean. A missing orderID
     * becomes an empty string.
     */
    public <S> List<S> parseOrder(String json) {
        List<S> list = null;
        try {
            JSONObject jo = new JSONObject(json);
            list = new ArrayList<>();
            GenerelCommonBean c = new GenerelCommonBean();
            String code = jo.optString("code");
            c.setCode(code);
            String msg = jo.optString("msg");
            c.setMsg(msg);
            String orderId = jo.optString("orderID");
            c.setOrderID(orderId);
            list.add((S) c);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Unlike the other methods, this one catches every Exception and logs it through Logger.debug
     * rather than printing a stack trace. A failure still returns null, because the list is built
     * last.
     */
    public <S> List<S> parseSaveResult(String json) {
        List<S> list = null;
        try {
            JSONObject jsonval = new JSONObject(json);
            String code = jsonval.optString("code");
            String msg = jsonval.optString("msg");
            String postHisId = jsonval.optString("postHisId");
            SaveResultBean saveResultBean = new SaveResultBean();
            saveResultBean.setCode(code);
            saveResultBean.setMsg(msg);
            saveResultBean.setPostHisId(postHisId);
            list = new ArrayList<>(1);
            list.add((S) saveResultBean);
        } catch (Exception e) {
            Logger.debug(tag, e.toString());
        }
        return list;
    }

    /**
     * Log tag used by parseSaveResult. As an instance field it is assigned at construction, so it
     * is set before any parse call.
     */
    private String tag = ResponseParser.class.getSimpleName();
}
