/*
 * Static entry points that start the two list requests. Each one wraps an ApiEndpoint constant in
 * an ExpertRequest with mode 0 (a GET whose URL UrlBuilder signs), adds the query parameters and
 * starts it; results reach the given callback.
 */
package question.expert.api;

import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.StringUtils;
import com.telnofen.questionlibray.common.account.UserSession;
import question.expert.api.endpoint.ApiEndpoint;
import question.expert.api.request.ExpertRequest;

public class QuestionRequests {

    /**
     * 回答者列表
     */
    public static void requestAnswerList(String startNum, String questionId, DataCallback callback) {
        BaseBuilder exBuilder  = new ExpertRequest(ApiEndpoint.GTE_ANSWER_LIST, callback, 0);
        exBuilder.getRequest().addParam("startNum", startNum);
        // userID is added even when the session uid is empty, because this method has no emptiness
        // check.
        exBuilder.getRequest().addParam("userID", UserSession.uid);
        exBuilder.getRequest().addParam("questionID", questionId);
        exBuilder.start();
    }


    /**
     * 专家列表
     * @param startNum
     * @param callback
     */
    public static void requestExpertList(String startNum,String topicID, DataCallback callback) {
        BaseBuilder exBuilder = new ExpertRequest(ApiEndpoint.GET_EXPERT_LIST, callback, 0);
        // Removes parameters left in the request's map by an earlier call, so an optional uid or
        // topicID is not carried over into this request.
        exBuilder.getRequest().getMap().clear();// 清除之前的参数
        exBuilder.getRequest().addParam("startNum", startNum);
        // uid and topicID are sent only when they are non-empty.
        if (StringUtils.isNotEmpty(UserSession.uid)) {
            exBuilder.getRequest().addParam("uid", UserSession.uid);
        }
        if (StringUtils.isNotEmpty(topicID)) {
            exBuilder.getRequest().addParam("topicID", topicID);
        }

        exBuilder.start();
    }

}
