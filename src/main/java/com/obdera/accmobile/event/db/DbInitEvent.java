package com.obdera.accmobile.event.db;

/**
 * Posted on the event bus once the app's database is ready, so a download asked for before that
 * can start.
 */
public class DbInitEvent {
}
