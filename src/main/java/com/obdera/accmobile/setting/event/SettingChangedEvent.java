package com.obdera.accmobile.setting.event;

/**
 * Event posted on the event bus when a setting changed; a subscriber reads the settings again.
 */
public class SettingChangedEvent {
}
