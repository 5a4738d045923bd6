package com.obdera.accmobile.ebook.utils;

import com.obdera.accmobile.ebook.adapter2.SelectableBookAdapter;

/**
 * Flips the selection of a recommended book when its row is tapped and redraws the row.
 */
class ReplayInfoCallback implements SelectableBookAdapter.OnSelectionListener {
    final SubjectBookManager<?> owner;
    final SelectableBookAdapter adapter;

    ReplayInfoCallback(SubjectBookManager<?> owner, SelectableBookAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void onSelectionChanged(int position) {
        owner.selectedFlags.set(position, !owner.selectedFlags.get(position));
        adapter.notifyItemChanged(position);
    }
}
