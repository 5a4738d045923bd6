package com.obdera.accmobile.ebook.txtread.d;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * Applies a theme chosen in the settings panel. The view's Integer tag is the theme index. When
 * that index differs from the current theme, it saves the index, marks the style as changed,
 * refreshes the selection and dispatches the change.
 */
class ThemeItemClickListener implements View.OnClickListener {
    final ReaderSettingsPopup panel;

    ThemeItemClickListener(ReaderSettingsPopup panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // Every theme view needs an Integer tag, or this cast or unboxing throws.
        int i = ((Integer) view.getTag()).intValue();
        // Tapping the theme already in use does nothing, so no change is dispatched.
        if (i != panel.settingsManager.getTheme()) {
            panel.settingsManager.setTheme(i);
            panel.styleChanged = true;
            panel.refreshSelection();
            panel.dispatchChange();
        }
    }
}
