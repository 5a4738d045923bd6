package com.obdera.accmobile.ebook.ui;

import android.widget.TextView;

import com.obdera.accmobile.ebook.adapter.CityScreenAdapter;

import java.util.ArrayList;

/**
 * Selection handler for one filter column. It saves the chosen position per column and updates the
 * shared selection flags before refreshing the adapter.
 */
class BookCityClassifyItemListener implements CityScreenAdapter.CityScreenSelectListener {

    /**
     * A reference back to the parent activity for field access.
     */
    final BookCityClassifyActivity activity;

    /**
     * The column being iterated over.
     */
    final int columnIndex;

    /**
     * The selection flags of the items.
     */
    final ArrayList selectedStates;

    /**
     * The previously selected position.
     */
    final int previousPosition;

    /**
     * The adapter for populating the classification view.
     */
    final CityScreenAdapter adapter;

    /**
     * Package-private constructor to initialise the final fields.
     *
     * @param activity The parent BookCityClassifyActivity.
     * @param columnIndex The column being iterated over.
     * @param selectedStates The selection flags of the items.
     * @param previousPosition The previously selected position.
     * @param adapter The adapter for populating the classification view.
     */
    BookCityClassifyItemListener(BookCityClassifyActivity activity, int columnIndex, ArrayList selectedStates, int previousPosition, CityScreenAdapter adapter) {
        this.activity = activity;
        this.columnIndex = columnIndex;
        this.selectedStates = selectedStates;
        this.previousPosition = previousPosition;
        this.adapter = adapter;
    }

    @Override
    public void onTypeSelected(TextView currentND, int position, int preposition) {
        activity.stateIndex = position;
        // Stored under "cl" plus the column index, so column 2 is saved as cl2 and each column
        // keeps its own choice.
        activity.statePrefs.edit().putInt("cl" + columnIndex, activity.stateIndex).commit();
        // After a state change only flag 0 is cleared, and stateChanged is reset so later
        // selections take the other branch.
        if (activity.stateChanged == true) {
            selectedStates.set(0, false);
            activity.stateChanged = false;
        } else {
            // previousPosition is fixed at construction, so that index is cleared again on later
            // selections as well.
            if(position == previousPosition) {
                selectedStates.set(preposition, false);
            } else {
                selectedStates.set(preposition, false);
                selectedStates.set(previousPosition, false);
            }
        }
        // position is set true last, so it stays selected even when it equals an index cleared
        // above.
        selectedStates.set(position, true);
        adapter.notifyDataSetChanged();
    }
}
