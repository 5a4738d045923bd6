// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): a published practice.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * A practice (quiz) the teacher published to the room.
 */
public class PracticeInfo {
    private boolean answered;

    /**
     * Whether this viewer has answered it already.
     */
    public boolean isAnswered() {
        return answered;
    }
}
