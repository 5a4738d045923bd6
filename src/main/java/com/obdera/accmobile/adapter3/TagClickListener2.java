/*
 * Records a tap through EventTracker and then reads the tapped view's tag as an integer index.
 */
package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class TagClickListener2 implements View.OnClickListener {
    final OptionListAdapter adapter;

    TagClickListener2(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // The tag has to be an Integer: a null tag fails on unboxing, and any other type fails the
        // cast.
        int index = (Integer) view.getTag();
    }
}
