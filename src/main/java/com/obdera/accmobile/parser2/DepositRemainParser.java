/*
 * Deserializes a deposit-total response with Gson into a single DepositRemainOrder and wraps it in
 * a list for the cache framework's parse call.
 */
package com.obdera.accmobile.parser2;

import com.obdera.accmobile.personal.bean.DepositRemainOrder;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 保证金总预缴金额
 */
public class DepositRemainParser<S> extends CacheParser<S>{
    @Override
    public List<S> parse(BuildResponse<S> response, String jsonString) {
        return parseDepositRemain(jsonString);
    }

    public List<S> parseDepositRemain(String jsonString) {
        // A raw list lets the DepositRemainOrder be returned as List<S>. Any exception from Gson
        // is caught, and the list is then returned empty.
        List lst = new ArrayList();
        try {
            Gson gson = new Gson();
            DepositRemainOrder depositRemainOrder = gson.fromJson(jsonString,DepositRemainOrder.class);
            lst.add(depositRemainOrder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lst;
    }
}
