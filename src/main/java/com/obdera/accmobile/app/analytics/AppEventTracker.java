package com.obdera.accmobile.app.analytics;

import com.obdera.accmobile.analytics.EventTracker;

/**
 * The app-level events of the main screen (entering a tab …), sent through {@link EventTracker}.
 */
public class AppEventTracker extends EventTracker {
}
