/*
 * Receives a page of questions for RecommendFragment. The refresh indicator is finished first, and
 * then the fragment processes the response, whether the request succeeded or not.
 */
package app.question.ui;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.telnofen.questionlibray.phone.entity.QuestionBean;

class QuestionDataCallback implements DataCallback<QuestionBean.QuestionListBean> {
    private final RecommendFragment owner;

    QuestionDataCallback(RecommendFragment homeFragment) {
        owner = homeFragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse<QuestionBean.QuestionListBean> questionListBeanBuildResponse) {
        owner.finishRefresh();
        owner.handleQuestionResult(questionListBeanBuildResponse);
    }
}
