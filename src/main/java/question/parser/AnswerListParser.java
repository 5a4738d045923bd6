/*
 * Turns the answer-list JSON response into AnswerItem objects when the response code is "1". Each
 * element of "answerList" is copied field by field. It returns null instead of an empty list when
 * the code differs, when the array is absent or empty, or when the JSON cannot be parsed, so
 * callers must check for null.
 */
package question.parser;

import app.feedback.entity.AnswerItem;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答案列表解析类
 */

public class AnswerListParser extends CacheParser {

    @SuppressWarnings({"rawtypes"})
    @Override
    public List parse(BuildResponse response, String result) {
        List<AnswerItem> answerList = null;
        try {
            JSONObject ansJObject = new JSONObject(result);
            String code = ansJObject.optString("code");
            // optString turns both a numeric 1 and the string "1" into "1", so either form passes
            // this check.
            if ("1".equals(code)) {
                JSONArray jsonArray = ansJObject.optJSONArray("answerList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    answerList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        AnswerItem item = new AnswerItem();
                        item.setAcceptFlag(object.optString("acceptFlag"));
                        item.setAnswerID(object
                                .optString("answerID"));
                        item.setCreateTime(object
                                .optString("createTime"));
                        item.setDownCount(object.optString("downCount"));
                        item.setHeadUrl(object.optString("headUrl"));
                        // modifycount defaults to 0 when absent. The other fields default to the
                        // empty string from optString.
                        item.setModifycount(object
                                .optInt("modifycount"));
                        item.setAnswerContent(object
                                .optString("answerContent"));
                        item.setModifyContent(object
                                .optString("modifyContent"));
                        item.setQuestionID(object
                                .optString("questionID"));
                        item.setUpCount(object.optString("upCount"));
                        item.setUserID(object.optString("userID"));
                        item.setUserName(object.optString("userName"));
                        // upFlag and downFlag are copied as plain strings, with no interpretation
                        // done here.
                        item.setUpFlag(object.optString("upFlag"));
                        item.setDownFlag(object.optString("downFlag"));
                        answerList.add(item);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return answerList;
    }

}
