/*
 * Turns an expert-list JSON response into a list holding one ExpertListEntity. parseExpertListJson
 * walks the body with org.json and copies each answerList entry field by field into an
 * ExpertListBean. parseExpertListGson maps the whole body onto the entity with Gson. Both methods
 * catch parse failures and return the list as built so far, so an unreadable body gives an empty
 * list rather than an exception.
 */
package question.expert.api;

import com.obdera.framework.log.Logger;
import com.telnofen.questionlibray.expert.model.entity.gsonbean.ExpertListEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpertListParser<S> {

    private static final String TAG = "b";


    /**
     * 普通解析
     * @param data
     */
    public List<S> parseExpertListJson(String data) {
        // Stays empty if the JSONObject constructor throws, because the entity is added only after
        // the loop finishes.
        List<S> entities = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(data);
            ExpertListEntity listEntity = new ExpertListEntity();
            listEntity.setCode(jsonObject.optInt("code"));
            listEntity.setMsg(jsonObject.optString("msg"));
            // optJSONArray gives null when answerList is missing or is not an array; the guard
            // below then leaves the expert list empty, but the entity is still returned with its
            // code and msg.
            JSONArray jsonArray = jsonObject.optJSONArray("answerList");
            List<ExpertListEntity.ExpertListBean> expertList = new ArrayList<>();

            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.optJSONObject(i);
                    ExpertListEntity.ExpertListBean bean = new ExpertListEntity.ExpertListBean();
                    bean.setHeadUrl(jsonObj.optString("headUrl"));
                    bean.setIsAttention(jsonObj.optInt("isAttention"));
                    bean.setNickName(jsonObj.optString("nickName"));
                    bean.setSimpleIntroduce(jsonObj.optString("simpleIntroduce"));
                    bean.setIsVipFree(jsonObj.optInt("isVipFree"));
                    bean.setTopicNameStr(jsonObj.optString("topicNameStr"));
                    bean.setUserID(jsonObj.optString("userID"));
                    bean.setIsProfessor(jsonObj.optInt("isProfessor"));
                    bean.setPayMoney(jsonObj.optString("payMoney"));
                    bean.setExpertFreeAlert(jsonObj.optString("expertFreeAlert"));
                    bean.setCueWord(jsonObj.optString("cueWord"));
                    expertList.add(bean);
                }
            }
            listEntity.setExpertList(expertList);
            // Exactly one entity is added per successful parse, whatever the number of entries,
            // including zero.
            entities.add((S)listEntity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entities;
    }

    /**
     * 解析专家列表
     * @param data
     */
    public List<S> parseExpertListGson(String data) {
        List<S> entities = new ArrayList<>();
        try {
            Gson gson = new Gson();
            // Any exception from Gson, such as a syntax error, is caught below and logged, leaving
            // the list empty.
            ExpertListEntity listEntity = gson.fromJson(data, ExpertListEntity.class);
            entities.add((S) listEntity);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "解析异常:" + e.getMessage());
        }
        return entities;
    }


}
