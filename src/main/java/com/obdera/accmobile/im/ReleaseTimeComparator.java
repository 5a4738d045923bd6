package com.obdera.accmobile.im;

import com.obdera.accmobile.message.entity.SnMessage;

import java.util.Comparator;

/**
 * Orders messages by release time, newest first, since the arguments are compared in reverse.
 */
public class ReleaseTimeComparator implements Comparator {

    @Override
    public int compare(Object obj, Object obj1) {
        SnMessage message1 = (SnMessage) obj;
        // A null release time on either message throws here.
        return ((SnMessage) obj1).getReleaseTime().compareTo(message1.getReleaseTime());
    }
}
