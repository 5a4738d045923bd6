/*
 * Turns a JSON reply into a list of UserInfo objects for the expert list. It accepts only replies
 * whose "code" is "1", reads the "expertList" array and copies fifteen string fields from each
 * element into a new UserInfo. It returns null rather than an empty list when the code differs,
 * when the array is missing or empty, or when the text is not valid JSON.
 */
package app.question.parser;

import app.bean.UserInfo;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpertListParser extends CacheParser {

    @Override
    public List parse(BuildResponse buildResponse, String result) {
        List<UserInfo> list = null;
        try {
            JSONObject rootNode = new JSONObject(result);
            // optString yields "" for an absent key, so a reply without a code returns null; a
            // numeric 1 is rendered as "1" and also passes.
            String code = rootNode.optString("code");
            if ("1".equals(code)) {
                JSONArray expertList = rootNode.optJSONArray("expertList");
                // An empty array gives null here, whereas TopicListParser returns an empty list.
                if (expertList != null && expertList.length() > 0) {
                    list = new ArrayList<UserInfo>();
                    for (int i = 0; i < expertList.length(); i++) {
                        JSONObject info = expertList.optJSONObject(i);
                        UserInfo user = new UserInfo();
                        // Each field uses optString, so a key missing from an element becomes an
                        // empty string rather than an error.
                        user.setUpdateTime(info.optString("updateTime"));
                        user.setTopicNameStr(info.optString("topicNameStr"));
                        user.setIsAttention(info.optString("isAttention"));
                        user.setPayMoney(info.optString("payMoney"));
                        user.setIsVipFree(info.optString("isVipFree"));
                        user.setHeadUrl(info.optString("headUrl"));
                        user.setRealName(info.optString("realName"));
                        user.setNickName(info.optString("nickName"));
                        user.setUserID(info.optString("userID"));
                        user.setSimpleIntroduce(info.optString("simpleIntroduce"));
                        user.setIsVIP(info.optString("isVIP"));
                        user.setCreateTime(info.optString("createTime"));
                        user.setUserName(info.optString("userName"));
                        user.setExpertFreeAlert(info.optString("expertFreeAlert"));
                        user.setCueWord(info.optString("cueWord"));
                        list.add(user);
                    }
                }
            }
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw JSONException in this method, so this path
            // always returns null.
            e.printStackTrace();
        }
        return list;
    }

}
