/*
 * Handles a tap on a selectable book cell by reporting its position to the adapter's selection
 * listener, then recounting the selected flags and showing the total.
 */
package com.obdera.accmobile.ebook.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

/**
 * 当item选中时的监听
 */
class SelectClickListener implements View.OnClickListener {
    private final int position;
    private final SelectableBookAdapter adapter;

    SelectClickListener(SelectableBookAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        adapter.selectionListener.onSelectionChanged(position);

        // Counting after the listener call picks up any change it made to selectedStates. For
        // example, flags [true, false, true] display 2, and selectedCount is then reset so the
        // next tap counts from zero.
        for (int i = 0; i < adapter.selectedStates.size(); i++) {
            if (adapter.selectedStates.get(i)) {
                adapter.selectedCount++;
            }
        }
        adapter.countView.setText(String.valueOf(adapter.selectedCount));
        adapter.selectedCount=0;
    }
}
