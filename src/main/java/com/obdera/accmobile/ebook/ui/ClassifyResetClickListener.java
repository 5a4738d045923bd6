/*
 * Reset button handler for the screening popup's three rows. It moves each row's selection flag
 * from the activity's current index to index 0 and refreshes the three adapters. It then zeroes
 * formatIndex, kindIndex and stateIndex and saves 0 under the "cl" plus classifyType key in each
 * of the three preference stores.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.ebook.adapter.CityScreenAdapter;

import java.util.ArrayList;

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
        // The flags are cleared at the current indices, so these lines must run before the indices
        // are zeroed below; reversing the order would leave the old selections marked.
        this.firstList.set(this.activity.formatIndex, false);
        this.firstList.set(0, true);
        this.firstAdapter.notifyDataSetChanged();
        this.secondList.set(this.activity.kindIndex, false);
        this.secondList.set(0, true);
        this.secondAdapter.notifyDataSetChanged();
        this.thirdList.set(this.activity.stateIndex, false);
        this.thirdList.set(0, true);
        this.thirdAdapter.notifyDataSetChanged();
        // These flags make the next selection in each row clear flag 0, the one this reset just
        // marked, instead of the row's constructor-supplied position.
        this.activity.formatChanged = true;
        this.activity.kindChanged = true;
        this.activity.stateChanged = true;
        this.activity.formatIndex = 0;
        this.activity.kindIndex = 0;
        this.activity.stateIndex = 0;
        this.activity.formatPrefs.edit().putInt("cl" + this.classifyType, this.activity.formatIndex).commit();
        this.activity.kindPrefs.edit().putInt("cl" + this.classifyType, this.activity.kindIndex).commit();
        this.activity.statePrefs.edit().putInt("cl" + this.classifyType, this.activity.stateIndex).commit();
    }
}
