/*
 * Stops the questionnaire shown in the presenter's view; the stopped questionnaire's id is not
 * carried into this task.
 */
package app.live.presenter;

class QuestionnaireStopTask implements Runnable {
    final LivePresenter presenter;

    QuestionnaireStopTask(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.questionnaireModule.stopQuestionnaire(presenter.view);
    }
}
