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
     * The raw List type is returned with an unchecked cast, so the caller decides T. A null result
     * from Gson gives null rather than an empty list.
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
    public <T> List<T> parseTopicDetail(String result) {
        JSONObject obj = null;
        try {
            TopicDetailBean entity=new TopicDetailBean();

            JSONObject jobj = new JSONObject(result);
            entity.setCode(jobj.optString("code"));
            entity.setMsg(jobj.optString("msg"));
            // Code and msg are always set. If topicDetail is missing, the bean keeps only those
            // two values and still gets returned as one item.
            obj = jobj.optJSONObject("topicDetail");
            if(obj!=null){
                entity.setUserID(obj.optString("userID"));
                entity.setStatus(obj.optString("status"));
                entity.setTopicID(obj.optString("topicID"));
                entity.setSceneID(obj.optString("sceneID"));
                entity.setHeadUrl(obj.optString("headUrl"));
                entity.setTopicName(obj.optString("topicName"));
                entity.setIsAttention(obj.optString("isAttention"));
                entity.setAttentionCount(obj.optString("attentionCount"));
                entity.setTopicIntroduction(obj.optString("topicIntroduction"));
            }
            List<T> data = new ArrayList<T>();

            data.add((T) entity);
            return data;
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON gives null, not an empty list.
            return null;
        }
    }

    public List<T> parseTopicList(String result) {
        try {
            List<T> list = null;
            JSONObject jobj = new JSONObject(result);
            String code=jobj.optString("code");
            // Only code "1" is parsed. Any other code, or a missing topicList, returns null.
            if ("1".equals(code)) {
                JSONArray arr = jobj.optJSONArray("topicList");
                if(arr!=null){
                    list=new ArrayList<T>();
                    JSONObject obj;
                    int len=arr.length();
                    for (int i = 0; i < len; i++) {
                        // optJSONObject returns null for an element that is not an object, and the
                        // next line then throws a NullPointerException.
                        obj=arr.optJSONObject(i);
                        TopicLibBean entity=new TopicLibBean();
                        entity.setAttentionCount(obj.optString("attentionCount"));
                        entity.setHeadUrl(obj.optString("headUrl"));
                        entity.setIsAttention(obj.optString("isAttention"));
                        entity.setSceneID(obj.optString("sceneID"));
                        entity.setStatus(obj.optString("status"));
                        entity.setTopicID(obj.optString("topicID"));
                        entity.setTopicIntroduction(obj.optString("topicIntroduction"));
                        entity.setTopicName(obj.optString("topicName"));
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

    public <T> List<T> parseTopicQuestion(String result) {

        Gson gson = new Gson();

        // Gson throws JsonSyntaxException on malformed input, and that is not caught here.
        TopicQuestionBean bean=gson.fromJson(result,TopicQuestionBean.class);

        List<T> data = null;
        if(bean!=null){

            data = new ArrayList<T>();
            data.add((T) bean);
        }
        return data;

    }

}
