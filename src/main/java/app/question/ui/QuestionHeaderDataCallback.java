/*
 * Handles the recommend page's header response: it finishes the refresh and requests the question
 * list. On success, it updates the focus header and appends the hot questions, followed by the
 * expert list, to the fragment's items.
 */
package app.question.ui;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.telnofen.questionlibray.phone.entity.QuestionHeaderBean;

import java.util.List;

class QuestionHeaderDataCallback implements DataCallback<QuestionHeaderBean> {
    private final RecommendFragment owner;

    QuestionHeaderDataCallback(RecommendFragment homeFragment) {
        owner = homeFragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse<QuestionHeaderBean> questionHeaderBeanBuildResponse) {
        owner.finishRefresh();

        List<QuestionHeaderBean> headers = questionHeaderBeanBuildResponse.getData();

        // Requested before the result is checked, so the question list still loads when the header
        // request fails.
        owner.loadQuestionList();

        // An empty header list is treated like a failed request.
        if (headers == null || headers.isEmpty() || headers.get(0) == null || headers.get(0).getCode() != 1) { // 请求返回错误状态
            return;
        }

        // success

        owner.updateFocusHeader(headers);

        owner.items.addAll(headers.get(0).getHotQuestionList());
        // The expert list is added as a single item after the hot questions, so items holds
        // entries of more than one type.
        owner.items.add(headers.get(0).getExpertList());

        owner.adapter.notifyDataSetChanged();

    }
}
