// Stand-in for the CC live-video UI module (com.bokecc.livemodule): the listener of the co-host (RTC) speaking state.
package sdk.live.module.room;

/**
 * Told when the viewer starts or stops speaking in the room, or speaking fails.
 */
public interface RtcListener {

    void onSpeakStateChanged(boolean isSpeaking, String videoUrl);

    void onSpeakError(Exception e);

    void onDisconnectSpeak();
}
