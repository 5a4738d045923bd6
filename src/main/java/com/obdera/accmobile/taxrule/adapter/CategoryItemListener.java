/*
 * Item-tap handler for the untitled two-column grid: it takes the bean at the tapped position from
 * the copied list the grid shows and opens it through CategoryAdapter.openClassList with the
 * adapter's context.
 */
package com.obdera.accmobile.taxrule.adapter;

import android.view.View;

import com.obdera.accmobile.app.ui.adapter.ItemClickListener;
import com.obdera.accmobile.taxrule.entity.gsonbean.CategoryContentBean;

import java.util.List;

class CategoryItemListener implements ItemClickListener {
    final CategoryAdapter adapter;
    final List list;

    CategoryItemListener(CategoryAdapter adapter, List list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void onItemClick(View view, int position) {
        CategoryContentBean bean = (CategoryContentBean) list.get(position);
        CategoryAdapter.openClassList(bean, adapter.context);
    }
}
