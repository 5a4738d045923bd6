/*
 * Turns a raw response body into a typed list by choosing a JsonListParser method from the
 * endpoint the request was made for. It then marks the response as succeeded only when that list
 * has at least one element. The endpoint comes from the inherited baseType field, cast to
 * ApiEndpoint, so this parser only works for a provider whose request type is an ApiEndpoint. The
 * list is returned as is, so an endpoint with no case below yields null.
 */
package app.net.parser;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.log.Logger;

import question.parser2.JsonListParser;
import question.url.ApiEndpoint;

import java.util.List;

public class ResponseParser<S> extends CacheParser<S> {

    public static final String TAG = "b";
    /**
     * Created once per parser instance and reused by every parse call.
     */
    private JsonListParser dataParser = new JsonListParser<>();


    @Override
    public List<S> parse(BuildResponse<S> response, String content) {
        Logger.debug(TAG, "parser: response = " + content);

        List<S> list = null;
        // The cast throws ClassCastException if baseType is not an ApiEndpoint. An endpoint not
        // listed below leaves list null, which the check after the switch counts as failure.
        switch(((ApiEndpoint) baseType)){
            case SUBMIT_DATA:
                list = dataParser.parseResponseEntity(content);
                break;

            case GET_TEMPLE_LIST:
                list = dataParser.parseTempEntity(content);
                break;

            case GET_PERSON_MESSAGE:
                list = dataParser.parsePersonalMessage(content);
                break;

            case GET_PERSON_DETAIL:
                list = dataParser.parsePersonalDetail(content);
                break;

            case GET_PERSON_DYNAMIC:
                list = dataParser.parsePersonalPageDynamic(content);
                break;

            case GET_TAX_COURSE:
                list = dataParser.parsePersonalPageCourse(content);
                break;
            case GET_CONCERN_TOPIC_LIST:
                list = dataParser.parseTopicEntity(content);
                break;
            case SYN_USER_DICTION:
                list = dataParser.parseSynUserDiction(content);
                break;
            case GET_MY_ASK_QUESTION:
                list = dataParser.parseMyAskedQuestion(content);
                break;
            case GET_OTHER_ASK_QUESTION:
                list = dataParser.parseOtherAskedQuestion(content);
                break;
            case GET_ATTENTION_FUN:
                list = dataParser.parseAttentionFun(content);
                break;
            case GET_MY_ANSWER_QUESTION:
                list = dataParser.parseMyAnswerQuestion(content);
                break;
            case GET_OTHER_ANSWER_QUESTION:
                list = dataParser.parseOtherAnswerQuestion(content);
                break;
            case GET_BROWSE_QUESTION:
                list = dataParser.parseBrowseQuestion(content);
                break;
            case GET_ADOPT_QUESTION:
                list = dataParser.parseAdoptQuestion(content);
                break;
            // These three endpoints share the SUBMIT_DATA parsing, so their bodies are read as the
            // same response-entity shape.
            case SYN_CSWD_USER_DETAIL:
            case SYN_PAY_MOBEY:
            case ATTENTION:
                list = dataParser.parseResponseEntity(content);
                break;
        }

        // An empty list is treated like null: a parser that returns zero items sets success to
        // false even though parsing finished.
        if (list != null && list.size() > 0) {
            response.setSuccess(true);
            Logger.debug(TAG, "请求：" + baseType.getDesc() + ", Name: " + baseType.name() + ", 结果：成功");
        } else {
            response.setSuccess(false);
            Logger.debug(TAG, "请求：" + baseType.getDesc() + ", Name: " + baseType.name() + ", 结果：失败");
        }
        // Returned even on failure, so the caller can get null or an empty list together with
        // setSuccess(false).
        return list;

    }
}
