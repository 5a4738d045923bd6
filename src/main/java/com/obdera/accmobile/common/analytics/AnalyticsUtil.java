package com.obdera.accmobile.common.analytics;

import com.obdera.accmobile.analytics.EventTracker;

/**
 * The short name of the {@link EventTracker} events, kept for the screens that use it.
 */
public class AnalyticsUtil extends EventTracker {
}
