/*
 * Orders papers by ascending sequence number through PaperActivity.compareSequence, reaching the
 * activity through the handler it is built with.
 */
package com.obdera.accmobile.exam.ui;

import com.obdera.accmobile.exam.entity.Paper;

import java.util.Comparator;

class PaperSequenceComparator implements Comparator<Paper> {
    final PaperHandler handler;

    PaperSequenceComparator(PaperHandler handler) {
        this.handler = handler;
    }

    @Override
    public int compare(Paper lhs, Paper rhs) {
        return handler.activity.compareSequence(lhs.getSequence(), rhs.getSequence());
    }
}
