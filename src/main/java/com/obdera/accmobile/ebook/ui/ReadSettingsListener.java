/*
 * Applies reader settings changes from the settings popup. The night-mode flag and page-turn
 * animation are always refreshed. pageChanged recolours the text, background and cover bitmap,
 * while displayChanged discards all page layout data and re-renders the current section. Without
 * displayChanged the current page is redrawn in place.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.entity.BookCatalog;
import com.obdera.accmobile.ebook.entity.PageBitmap;
import com.obdera.accmobile.ebook.entity.PageWordRect;
import com.obdera.accmobile.ebook.entity.Settings;
import com.obdera.accmobile.ebook.utils.ReadUtils;
import com.obdera.accmobile.ebook.widget.ReadPopup;
import com.obdera.accmobile.ebook.widget.ReadView;
import com.obdera.accmobile.ebook.adapter.ReadTheme;
import com.obdera.accmobile.prefs.ReadSettings;

class ReadSettingsListener implements ReadPopup.SettingsChangeListener {

    final ReadActivity activity;

    ReadSettingsListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSettingsChanged(boolean pageChanged, boolean displayChanged) {
        activity.nightModeAtStart = ReadSettings.getInstance().isNightMode();

        activity.readView.setAnimType(ReadSettings.getInstance()
                        .getTurnPageMode());
        // A display change invalidates pagination, so this branch clears bitmaps, word rectangles,
        // page info and text metrics and restarts rendering.
        if (displayChanged) {
            if (pageChanged) {
                int coverColor = 0;
                activity.updateTextColor();
                if (ReadSettings.getInstance().isNightMode()) {
                    activity.rootLayout
                            .setBackgroundResource(R.drawable.readview_bg_night);
                    coverColor = R.drawable.readview_bg_night;
                } else {
                    // In day mode the theme index from ReadSettings selects a drawable from
                    // ReadTheme.themeColorRes, and the same resource is used for the cover.
                    activity.rootLayout
                            .setBackgroundResource(ReadTheme.themeColorRes[ReadSettings
                                    .getInstance().getTheme()]);
                    coverColor = ReadTheme.themeColorRes[ReadSettings.getInstance()
                            .getTheme()];
                }

                // The old cover is parked in cachedBitmap before it is replaced. In this branch it
                // is not recycled here but by the handler's load-complete or load-fail case.
                activity.cachedBitmap = ReadActivity.coverBitmap;
                ReadActivity.coverBitmap = ReadUtils.buildCoverBitmap(coverColor,
                                Settings.deviceWidth, Settings.deviceHeigh, activity);
                Settings.clearPaint();
                PageBitmap.recyleAll();
                activity.updateFontSizeBackground(activity.fontSize);// 字体
            }
            // -1 is set so that no section is marked as current.
            activity.currentHtmlIndex = -1;
            // The view stays hidden until the handler's load-complete or load-fail case makes it
            // visible again.
            activity.readView.setVisibility(View.INVISIBLE);
            PageBitmap.recyleAll();
            PageWordRect.clearAllData();
            BookCatalog.getInstance().clearPageInfo();
            Settings.clearTextSizeAndSpace();
            activity.new CruHtmlTask().start();
        } else {
            if (pageChanged) {
                int coverColor = 0;
                activity.updateTextColor();
                if (ReadSettings.getInstance().isNightMode()) {
                    activity.rootLayout
                            .setBackgroundResource(R.drawable.readview_bg_night);
                    coverColor = R.drawable.readview_bg_night;
                } else {
                    activity.rootLayout
                            .setBackgroundResource(ReadTheme.themeColorRes[ReadSettings
                                    .getInstance().getTheme()]);
                    coverColor = ReadTheme.themeColorRes[ReadSettings.getInstance()
                            .getTheme()];
                }
                // Colour-only change: the page index is kept and the view is redrawn in place
                // after the cover is rebuilt.
                activity.readView.setVisibility(View.INVISIBLE);
                activity.cachedBitmap = ReadActivity.coverBitmap;
                ReadActivity.coverBitmap = ReadUtils.buildCoverBitmap(coverColor,
                                Settings.deviceWidth, Settings.deviceHeigh, activity.context);
                Settings.clearPaint();// 清除画笔
                PageBitmap.recyleAll();
                activity.readView.setPageIndex(ReadView.getPageIndex());
                activity.notifyHtmlChanged();
                activity.readView.invalidate();
                activity.readView.setVisibility(View.VISIBLE);
                // Here the old cover is released right after the redraw, since no asynchronous
                // render follows.
                if (activity.cachedBitmap != null) {// 把缓存的图片释放。
                    activity.cachedBitmap.recycle();
                    activity.cachedBitmap = null;
                }
                activity.updateFontSizeBackground(activity.fontSize);// 字体
            }
        }
    }
}
