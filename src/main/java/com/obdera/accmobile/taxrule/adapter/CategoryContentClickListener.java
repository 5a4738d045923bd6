/*
 * Item-tap handler for a titled category grid: it takes the bean at the tapped position from the
 * full list it was given and opens it through CategoryAdapter.openClassList with the adapter's
 * context.
 */
package com.obdera.accmobile.taxrule.adapter;

import android.view.View;

import com.obdera.accmobile.app.ui.adapter.ItemClickListener;
import com.obdera.accmobile.taxrule.entity.gsonbean.CategoryContentBean;

import java.util.List;

class CategoryContentClickListener implements ItemClickListener {
    final CategoryAdapter adapter;
    final List list;

    CategoryContentClickListener(CategoryAdapter adapter, List list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void onItemClick(View view, int position) {
        CategoryContentBean bean = (CategoryContentBean) list.get(position);
        CategoryAdapter.openClassList(bean, adapter.context);
    }
}
