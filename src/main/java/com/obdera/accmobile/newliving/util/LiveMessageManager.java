package com.obdera.accmobile.newliving.util;

import android.content.Context;
import android.view.View;

import java.util.LinkedList;
import java.util.Map;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * The bullet comments of a live screen: the room's chat shown over the video. The settings map
 * gives, per comment type, the most lines at once (type 1, right-to-left, 4 lines); the comments
 * waiting to show are kept, the oldest dropped past that many screens' worth.
 */
public class LiveMessageManager {

    private static final int TYPE_SCROLL_RL = 1;
    private static final int COMMENTS_PER_LINE = 10;

    private final DanmakuView danmakuView;
    private final int maxLines;
    private final LinkedList<String> pending = new LinkedList<>();
    private boolean started;

    public LiveMessageManager(Context context, Map<?, ?> settings, DanmakuView danmakuView) {
        this.danmakuView = danmakuView;
        Object lines = settings == null ? null : settings.get(TYPE_SCROLL_RL);
        this.maxLines = lines instanceof Integer && (Integer) lines > 0 ? (Integer) lines : 4;
    }

    /** Readies the comment view; comments added before this are dropped. */
    public void init() {
        started = danmakuView != null;
        pending.clear();
    }

    /** Same as {@link #init}. */
    public void start() {
        init();
    }

    /**
     * Queues a comment for the comment view, if the manager started and the view shows. The
     * viewer's own comments go first.
     */
    public void addDanmaku(String text, boolean self) {
        if (!started || text == null || text.length() == 0
                || danmakuView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (self) {
            pending.addFirst(text);
        } else {
            pending.addLast(text);
        }
        while (pending.size() > maxLines * COMMENTS_PER_LINE) {
            pending.remove(self ? 1 : 0);
        }
    }

    /** Same as {@link #addDanmaku}. */
    public void addMessage(String text, boolean self) {
        addDanmaku(text, self);
    }
}
