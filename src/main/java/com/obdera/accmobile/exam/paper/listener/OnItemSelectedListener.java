package com.obdera.accmobile.exam.paper.listener;

/**
 * Told which item of a list (e.g. a question number on the answer card) the user picked, with
 * extra values the list passes along.
 */
public interface OnItemSelectedListener<T> {

    void onItemSelected(T item, int... params);
}
