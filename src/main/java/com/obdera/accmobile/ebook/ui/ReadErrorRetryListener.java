/*
 * Handles taps on the reader's retry button, choosing the action by the message the button
 * currently shows. One message reloads the catalog, and another re-downloads the current section's
 * HTML. A third shows a toast that depends on sign-in state and finishes the reader. Views are
 * hidden before a retry so they stay hidden while it runs.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.entity.BookCatalog;
import com.obdera.accmobile.ebook.entity.Section;
import com.obdera.accmobile.ebook.widget.ReadView;
import com.obdera.accmobile.ebook.task.HtmlContentTask;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

class ReadErrorRetryListener implements View.OnClickListener {
    final ReadActivity activity;

    ReadErrorRetryListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);

        // The branches compare against fixed message strings. The button text must match one
        // exactly for its branch to run, and any other text makes the tap do nothing.
        if (activity.retryButton.getText()
                .equals("\u83b7\u53d6\u76ee\u5f55\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5\u3002")) {

            activity.initBookCatalog();
            activity.readView.setVisibility(View.INVISIBLE);
            activity.retryButton.setVisibility(View.INVISIBLE);
        } else if (activity.retryButton
                .getText().equals("\u83b7\u53d6\u5185\u5bb9\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5\u3002")) {
            List<Section> sectionList = BookCatalog.getInstance()
                    .getAllSection();
            // The current index must fall inside the section list before it is used to pick the
            // section to re-download.
            if (sectionList != null
                    && ReadView.getHtmlIndex() >= 0
                    && ReadView.getHtmlIndex() < sectionList.size()) {
                activity.readView.setVisibility(View.INVISIBLE);
                activity.retryButton.setVisibility(View.INVISIBLE);
                activity.errorLayout.setVisibility(View.GONE);

                // Results go to the activity handler as codes 430 and 431.
                HtmlContentTask htmlContentTask = new HtmlContentTask(
                        activity.handler,
                        ReadActivity.isBought, BookCatalog.getInstance().getAllSection()
                        .get(ReadView.getHtmlIndex()));
                htmlContentTask.start();
            } else {
                // With no usable section, the button is switched to the first branch's message, so
                // the next tap reloads the catalog instead.
                activity.retryButton
                        .setText("\u83b7\u53d6\u76ee\u5f55\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5\u3002");
            }
        } else if (activity.retryButton.getText()
                .equals("\u975e\u8bd5\u8bfb\u7ae0\u8282\uff0c\u70b9\u51fb\u53bb\u8d2d\u4e70\u3002")) {
            // Both outcomes only show a toast, and the activity is finished either way.
            if (SessionFacade.isSignedIn()) {
                ToastUtils.showToast(activity, "跳转OrderActivity", Toast.LENGTH_SHORT);
            } else {
                ToastUtils.showToast(activity, "跳转LoginActivity", Toast.LENGTH_SHORT);
            }
            activity.finish();
        }
    }
}
