/*
 * Shows a published questionnaire in the presenter's view through the questionnaire module, using
 * the view as it stands when the task runs.
 */
package app.live.presenter;

import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;

class QuestionnairePublishTask implements Runnable {
    final LivePresenter presenter;
    final QuestionnaireInfo info;

    QuestionnairePublishTask(LivePresenter presenter, QuestionnaireInfo info) {
        this.presenter = presenter;
        this.info = info;
    }

    @Override
    public void run() {
        presenter.questionnaireModule.showQuestionnaire(presenter.view, info);
    }
}
