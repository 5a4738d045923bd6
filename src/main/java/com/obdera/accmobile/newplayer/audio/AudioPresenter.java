/*
 * Marker type for audio presenters that adds no members to Presenter.
 */
package com.obdera.accmobile.newplayer.audio;

import com.obdera.accmobile.newplayer.base.Presenter;

public interface AudioPresenter extends Presenter {
}
