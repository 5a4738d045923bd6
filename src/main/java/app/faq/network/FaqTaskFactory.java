/*
 * Supplies a BaseProvider with the pieces it asks for. The request is a JSON GET whose URL comes
 * from QuestionRequestBuilder for the request type, and the parser is chosen by that type. No
 * loader or cache provider is supplied; both of those factory methods return null.
 */
package app.faq.network;

import question.action.QuestionAction;
import question.action.QuestionRequestBuilder;
import question.parser.AnswerListParser;
import question.parser.QuestionDetailParser;
import question.parser.ReportReasonParser;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.data.provider.ProviderCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

/**
 * 问答功能创建模块
 */
public class FaqTaskFactory extends BaseProvider {

    public FaqTaskFactory(RequestType type, ProviderCallback callback) {
        super(type, callback);
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        // The URL is built from baseType, the type passed to the constructor.
        QuestionRequestBuilder requestBuilder = new QuestionRequestBuilder();
        String url = requestBuilder.getUrl(this.baseType);
        return new JsonGetRequest(url);
    }

    @Override
    public CacheParser createCacheParser() {
        CacheParser parser = null;
        // The cast requires a QuestionAction; any other RequestType throws ClassCastException
        // here.
        QuestionAction action = (QuestionAction) this.baseType;
        // Only three actions get a parser; e.g. PUT_ANSWER falls through every case, so null is
        // returned.
        switch (action) {
            case GET_QUESTION_DETAIL:
                parser = new QuestionDetailParser();
                break;
            case GET_ANSWER_DETAIL:
                parser = new AnswerListParser();
                break;
            case GET_JUBAO_LIST:
                parser = new ReportReasonParser();
                break;
        }


        return parser;
    }

    @Override
    public CacheProvider createDataProvider() {
        return null;
    }
}
