/*
 * Shows questionnaire statistics in the presenter's view through the questionnaire module;
 * LivePresenter queues it only while a view is attached.
 */
package app.live.presenter;

import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;

class QuestionnaireStatisTask implements Runnable {
    final LivePresenter presenter;
    final QuestionnaireStatisInfo info;

    QuestionnaireStatisTask(LivePresenter presenter, QuestionnaireStatisInfo info) {
        this.presenter = presenter;
        this.info = info;
    }

    @Override
    public void run() {
        presenter.questionnaireModule.showQuestionnaireStatis(presenter.view, info);
    }
}
