/*
 * Shows an external questionnaire on the UI thread by passing the presenter's current view, plus
 * the stored url and title, to its questionnaire module.
 */
package app.live.presenter;

class ExternalQuestionnaireTask implements Runnable {
    final LivePresenter presenter;
    final String url;
    final String title;

    ExternalQuestionnaireTask(LivePresenter presenter, String url, String title) {
        this.presenter = presenter;
        this.url = url;
        this.title = title;
    }

    @Override
    public void run() {
        presenter.questionnaireModule.showExternal(presenter.view, url, title);
    }
}
