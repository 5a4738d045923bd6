/*
 * Selection listener for the first row of the screening popup. It stores the clicked index as the
 * activity's formatIndex, saves it in formatPrefs, and updates the boolean flags behind the row's
 * adapter. position is the constructor-supplied index that is cleared together with the previous
 * one.
 */
package com.obdera.accmobile.ebook.ui;

import android.widget.TextView;

import com.obdera.accmobile.ebook.adapter.CityScreenAdapter;

import java.util.ArrayList;

class ClassifyFirstSelectListener implements CityScreenAdapter.CityScreenSelectListener {

    final BookCityClassifyActivity activity;
    final int index;
    final ArrayList list;
    final int position;
    final CityScreenAdapter adapter;

    ClassifyFirstSelectListener(BookCityClassifyActivity activity, int index, ArrayList list, int position, CityScreenAdapter adapter) {
        super();
        this.activity = activity;
        this.index = index;
        this.list = list;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onTypeSelected(TextView view, int clickedPosition, int previousPosition) {
        this.activity.formatIndex = clickedPosition;
        // The key is "cl" plus index, so index 2 writes "cl2"; commit() writes synchronously.
        this.activity.formatPrefs.edit().putInt("cl" + this.index, this.activity.formatIndex).commit();
        // unmark the default item once, afterwards the previous and the initially saved ones
        if(this.activity.formatChanged) {
            this.list.set(0, false);
            this.activity.formatChanged = false;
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
