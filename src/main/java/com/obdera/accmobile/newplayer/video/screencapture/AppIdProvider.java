/*
 * Model contract for the two app ids that ScreenCapturePresenter hands to its sharer classes.
 */
package com.obdera.accmobile.newplayer.video.screencapture;

import com.obdera.accmobile.newplayer.base.Model;

public interface AppIdProvider extends Model {

    String getQqAppId();
    String getWxAppId();

}
