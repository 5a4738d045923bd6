/*
 * Builds the query for each tax-law request: getUrl picks a base address from the lawapi property
 * plus a per-type path, then appends the parameters from buildParams. buildParams adds a time
 * stamp and a pkey that is the MD5 of the configured personal key joined with that time, with the
 * user and favourite arguments folded in for some types. A type that is not an ApiType fails at
 * the cast with ClassCastException.
 */
package com.obdera.accmobile.tax.api;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.taxrule.utils.TaxDateUtils;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.config.RequestType;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.Map;

public class TaxRequestHelper extends BaseProperties {

    public static String TAG = TaxRequestHelper.class.getSimpleName() + " ";

    public Map<String, String> buildParams(RequestType type) {

        ApiType apiType = (ApiType) type;
        // This is the constant's own map when addParam has run, so the values added below are
        // written back into it and overwrite those of the previous call.
        Map<String, String> map = apiType.getMap();

        String time = DateUtil.formatDate(new Date());
        // REGULATION and Issuing_Organization sign with this TaxDateUtils form of the date; all
        // other types use the DateUtil form above.
        String formatTaxDate = TaxDateUtils.formatTaxDate(new Date());
        String userId = SessionFacade.getOrgName();
        String md5Key = props.getProperty("TAX_PERSONAL_KEY");

        switch (apiType) {
            //最新法规
            case TAX_MAIN:
                map.put("pkey", (Md5Util.md5Utf8(md5Key + time)));
                map.put("time", time);
                map.put("count", "1");
                break;
            //最新法规列表
            case TAX_MORE_NEWS:
                map.put("pkey", (Md5Util.md5Utf8(md5Key + time)));
                map.put("time", time);
                break;

            //收藏或者取消收藏
            case TAX_COLLECT:
                map.put("pkey", (Md5Util.md5Utf8(
                        userId + map.get("op") + map.get("newsIds") + md5Key + time)));
                map.put("time", time);
                map.put("uid", userId);
                break;

            //获取收藏
            case TAX_GET_FAVOURITE:
                map.put("pkey", (Md5Util.md5Utf8(userId + md5Key + time)));
                map.put("time", time);
                map.put("uid", userId);
                break;

            case AREA_LIST:
                map.put("pkey", (Md5Util.md5Utf8(md5Key + time)));
                map.put("time", time);
                break;

            case REGULATION:
                map.put("pkey", (Md5Util.md5Utf8(md5Key + formatTaxDate)));
                map.put("time", formatTaxDate);
                break;

            case Issuing_Organization:
                map.put("pkey", (Md5Util.md5Utf8(md5Key + formatTaxDate)));
                map.put("time", formatTaxDate);
                break;

            case TAX_SEARCH:
                // Requires start to be set beforehand; a missing or non-numeric value throws
                // NumberFormatException. The window spans ten items: start 1 gives end 10, start
                // 11 gives end 20.
                int num = Integer.parseInt(map.get("start"));
                map.put("pkey", (Md5Util.md5Utf8(md5Key + time)));
                map.put("start", (num + ""));
                map.put("end", ((num + 10 - 1) + ""));
                map.put("appkey", md5Key);
                map.put("time", time);
                break;
        }
        return map;
    }

    public String getUrl(RequestType type) {

        ApiType apiType = (ApiType) type;

        String baseUrl = props.getProperty("lawapi");
        String url = "";

        switch (apiType) {

            case TAX_MAIN:
                url = baseUrl + props.getProperty("TAX_MAIN_NEW");
                break;
            case TAX_MORE_NEWS:
                url = baseUrl + props.getProperty("TAX_MORE_NEWS");
                break;
            case TAX_COLLECT:
                url = baseUrl + props.getProperty("TAX_COLLECT");
                break;
            case TAX_SEARCH:
                url = baseUrl + props.getProperty("TAX_SEARCH");
                // the signed parameters carry the app key, so only the bare url is logged
                Logger.debug("wangxiao", TAG + "getUrl: TAX_SEARCH: " + url);
                break;

            case TAX_GET_FAVOURITE:
                url = baseUrl + props.getProperty("TAX_GET_FAVOURITE");
                break;

            case AREA_LIST:
                // These three types use fixed paths rather than a configured property.
                url = baseUrl + "/api/law/getAreaList.shtm";
                break;
            case REGULATION:
                url = baseUrl + "/api/law/getCategoryList.shtm";
                break;
            case Issuing_Organization:
                url = baseUrl + "/api/law/getPromulgationUnitList.shtm";
                break;
        }
        // buildParams runs on every call, so each URL carries a fresh time and pkey.
        return StringUtils.appendParams(url, buildParams(type));
    }
}
