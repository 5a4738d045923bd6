package com.obdera.startup.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Keeps a signed-in session alive: once started it runs its tick every timeout milliseconds
 * for as long as it holds a session id.
 */
public class SessionTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable onTick;
    private long timeout = 120000L;
    private String sessionId;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running || TextUtils.isEmpty(sessionId)) {
                running = false;
                return;
            }
            if (onTick != null) {
                onTick.run();
            }
            handler.postDelayed(this, timeout);
        }
    };

    /**
     * @param onTick what each tick does (for instance, ask the server whether the session still holds)
     */
    public SessionTimer(Runnable onTick) {
        this.onTick = onTick;
    }

    public void setTimeout(long timeout) {
        if (timeout > 0) {
            this.timeout = timeout;
        }
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Starts the ticks, the first one timeout milliseconds from now; a second call restarts them.
     */
    public void start() {
        handler.removeCallbacks(tick);
        running = true;
        handler.postDelayed(tick, timeout);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
