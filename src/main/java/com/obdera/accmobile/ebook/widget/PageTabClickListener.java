/*
 * Handles a click on a ReadPopup theme button, whose tag holds its theme index. A new theme is
 * saved, the selection is redrawn and the change is sent to the popup's listener.
 */
package com.obdera.accmobile.ebook.widget;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.prefs.ReadSettings;

class PageTabClickListener implements View.OnClickListener {

	final ReadPopup popup;

	PageTabClickListener(ReadPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		int theme = ((Integer) v.getTag()).intValue();
		if (theme != popup.settings.getTheme()) {
			ReadSettings readSettings = popup.settings;
			readSettings.setTheme(theme);
			popup.settingsChanged = true;
			popup.updateSelectionState();
			popup.dispatchChanges();
		}
	}

}
