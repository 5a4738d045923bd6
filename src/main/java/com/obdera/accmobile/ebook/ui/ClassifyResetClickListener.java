package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.ebook.adapter.CityScreenAdapter;

import java.util.ArrayList;

/**
 * Puts all three filter rows back to their first item, in the lists, the activity indexes and the
 * stored preferences.
 */
class ClassifyResetClickListener implements android.view.View.OnClickListener {

    final BookCityClassifyActivity activity;
    final ArrayList firstList;
    final CityScreenAdapter firstAdapter;
    final ArrayList secondList;
    final CityScreenAdapter secondAdapter;
    final ArrayList thirdList;
    final CityScreenAdapter thirdAdapter;
    final int classifyType;

    ClassifyResetClickListener(BookCityClassifyActivity activity, ArrayList firstList, CityScreenAdapter firstAdapter, ArrayList secondList, CityScreenAdapter secondAdapter, ArrayList thirdList, CityScreenAdapter thirdAdapter, int classifyType) {
        super();
        this.activity = activity;
        this.firstList = firstList;
        this.firstAdapter = firstAdapter;
        this.secondList = secondList;
        this.secondAdapter = secondAdapter;
        this.thirdList = thirdList;
        this.thirdAdapter = thirdAdapter;
        this.classifyType = classifyType;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        // The old index is cleared before index 0 is set, so if the old index was already 0 it
        // ends up true.
        this.firstList.set(this.activity.firstIndex, Boolean.valueOf(false));
        this.firstList.set(0, Boolean.valueOf(true));
        this.firstAdapter.notifyDataSetChanged();
        this.secondList.set(this.activity.secondIndex, Boolean.valueOf(false));
        this.secondList.set(0, Boolean.valueOf(true));
        this.secondAdapter.notifyDataSetChanged();
        this.thirdList.set(this.activity.thirdIndex, Boolean.valueOf(false));
        this.thirdList.set(0, Boolean.valueOf(true));
        this.thirdAdapter.notifyDataSetChanged();
        // Default flags tell the tag listeners to unmark item 0 on the next click instead of the
        // previous position.
        this.activity.firstIsDefault = true;
        this.activity.secondIsDefault = true;
        this.activity.thirdIsDefault = true;
        this.activity.firstIndex = 0;
        this.activity.secondIndex = 0;
        this.activity.thirdIndex = 0;
        // Written after the indexes are zeroed, so each stores 0 under the key for this
        // classifyType.
        this.activity.firstPreferences.edit().putInt("cl" + this.classifyType, this.activity.firstIndex).commit();
        this.activity.secondPreferences.edit().putInt("cl" + this.classifyType, this.activity.secondIndex).commit();
        this.activity.thirdPreferences.edit().putInt("cl" + this.classifyType, this.activity.thirdIndex).commit();
    }
}
