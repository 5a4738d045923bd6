/*
 * Adds the question-practice page to the course detail pager when the server says it should be
 * shown. Only a response whose status and isQuestions are both "1" adds the page, titled with the
 * course_question string and built by QuestionPageFactory for the current subject. Any other
 * response changes nothing.
 */
package com.obdera.accmobile.coursenew.activity;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.center.QuestionPageFactory;
import com.obdera.accmobile.home.entity.IsShowDoQuestionPageBean;
import com.obdera.accmobile.mine.constants.FillInKeys;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CourseDetailQuestionObserver implements Observer<IsShowDoQuestionPageBean> {
    final CourseDetailActivity activity;

    CourseDetailQuestionObserver(CourseDetailActivity activity) { this.activity = activity; }

    @Override
    public void onSubscribe(Disposable disposable) { activity.addDisposable(disposable); }

    @Override
    public void onNext(IsShowDoQuestionPageBean questionPage) {
        if ("1".equals(questionPage.getStatus()) && "1".equals((questionPage).getIsQuestions())) {
            activity.pagerAdapter.addPage(QuestionPageFactory.create(activity.subject.getEduSubjectID(),
                    activity.subject.getEduSubjectName()), activity.context.getResources().getString(R.string.course_question));
            activity.pagerAdapter.notifyDataSetChanged();
            // Stores "1" in SessionPrefs under a key joining the org name, avatar URL and
            // FillInKeys.SHOWN_KEY, so the flag is kept separately for each combination of those
            // two session values.
            SessionPrefs.getInstance().putString(SessionFacade.getOrgName() + SessionFacade.getAvatarUrl() + FillInKeys.SHOWN_KEY, "1");
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors without a message are dropped silently; others appear as a toast.
        if (StringUtils.isEmpty(throwable.getMessage())) {
            return;
        }
        ToastUtils.show(activity.context, throwable.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
