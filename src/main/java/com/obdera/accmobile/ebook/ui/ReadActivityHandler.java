/*
 * Dispatches the reader's background results by message code. Load complete shows the page,
 * releases the cached cover bitmap and prefetches the neighbouring sections, while load failure
 * shows the error state. Other codes refresh the view, start rendering once HTML content arrives,
 * show an error when it fails, or tick the clock. Every branch works on fields of the ReadActivity
 * it was built with and on static BookCatalog and ReadView state.
 */
package com.obdera.accmobile.ebook.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obdera.accmobile.common.stat.event.AnalyticsEvent;
import com.obdera.accmobile.ebook.entity.BookCatalog;
import com.obdera.accmobile.ebook.entity.Section;
import com.obdera.accmobile.ebook.task.SectionDownloader;
import com.obdera.accmobile.ebook.widget.ReadView;
import com.obdera.framework.log.Logger;

class ReadActivityHandler extends Handler {

    final ReadActivity activity;

    ReadActivityHandler(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 255: //加载成功
                // Constructs an analytics event with a fixed tag and keeps no reference to it.
                new AnalyticsEvent<>("dzsyd", null);
                Logger.debug("TAG", "CODE_OF_LOAD_COMPLETE");
                this.activity.readView.invalidate();
                this.activity.readView.setVisibility(View.VISIBLE);
                this.activity.retryButton.setVisibility(View.INVISIBLE);
                this.activity.refreshView();
                // cachedBitmap holds the previous cover until the new page is drawn; recycling it
                // and nulling the field keeps it from being recycled twice.
                if (this.activity.cachedBitmap != null) {// 把缓存的图片释放。
                    this.activity.cachedBitmap.recycle();
                    this.activity.cachedBitmap = null;
                }

                //加载下一章的数据
                if (BookCatalog.getInstance().getAllSection().size() > ReadView
                        .getHtmlIndex() + 1) {
                    // Reached only if the next section exists: with 10 sections and htmlIndex 8,
                    // 10 > 9 loads index 9, while at htmlIndex 9 nothing is loaded.
                    Section nextSection = BookCatalog.getInstance().getAllSection()
                            .get(ReadView.getHtmlIndex() + 1);
                    // Sections that are not free are only fetched when the book is bought.
                    if (nextSection != null && (ReadActivity.isBought || nextSection.isFree)) {
                        SectionDownloader task = new SectionDownloader(
                                ReadActivity.isBought, nextSection);
                        task.start();
                    }
                }

                //加载上一章的数据
                if (BookCatalog.getInstance().getAllSection().size() > ReadView
                        .getHtmlIndex() - 1 && ReadView.getHtmlIndex() >= 1) {
                    // Reached only when htmlIndex >= 1, which keeps index - 1 non-negative.
                    Section previousSection = BookCatalog.getInstance().getAllSection()
                            .get(ReadView.getHtmlIndex() - 1);
                    if (previousSection != null) {
                        // This return leaves handleMessage entirely, but it is the last step of
                        // this case, so nothing else is skipped.
                        if (!ReadActivity.isBought && !previousSection.isFree) return;
                        SectionDownloader task = new SectionDownloader(
                                ReadActivity.isBought, previousSection);
                        task.start();
                    }
                }
                break;
            case 256: //加载失败
                Logger.debug("TAG", "CODE_OF_LOAD_FAIL");
                this.activity.showLoadError(false);
                this.activity.readView.setVisibility(View.VISIBLE);
                // Even after a failure the view is made visible and told the HTML changed, and the
                // cached cover is released as on success.
                this.activity.notifyHtmlChanged();
                if (this.activity.cachedBitmap != null) {// 把缓存的图片释放。
                    this.activity.cachedBitmap.recycle();
                    this.activity.cachedBitmap = null;
                }
                break;
            case 257:
                this.activity.refreshView();
                break;
            case 430:
                Logger.debug("TAG", "ReadConfig.GET_HTML_CONTENT_OK");
                // CruHtmlTask is an inner class, so it is created against this activity instance.
                activity.new CruHtmlTask().start();
                break;
            case 431:
                Logger.debug("TAG", "ReadConfig.GET_HTML_CONTENT_FAIL");
                activity.showLoadError(false);
                break;
            case 428:// 每隔30秒刷新一次时间
                this.activity.updateClock();
                // Each tick schedules the next one 30000 ms later, so once started the clock keeps
                // updating every 30 seconds.
                activity.handler.sendEmptyMessageDelayed(428, 30000L);
                break;
            default:
                break;
        }
    }
}
