// Stand-in for the CC live-video UI module (com.bokecc.livemodule): the room's introduction page.
package com.bokecc.livemodule.live.intro;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;

import e.c.a.b.a;
import ext.core.app.base.callback.LiveCallback;

/**
 * The room's introduction page: a scrolling text with the room's description.
 */
public class LiveIntroduceLayout extends ScrollView {
    private TextView introText;
    private a.a_2 callback;
    private LiveCallback liveCallback;

    public LiveIntroduceLayout(Context context) {
        super(context);
        init(context);
    }

    public LiveIntroduceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        introText = new TextView(context);
        addView(introText);
    }

    /**
     * Sets the callback told when the viewer asks to chat with customer service.
     */
    public void setCallback(a.a_2 callback) {
        this.callback = callback;
    }

    /**
     * Sets the callback told once the page is filled ({@link #e()}).
     */
    public void setCallback(LiveCallback callback) {
        this.liveCallback = callback;
    }

    /**
     * Fills the page from the live room.
     */
    public void d() {
        introText.setText(DWLive.getInstance().getRoomInfo().getDesc());
    }

    /**
     * Fills the page from the replayed room, then tells the callback set with a LiveCallback.
     */
    public void e() {
        introText.setText(DWLiveReplay.getInstance().getRoomInfo().getDesc());
        if (liveCallback != null) {
            liveCallback.onReady();
        }
    }

    /**
     * Fills the page with a downloaded replay's introduction.
     */
    public void setLocalIntroduce(String introduce) {
        introText.setText(introduce);
    }
}
