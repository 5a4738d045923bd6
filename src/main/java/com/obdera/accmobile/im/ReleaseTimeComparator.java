/*
 * Sorts SnMessage objects in descending release-time order, because it compares the second
 * argument's time against the first's.
 */
package com.obdera.accmobile.im;

import com.obdera.accmobile.message.entity.SnMessage;

import java.util.Comparator;

public class ReleaseTimeComparator implements Comparator {

    @Override
    public int compare(Object first, Object second) {
        SnMessage firstMessage = (SnMessage) first;
        return ((SnMessage) second).getReleaseTime().compareTo(firstMessage.getReleaseTime());
    }
}
