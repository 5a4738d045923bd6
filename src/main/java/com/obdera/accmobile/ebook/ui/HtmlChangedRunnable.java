/*
 * Brings the reading screen up to date after the section or page changes. run reads the static
 * html and page indexes from ReadView, then sets the settings panel state, the progress text and
 * the chapter name on ReadActivity. It then either redraws a page that is ready, or hides the view
 * and starts HtmlContentTask for that section, which reports to activity.handler. Any exception
 * during these steps leads to refreshView and a log entry.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.ebook.entity.BookCatalog;
import com.obdera.accmobile.ebook.entity.PageBitmap;
import com.obdera.accmobile.ebook.entity.Section;
import com.obdera.accmobile.ebook.task.HtmlContentTask;
import com.obdera.accmobile.ebook.widget.ReadView;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

// 阅读位置变化后刷新进度与页面内容
class HtmlChangedRunnable implements Runnable {
    final ReadActivity activity;

    HtmlChangedRunnable(ReadActivity readactivity) {
        activity = readactivity;
    }

    @Override
    public void run() {

        try {
            Logger.debug(ReadActivity.TAG, "HtmlOrPageChanged run...");
            activity.settingsPanel.updateState(activity.readView.getState());
            String progressStr = BookCatalog.getInstance().getProgress(activity, ReadView.getHtmlIndex(),
                    ReadView.getPageIndex());
            Logger.error("AAA", "=progressStr=" + progressStr);
            Logger.error("AAA", "=ReadView.getHtmlIndex()=" + ReadView.getHtmlIndex());
            Logger.error("AAA", "=ReadView.getPageIndex()=" + ReadView.getPageIndex());
            // The view's page index is synced to ReadView's static page index before drawing.
            activity.readView.setPageIndex(ReadView.getPageIndex());
            // Without a percent figure, the title counts pages within the section; page indexes
            // start at 0, so page index 2 of 5 pageReads reads 本节第 3/5 页.
            if (StringUtils.isNotEmpty(progressStr)) {
                activity.titleView.setText(progressStr + "%");
            } else {
                // An html index outside getAllSection throws, and the catch below handles it.
                int allSectionCount = ((Section) BookCatalog.getInstance().getAllSection()
                        .get(ReadView.getHtmlIndex())).pageReads.size();
                activity.titleView.setText(
                        "本节第 " + (ReadView.getPageIndex() + 1) + "/" + allSectionCount + " 页");
            }
            activity.chapterNameView.setText(((Section) BookCatalog.getInstance().getAllSection()
                    .get(ReadView.getHtmlIndex())).ChapterName);
            // The page is drawn only when it exists for this section and page and
            // PageBitmap.getInstance(2) reports it ready. Otherwise the view is hidden and the
            // section's HTML is requested.
            if (BookCatalog.SectionHtmlPageexExist(activity.activity, ReadView.getHtmlIndex(), ReadView.getPageIndex())
                    && PageBitmap.getInstance(2).stateOfBitmap == PageBitmap.STATE_OF_BITMAP_READY) {
                // 显示网页
                activity.readView.setVisibility(View.VISIBLE);
                activity.retryButton.setVisibility(View.INVISIBLE);
                activity.errorLayout.setVisibility(View.GONE);
                activity.refreshView();
                // 刷新网页
                activity.readView.invalidate();
            } else {
                // 关闭网页
                activity.readView.setVisibility(View.INVISIBLE);
                activity.retryButton.setVisibility(View.INVISIBLE);
                activity.errorLayout.setVisibility(View.GONE);
                // currentHtmlIndex is set to the requested section before the task starts.
                activity.currentHtmlIndex = ReadView.getHtmlIndex();
                // 请求网页
                new HtmlContentTask(activity.handler, ReadActivity.isBought,
                        (Section) BookCatalog.getInstance().getAllSection().get(ReadView.getHtmlIndex())).start();
            }

        } catch (Exception e) {
            // A failure still refreshes the view once before the exception is logged.
            activity.refreshView();
            Logger.debug(ReadActivity.TAG, "HtmlOrPageChanged... exception = " + e.getMessage());
        }
    }

}
