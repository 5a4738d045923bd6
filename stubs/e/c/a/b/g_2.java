// Stand-in for the CC live-video UI module (com.bokecc.livemodule, under its shipped name e.c.a.b): the live-status listener.
package e.c.a.b;

import com.bokecc.sdk.mobile.live.DWLive;

/**
 * Told when the room's stream starts or stops.
 */
public interface g_2 {

    void onLiveStatus(DWLive.PlayStatus playStatus);

    /**
     * Told that the stream ended, normally (true) or not.
     */
    void onStreamEnd(boolean isNormal);
}
