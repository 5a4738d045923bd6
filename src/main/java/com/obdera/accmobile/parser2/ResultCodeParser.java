/*
 * Reports only whether a submission succeeded. parse sets the response's success flag to true when
 * "code" equals "1" and returns null because there are no items. A JSONException leaves the flag
 * unchanged.
 */
package com.obdera.accmobile.parser2;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 只返回一个结果(1：提交成功)
 */

public class ResultCodeParser<S> extends CacheParser<S>  {

    @Override
    public List<S> parse(BuildResponse<S> response, String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            response.setSuccess("1".equals(jsonObject.optString("code")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
