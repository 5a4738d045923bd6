/*
 * Reacts to reader settings changes: a layout change re-paginates the text, and a font change
 * reapplies theme and background and then redraws the pages. When both flags are true, the layout
 * refresh runs first.
 */
package com.obdera.accmobile.ebook.txtread;

import com.obdera.accmobile.ebook.txtread.d.ReaderSettingsPopup;

/**
 * 当阅读设置改变时，刷新页面
 */
class ReadTxtPageChangeListener implements ReaderSettingsPopup.ReaderSettingsListener {

    private final ReadTxtActivity activity;

    ReadTxtPageChangeListener(ReadTxtActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSettingChanged(boolean fontChanged, boolean layoutChanged) {
        // 需要时重新对文本进行排版
        if (layoutChanged) {
            activity.refreshLayout();
        }

        // 变更阅读器主题、背景并刷新阅读界面
        if (fontChanged) {
            activity.applyTheme();
            activity.applyBackgroundColor();
            activity.refreshPages();
        }
    }
}
