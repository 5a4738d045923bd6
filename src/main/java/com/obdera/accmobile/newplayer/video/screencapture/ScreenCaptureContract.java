/*
 * Marker interface for the capture presenter; it adds nothing to Presenter.
 */
package com.obdera.accmobile.newplayer.video.screencapture;

import com.obdera.accmobile.newplayer.base.Presenter;

public interface ScreenCaptureContract extends Presenter {
}
