/*
 * Sorts QuestionArray entries by ascending part index, so buildSortedParts can group consecutive
 * records into parts.
 */
package com.obdera.accmobile.newexam.doquestion.helper;

import com.obdera.accmobile.newexam.entity.doquesiton.QuestionArray;

import java.util.Comparator;

/** 按大题顺序排序 */
final class PartIndexComparator implements Comparator<QuestionArray> {
  /**
   * Records with equal part indexes compare as 0, and Collections.sort keeps their incoming order.
   */
  public int compare(QuestionArray left, QuestionArray right) {
    return left.getPartIndex() - right.getPartIndex();
  }
}
