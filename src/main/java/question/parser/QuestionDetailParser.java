package question.parser;

import app.feedback.entity.QuestionDetail;
import app.feedback.entity.QuestionResponse;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;
import com.telnofen.questionlibray.topic.entity.TopicLibBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问题详情解析类
 */

public class QuestionDetailParser extends CacheParser {

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public List parse(BuildResponse response, String result) {
        List questionList = null;
        List<TopicLibBean> topicLibs = null;
        try {
            JSONObject jObject = new JSONObject(result);
            String code = jObject.optString("code");
            questionList = new ArrayList<>();
            if ("1".equals(code)) {
                QuestionResponse qr = new QuestionResponse();
                JSONObject object = jObject.optJSONObject("questionInfo");
                // answerCount and browseCost are read from the top level, not from questionInfo,
                // then copied into the detail.
                String answerCount = jObject.optString("answerCount");
                String browseCost = jObject.optString("browseCost");
                if (object != null) {
                    QuestionDetail info = new QuestionDetail();
                    info.setAnonymousFlag(object
                            .optString("anonymousFlag"));
                    info.setAnsAcceptFlag(object
                            .optString("ansAcceptFlag"));
                    info.setAskUserID(object.optString("askUserID"));
                    info.setAskedUserID(object
                            .optString("askedUserID"));
                    info.setBrowseCount(object.optString("browseCount"));
                    info.setCheckStatus(object.optString("checkStatus"));
                    info.setCreateTime(object.optString("createTime"));
                    info.setHeadUrl(object.optString("headUrl"));
                    info.setModifycount(object.optInt("modifycount"));
                    info.setOperator(object.optString("operator"));
                    info.setOutofdateFlag(object
                            .optString("outofdateFlag"));
                    info.setQesOpenType(object
                            .optString("qesOpenType"));
                    info.setQuestionID(object.optString("questionID"));
                    info.setQuestionTitle(object
                            .optString("questionTitle"));
                    info.setQuestionType(object
                            .optString("questionType"));
                    info.setRewardMoney(object.optString("rewardMoney"));
                    info.setTopFlag(object.optString("topFlag"));
                    // The user name is taken from the nickName field.
                    info.setUserName(object.optString("nickName"));
                    info.setUserID(object.optString("userID"));
                    info.setModifyContent(object
                            .optString("modifyContent"));
                    info.setAnswerCount(answerCount);
                    info.setQuestionContent(object
                            .optString("questionContent"));
                    info.setBrowseCost(browseCost);
                    info.setPayFlag(object.optString("payFlag"));
                    info.setFreeBrowse(object.optString("freeBrowse"));
                    info.setIsAnswer(object.optString("isAnswer"));
                    info.setPayBrowseCount(object
                            .optString("payBrowseCount"));
                    // When questionInfo is missing the response still goes out, with no question
                    // detail set.
                    qr.setFaqQuestion(info);
                }
                JSONArray array = jObject.optJSONArray("topicInfoList");
                if (array != null && array.length() > 0) {
                    topicLibs = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        TopicLibBean topic = new TopicLibBean();
                        topic.setTopicName(obj.optString("topicName"));
                        topic.setTopicID(obj.optString("topicID"));
                        topicLibs.add(topic);
                    }
                }
                // topicLibs stays null when topicInfoList is missing or empty.
                qr.setTopicLibs(topicLibs);
                questionList.add(qr);
            } else {
                // A non-"1" code yields a response carrying only the server msg, so callers check
                // it rather than the list size.
                QuestionResponse qr = new QuestionResponse();
                qr.setMsg(jObject.optString("msg"));
                questionList.add(qr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return questionList;
    }

}
