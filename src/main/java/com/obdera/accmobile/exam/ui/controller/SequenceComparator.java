/*
 * Orders papers by ascending sequence through compareInts; Collections.sort is stable, so papers
 * with equal sequences keep their stored order.
 */
package com.obdera.accmobile.exam.ui.controller;

import com.obdera.accmobile.exam.entity.Paper;

import java.util.Comparator;

class SequenceComparator implements Comparator<Paper> {

    final PaperController controller;

    SequenceComparator(PaperController paperController) {
        controller = paperController;
    }

    @Override
    public int compare(Paper lhs, Paper rhs) {
        return controller.compareInts(lhs.getSequence(), rhs.getSequence());
    }
}
