// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): told how a replay login ended.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;

/**
 * Told how {@link DWLiveReplay#startLogin()} ended; the SDK may call it off the main thread.
 */
public interface DWLiveReplayLoginListener {

    void onLogin(TemplateInfo templateInfo);

    void onException(DWLiveException exception);
}
