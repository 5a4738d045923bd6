/*
 * Shows the mentoring essence page for one subject. findViews sends a request through a
 * RequestTask, and its AnswerEssenceCallback later either adds a web fragment or shows a toast.
 * The url field and showMessageIfNotEmpty are package-visible so that callback can write the
 * chosen address and report messages.
 */
package com.obdera.accmobile.newexam.ui.topfunction;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.accmobile.request.adapter.RequestTask;

public class AnswerEssenceActivity<S> extends BaseModelFragmentActivity {

    private RequestTask<S> request;

    /**
     * Stays empty until a successful response gives AnswerEssenceCallback an address, which it
     * stores here before passing it to the fragment.
     */
    String url = "";

    @Override
    protected void init() {
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_answer_essence);
    }

    @Override
    protected void findViews() {
        titleBar.getTitle_text().setText("答疑精华");
        titleBar.getRight_button().setVisibility(View.GONE);

        // The task is created only once, so a repeated findViews reuses it and adds the three
        // params to the same request again before executing.
        if (request == null) {
            request = new RequestTask<>(RequestCommand.GET_MENTORING_ESSENCE,
                    new AnswerEssenceCallback(this));
        }

        request.getRequest().addParam("bizCode", "O10007");
        request.getRequest().addParam("eduSubjectID", "2416");
        request.getRequest().addParam("userID", "1");

        request.execute();
    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(
                new AnswerEssenceBackListener(this));
    }

    @Override
    protected void updateUI() {

    }

    /**
     * Null or empty text is dropped, so callers can pass a server message straight through without
     * checking it first.
     */
    final void showMessageIfNotEmpty(String msg, Context context) {
        if (!TextUtils.isEmpty(msg)) {
            EbookUtils.showCenterToast(context, msg);
        }
    }
}
