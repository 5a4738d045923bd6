/*
 * Adds a parameter map to a JSON POST request, built by QuestionApiManager from the owning task's
 * baseType.
 */
package app.question.request2;

import api.request.QuestionApiManager;
import com.obdera.framework.provider.request.JsonPostRequest;

import java.util.Map;

class HeaderedRequest extends JsonPostRequest {

    /**
     * The owning task is kept so that baseType is read when the parameters are requested, not when
     * the request is built.
     */
    final QuestionDataTask task;

    HeaderedRequest(QuestionDataTask task, String url) {
        super(url);
        this.task = task;
    }

    @Override
    public Map<String, String> getParamsMap() {
        return QuestionApiManager.getInstance().addParams(task.baseType);
    }

}
