/*
 * Selection listener for the second row of the screening popup. It stores the clicked index as the
 * activity's kindIndex, saves it in kindPrefs, and updates the boolean flags behind the row's
 * adapter. position is the constructor-supplied index that is cleared together with the previous
 * one.
 */
package com.obdera.accmobile.ebook.ui;

import android.widget.TextView;

import com.obdera.accmobile.ebook.adapter.CityScreenAdapter;

import java.util.ArrayList;

class ClassifySecondSelectListener implements CityScreenAdapter.CityScreenSelectListener {

    final BookCityClassifyActivity activity;
    final int index;
    final ArrayList list;
    final int position;
    final CityScreenAdapter adapter;

    ClassifySecondSelectListener(BookCityClassifyActivity activity, int index, ArrayList list, int position, CityScreenAdapter adapter) {
        super();
        this.activity = activity;
        this.index = index;
        this.list = list;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onTypeSelected(TextView view, int clickedPosition, int previousPosition) {
        this.activity.kindIndex = clickedPosition;
        // The key is "cl" plus index, so index 2 writes "cl2"; commit() writes synchronously.
        this.activity.kindPrefs.edit().putInt("cl" + this.index, this.activity.kindIndex).commit();
        // unmark the default item once, afterwards the previous and the initially saved ones
        if(this.activity.kindChanged) {
            this.list.set(0, false);
            this.activity.kindChanged = false;
        }
        else if(clickedPosition == this.position) {
            this.list.set(previousPosition, false);
        }
        else {
            this.list.set(previousPosition, false);
            this.list.set(this.position, false);
        }

        this.list.set(clickedPosition, true);
        this.adapter.notifyDataSetChanged();
    }
}
