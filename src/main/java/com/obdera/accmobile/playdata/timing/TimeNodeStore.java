package com.obdera.accmobile.playdata.timing;

import java.util.ArrayList;
import java.util.List;

import app.paper.model.TimeNode;

/**
 * Holds the time nodes of the paper that belongs to the video now playing, shared by the player
 * and the note and FAQ screens.
 */
public class TimeNodeStore {

    private static final TimeNodeStore INSTANCE = new TimeNodeStore();

    private List<TimeNode> timeNodes;

    private TimeNodeStore() {
    }

    public static TimeNodeStore getInstance() {
        return INSTANCE;
    }

    /** Keeps a copy of the list, so a later change to the caller's list does not reach it. */
    public synchronized void setTimeNodes(List<TimeNode> nodes) {
        timeNodes = nodes == null ? null : new ArrayList<>(nodes);
    }

    public synchronized List<TimeNode> getTimeNodes() {
        return timeNodes;
    }

    /**
     * Returns the name of the first node whose range holds the position (same unit as the nodes'
     * times, both ends included), or null when none does.
     */
    public synchronized String getNodeId(int position) {
        if (timeNodes == null) {
            return null;
        }
        for (TimeNode node : timeNodes) {
            if (node != null && position >= node.getStartTime() && position <= node.getEndTime()) {
                return node.getName();
            }
        }
        return null;
    }

    /** The start time of the node with that name, or -1 when there is none. */
    public synchronized int findPosition(String nodeId) {
        if (timeNodes == null || nodeId == null) {
            return -1;
        }
        for (TimeNode node : timeNodes) {
            if (node != null && nodeId.equals(node.getName())) {
                return node.getStartTime();
            }
        }
        return -1;
    }

    public synchronized void clear() {
        timeNodes = null;
    }
}
