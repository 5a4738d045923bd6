package com.obdera.accmobile.module.exam.callback;

import com.obdera.accmobile.exam.paper.listener.OnItemSelectedListener;

/**
 * Told which item of a list the user tapped (for instance a question number on the answer card),
 * with extra values the list passes along; usable wherever an {@link OnItemSelectedListener} is
 * wanted.
 */
public interface ItemClickCallback<T> extends OnItemSelectedListener<T> {

    void onItemClick(T item, int... data);

    @Override
    default void onItemSelected(T item, int... params) {
        onItemClick(item, params);
    }
}
