/*
 * Reads code, msg, isXz and num from the JSON body into one LiveVoucherBean and returns it as a
 * single-element list. Empty input or a JSON error returns an empty list, never null. Keys that
 * are missing become "" through optString.
 */
package com.obdera.accmobile.course.parse;

import android.text.TextUtils;

import com.obdera.accmobile.course.entity.LiveVoucherBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.ArrayList;

import org.json.JSONObject;

public class LiveVoucherParser<S> extends CacheParser<S> {
    @Override
    public ArrayList<S> parse(BuildResponse<S> response, String result) {
        return parseVoucher(result);
    }

    public ArrayList<S> parseVoucher(String result) {
        ArrayList<S> list = new ArrayList();
        LiveVoucherBean liveVoucherBean = new LiveVoucherBean();
        JSONObject json;
        try {
            if (!TextUtils.isEmpty(result)) {
                json = new JSONObject(result);
                String code = json.optString("code");
                String msg = json.optString("msg");
                String isxz = json.optString("isXz");
                String num = json.optString("num");

                liveVoucherBean.setCode(code);
                liveVoucherBean.setMsg(msg);
                liveVoucherBean.setIsXz(isxz);
                liveVoucherBean.setNum(num);
                // Unchecked cast; the bean is added only after every field is set.
                list.add((S) liveVoucherBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
