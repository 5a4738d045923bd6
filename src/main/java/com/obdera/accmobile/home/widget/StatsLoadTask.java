package com.obdera.accmobile.home.widget;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.obdera.accmobile.report.ReportRequester;
import com.obdera.accmobile.report.bean.DoQuestionInfo;
import com.obdera.accmobile.report.bean.ListenClassInfo;

/**
 * Loads a user's study numbers for a {@link FourNumberView}: listening minutes and questions done,
 * in all and this week. The parameters are the start date, the end of the span (the count
 * method) and the user id; an empty date or span leaves that bound to the server.
 */
class StatsLoadTask extends AsyncTask<String, Void, FourNumberView.StatsResult> {

    /** what of the message sent to the handler when the numbers are in; obj is the result. */
    static final int MSG_STATS_LOADED = 0x4E55;

    private final FourNumberView view;
    private final Handler handler;

    StatsLoadTask(FourNumberView view, Handler handler) {
        this.view = view;
        this.handler = handler;
    }

    @Override
    protected FourNumberView.StatsResult doInBackground(String... params) {
        String begin = params.length > 0 && params[0] != null ? params[0] : "";
        String end = params.length > 1 && params[1] != null ? params[1] : "";
        String uid = params.length > 2 && params[2] != null ? params[2] : "";
        ListenClassInfo listen = ReportRequester.getInstance().getListenDuration(uid, begin, end);
        if (isCancelled()) {
            return null;
        }
        DoQuestionInfo questions = ReportRequester.getInstance().getDoQuestionInfo(uid, begin, end);
        if ((listen == null || !listen.isSuccess) && (questions == null || !questions.isSuccess)) {
            return null;
        }
        FourNumberView.StatsResult result = new FourNumberView.StatsResult();
        if (listen != null && listen.isSuccess) {
            result.hours = listen.allHearCourseLength;
            result.avgHours = listen.weekHearCourseLength;
        }
        if (questions != null && questions.isSuccess) {
            result.roadCount = questions.allQuesCount;
            result.avgRoadCount = questions.weekCount;
        }
        return result;
    }

    /** A failed load leaves the numbers shown as they were. */
    @Override
    protected void onPostExecute(FourNumberView.StatsResult result) {
        if (result == null) {
            return;
        }
        view.showStats(result.hours, result.roadCount, result.avgHours, result.avgRoadCount, result.extraHours);
        if (handler != null) {
            Message message = handler.obtainMessage(MSG_STATS_LOADED, result);
            handler.sendMessage(message);
        }
    }
}
