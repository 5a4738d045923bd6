/*
 * Converts topic-module JSON responses into entity lists: focus and question responses are mapped
 * whole by Gson, while topic detail and topic list are read field by field with org.json. Each
 * method wraps its result in a List cast to the caller's element type, so callers must expect the
 * entity class matching the parse method they call. A null return means the input gave no data,
 * though each method decides that differently.
 */
package topic.parser;

import com.telnofen.questionlibray.topic.entity.FocusTopicBean;
import com.telnofen.questionlibray.topic.entity.TopicDetailBean;
import com.telnofen.questionlibray.topic.entity.TopicLibBean;
import com.telnofen.questionlibray.topic.entity.TopicQuestionBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题模块的数据解析
 * 
 */
public class TopicJsonParser<T> {
    /**
     * Declares its own T, shadowing the class parameter, so the unchecked cast decides the element
     * type; returns null rather than an empty list when Gson yields no bean, and Gson parse errors
     * are not caught here.
     */
    public <T> List<T> parseFocusTopic(String result){
        Gson gson = new Gson();

        FocusTopicBean bean=gson.fromJson(result,FocusTopicBean.class);

        List<T> data = null;
        if(bean!=null){
            data = new ArrayList<T>();
            data.add((T) bean);
        }
        return data;

    }
    /**
     * Returns a one-element list whenever the text is a valid JSON object, even without a
     * topicDetail block, in which case only code and msg are filled; optString leaves absent
     * fields as empty strings, and a JSONException gives null.
     */
    public <T> List<T> parseTopicDetail(String result) {
        JSONObject topicDetail = null;
        try {
            TopicDetailBean entity=new TopicDetailBean();

            JSONObject json = new JSONObject(result);
            entity.setCode(json.optString("code"));
            entity.setMsg(json.optString("msg"));
            topicDetail = json.optJSONObject("topicDetail");
            if(topicDetail!=null){
                entity.setUserID(topicDetail.optString("userID"));
                entity.setStatus(topicDetail.optString("status"));
                entity.setTopicID(topicDetail.optString("topicID"));
                entity.setSceneID(topicDetail.optString("sceneID"));
                entity.setHeadUrl(topicDetail.optString("headUrl"));
                entity.setTopicName(topicDetail.optString("topicName"));
                entity.setIsAttention(topicDetail.optString("isAttention"));
                entity.setAttentionCount(topicDetail.optString("attentionCount"));
                entity.setTopicIntroduction(topicDetail.optString("topicIntroduction"));
            }
            List<T> data = new ArrayList<T>();

            data.add((T) entity);
            return data;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<T> parseTopicList(String result) {
        try {
            List<T> list = null;
            JSONObject json = new JSONObject(result);
            String code=json.optString("code");
            // Only code "1" builds a list; any other code, or a missing topicList array, returns
            // null, while an empty array gives an empty list.
            if ("1".equals(code)) {
                JSONArray topicArray = json.optJSONArray("topicList");
                if(topicArray!=null){
                    list=new ArrayList<T>();
                    JSONObject topic;
                    int len=topicArray.length();
                    for (int i = 0; i < len; i++) {
                        topic=topicArray.optJSONObject(i);
                        TopicLibBean entity=new TopicLibBean();
                        entity.setAttentionCount(topic.optString("attentionCount"));
                        entity.setHeadUrl(topic.optString("headUrl"));
                        entity.setIsAttention(topic.optString("isAttention"));
                        entity.setSceneID(topic.optString("sceneID"));
                        entity.setStatus(topic.optString("status"));
                        entity.setTopicID(topic.optString("topicID"));
                        entity.setTopicIntroduction(topic.optString("topicIntroduction"));
                        entity.setTopicName(topic.optString("topicName"));
                        list.add((T) entity);
                    }
                }
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same pattern as parseFocusTopic, mapping the whole body to a TopicQuestionBean.
     */
    public <T> List<T> parseTopicQuestion(String result) {

        Gson gson = new Gson();

        TopicQuestionBean bean=gson.fromJson(result,TopicQuestionBean.class);

        List<T> data = null;
        if(bean!=null){

            data = new ArrayList<T>();
            data.add((T) bean);
        }
        return data;

    }

}
