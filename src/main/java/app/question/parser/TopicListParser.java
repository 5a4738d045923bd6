/*
 * Parses a topic-list reply into TopicLibBean objects. When "code" is "1", it copies eight string
 * fields from each element of "topicList". Invalid JSON, a different code or a missing array all
 * return null.
 */
package app.question.parser;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;
import com.telnofen.questionlibray.topic.entity.TopicLibBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicListParser extends CacheParser {

    @Override
    public List parse(BuildResponse buildResponse, String result) {
        List<TopicLibBean> list = null;
        try {
            JSONObject rootNode = new JSONObject(result);
            String code = rootNode.optString("code");
            if ("1".equals(code)) {
                JSONArray topicList = rootNode.optJSONArray("topicList");
                // An empty array yields an empty list, unlike the expert parser, so callers can
                // tell "no topics" from a failed reply.
                if (topicList != null) {
                    list = new ArrayList<TopicLibBean>();
                    for (int i = 0; i < topicList.length(); i++) {
                        JSONObject info = topicList.optJSONObject(i);
                        TopicLibBean bean = new TopicLibBean();
                        // A field missing from an element becomes an empty string through
                        // optString.
                        bean.setAttentionCount(info.optString("attentionCount"));
                        bean.setHeadUrl(info.optString("headUrl"));
                        bean.setIsAttention(info.optString("isAttention"));
                        bean.setSceneID(info.optString("sceneID"));
                        bean.setStatus(info.optString("status"));
                        bean.setTopicID(info.optString("topicID"));
                        bean.setTopicIntroduction(info.optString("topicIntroduction"));
                        bean.setTopicName(info.optString("topicName"));
                        list.add(bean);
                    }
                }

            }
        } catch (JSONException e) {
            // Only the JSONObject constructor throws JSONException here, so this path returns
            // null.
            e.printStackTrace();
        }
        return list;
    }

}
