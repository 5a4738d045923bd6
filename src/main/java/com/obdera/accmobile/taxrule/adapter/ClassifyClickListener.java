/*
 * Title-tap handler for a category group: it records the click with EventTracker, then opens the
 * group's own category through CategoryAdapter.openClassList. When that category's id is 0, the
 * tap does nothing further.
 */
package com.obdera.accmobile.taxrule.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.taxrule.entity.gsonbean.ClassifyContentEntity;

class ClassifyClickListener implements View.OnClickListener {
    final ClassifyContentEntity entity;
    final CategoryAdapter adapter;

    ClassifyClickListener(CategoryAdapter adapter, ClassifyContentEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        if (entity.getCategoryContentBean().getId() != 0) {
            CategoryAdapter.openClassList(entity.getCategoryContentBean(), adapter.context);
        }
    }
}
