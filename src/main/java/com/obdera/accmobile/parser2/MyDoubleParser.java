/*
 * Deserializes a deposit-payment query response with Gson into one MyDouble11 and returns it as
 * the only list element.
 */
package com.obdera.accmobile.parser2;

import com.obdera.accmobile.personal.bean.MyDouble11;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询保证金缴纳金额
 */
public class MyDoubleParser<S> extends CacheParser<S>{
    @Override
    public List<S> parse(BuildResponse<S> response, String jsonString) {
        return parseMyDouble(jsonString);
    }

    public List<S> parseMyDouble(String jsonString) {
        // A raw list lets MyDouble11 be returned as List<S>. Any exception during deserialization
        // is caught, and the list is then returned empty.
        List lst = new ArrayList();

        try {
            Gson gson = new Gson();


            MyDouble11 myDouble11 = gson.fromJson(jsonString,MyDouble11.class);
            lst.add(myDouble11);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lst;
    }
}
