package com.obdera.accmobile.core.stat;

import com.obdera.accmobile.analytics.EventTracker;

/**
 * The analytics calls of the personal views: the {@link EventTracker} events under the name those
 * views use.
 */
public class StatTracker extends EventTracker {
}
