/*
 * Orders question records by ascending part index, subtracting one index from the other.
 */
package com.obdera.accmobile.exam.newexam.util;

import com.obdera.accmobile.exam.entity.QuestionArray;

import java.util.Comparator;

/*
 *排序接口
 */
 final class PartIndexComparator implements Comparator<QuestionArray> {
    @Override
    public int compare(QuestionArray first, QuestionArray second) {
        return first.getPartIndex() - second.getPartIndex();
    }
}
