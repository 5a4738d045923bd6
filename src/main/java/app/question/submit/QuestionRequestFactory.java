/*
 * Gives the framework a JSON GET request and a response parser for a question request type. Both
 * createDataProvider and createLoader return null, so no cache provider or loader is supplied.
 */
package app.question.submit;

import app.question.parser.ExpertListParser;
import app.question.parser.TopicListParser;
import app.question.params.QuestionRequestBuilder;
import app.question.params.QuestionRequestType;

import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.data.provider.ProviderCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.config.RequestType;

public class QuestionRequestFactory extends BaseProvider {

	public QuestionRequestFactory(RequestType requestType,
								  ProviderCallback callback) {
		super(requestType, callback);
	}

	@Override
	public CacheProvider createDataProvider() {
		return null;
	}

	@Override
	public BaseRequest2 createRequest() {
		// The URL is derived from baseType by QuestionRequestBuilder, so this one class serves
		// whichever type is passed to the constructor.
		return new JsonGetRequest(new QuestionRequestBuilder().getUrl(baseType));
	}

	@Override
	public CacheParser createCacheParser() {
		CacheParser parser = null;
		// baseType must be a QuestionRequestType, or this cast throws ClassCastException. Types
		// other than GET_TOPIC and TEACER_LIST get a null parser.
		QuestionRequestType questionType = (QuestionRequestType) baseType;
		switch (questionType) {
			case GET_TOPIC:
				parser = new TopicListParser();
				break;
			case TEACER_LIST:
				parser = new ExpertListParser();
				break;

			default:
				break;
		}
		return parser;
	}

	@Override
	public CacheLoader createLoader() {
		return null;
	}
}
