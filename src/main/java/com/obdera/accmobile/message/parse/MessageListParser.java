/*
 * Turns a raw response string into a result list for one message-module request, choosing the
 * MessageParser method by the request's MessageType and then marking the response as succeeded or
 * failed. List requests succeed when their parse yields a non-empty list, while action requests
 * such as subscribing or liking only check isResultOk and succeed on that flag alone. The request
 * type comes from the inherited baseType, which must hold a MessageType before parse is called.
 */
package com.obdera.accmobile.message.parse;

import com.obdera.accmobile.message.model.MessageType;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.request.CacheParser;

import java.util.List;

public class MessageListParser<S> extends CacheParser<S> {
    public final static String TAG = "b";
    /**
     * One MessageParser is created per parser instance and reused for every call to parse.
     */
    private MessageParser parser = new MessageParser<>();

    @Override
    public List<S> parse(BuildResponse<S> response, String resultStr) {


        // Both start in the failing state, so a type with no matching case ends as a failure with
        // a null result.
        boolean isSuccess = false;
        List<S> result = null;
        Logger.debug(TAG, "parser: response = " + resultStr);
        // The cast requires baseType to be a MessageType, and a null baseType makes the switch
        // throw a NullPointerException.
        switch ((MessageType) baseType) {

            case MESSAGE_GET_MY_NEW_LIST:
                result = this.parser.parseMyCommentList(resultStr);
                break;
            case MESSAGE_GET_GOOD_LIST:
                result = this.parser.parseGoodCommentList(resultStr);
                break;
            case MESSAGE_GET_GOOD_LIST_BY_MSID:
                // Both detail lists go through parseReplyList, and the first argument, "0" here
                // and "1" for replay lists, selects between them.
                result = this.parser.parseReplyList("0", resultStr);
                break;
            case MESSAGE_GET_REPLAY_LIST:
                result = this.parser.parseReplyList("1", resultStr);
                break;
            case MESSAGE_GET_SN_TOPIC_LIST:
                result = this.parser.parseSubscribedSnTopics(resultStr);
                break;
            case MESSAGE_GET_SN_MESSAGE_LIST:
                result = this.parser.parseSnMessages(resultStr);
                break;
            case MESSAGE_SUBSCRIBE_TOPIC:
                // Action requests leave result null, so parse returns null for them even when
                // isSuccess makes the response succeed.
                isSuccess = this.parser.isResultOk(resultStr);
                break;
            case MESSAGE_CANCEL_SUBCREIBE_TOPIC:
                isSuccess = this.parser.isResultOk(resultStr);
                break;
            case MESSAGE_ADD_GOOD:
                isSuccess = this.parser.isResultOk(resultStr);
                break;
            case MESSAGE_GET_NEWS_BY_QUESTION:
                result = this.parser.parseDayTestQuestions(resultStr);
                break;
            case MESSAGE_SAVE_MASSAGE_BY_MSID:
                isSuccess = this.parser.isResultOk(resultStr);
                break;
            case MESSAGE_SAVE_REPLY_MASSAGE_BYMSID:
                isSuccess = this.parser.isResultOk(resultStr);
                break;
            case MESSAGE_SEARCH_CONTACTS:
                result = this.parser.parseSearchResult(resultStr);
                break;
            case MESSAGE_MODIFY_REMARK:
                result = this.parser.parseCommonRes(resultStr);
                break;
            case MESSAGE_ADD_FOLLOW:
                result = this.parser.parseCommonRes(resultStr);
                break;
            case MESSAGE_GET_FOLLOW_LIST:
                result = this.parser.parseFollowList(resultStr);
                break;
            case MESSAGE_GET_FANS_LIST:
                result = this.parser.parseFollowList(resultStr);
                break;
            case MESSAGE_IMPORT_MEMBER:
                result = this.parser.parseCommonRes(resultStr);
                break;
            case MESSAGE_IM_GET_TLSSIG:
                result = this.parser.parseTlsSig(resultStr);
                break;
            case MESSAGE_CHECK_IS_FOLLOW:
                result = this.parser.parseCommonRes(resultStr);
                break;
            case MESSAGE_GET_RECOMMAND_MEMBER:
                result = this.parser.parseRecommendUsers(resultStr);
                break;
            case MESSAGE_UPDATE_READ:
                isSuccess = this.parser.isResultOk(resultStr);
                break;
            case MESSAGE_GET_NEW_BY_ID:
                result = this.parser.parseNewPersonComment(resultStr);
                break;
            case MESSAGE_GET_IS_READ_CNT:
                result = this.parser.parseUnreadCounts(resultStr);
                break;
            case MESSAGE_DEL_GOOD:
                isSuccess = this.parser.isResultOk(resultStr);
                break;
            case MESSAGE_GET_FRIEND_NEWS:
                result = this.parser.parseFriendNews(resultStr);
                break;
            case MESSAGE_MESSAGE_IGNORE:
                isSuccess = this.parser.isResultOk(resultStr);
                break;
            case MESSAGE_GET_COLLECTION_NEWS:
                result = this.parser.parseFavoriteInfos(resultStr);
                break;
            // MESSAGE_NO_SEE has no case and lands here, so it is always reported as failed with a
            // null result.
            default:
                break;

        }
        // An empty list counts as failure just like null: a fans list parsed to zero entries sets
        // success false, while MESSAGE_ADD_GOOD with isResultOk true succeeds despite its null
        // result.
        if ((result != null && result.size() > 0) || isSuccess) {
            response.setSuccess(true);
            Logger.debug(
                    MessageListParser.class.getSimpleName(),
                    "请求：" + baseType.getDesc() + ", Name: "
                            + baseType.name() + ", 结果：成功");
        } else {
            response.setSuccess(false);
            Logger.debug(
                    MessageListParser.class.getSimpleName(),
                    "请求：" + baseType.getDesc() + ", Name: "
                            + baseType.name() + ", 结果：失败");
        }

        // Callers get the parsed list for list requests and null for action requests, so the
        // success flag on response is the outcome to check.
        return result;
    }
}
