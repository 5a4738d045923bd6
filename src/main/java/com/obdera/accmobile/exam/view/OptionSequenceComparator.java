/*
 * Orders Option objects by ascending sequence number; SimpleQuesView.loadData uses it to sort
 * options before filling their rows.
 */
package com.obdera.accmobile.exam.view;

import com.obdera.accmobile.exam.entity.Option;

import java.util.Comparator;

/**
 * 选项排序
 */
class OptionSequenceComparator implements Comparator<Option> {

    final SimpleQuesView quesView;

    OptionSequenceComparator(SimpleQuesView quesView){
        this.quesView = quesView;
    }

    @Override
    public int compare(Option lhs, Option rhs) {
        // A negative result puts lhs first, e.g. sequences 1 and 3 give 1 - 3 = -2, so option 1
        // comes before 3.
        return lhs.getSequence() - rhs.getSequence();

    }

}
