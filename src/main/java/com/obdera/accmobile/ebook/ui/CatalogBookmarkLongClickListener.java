/*
 * Enters delete mode for a bookmark row on long press: the adapter marks that position as checked,
 * and the row's delete icon is made visible.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.R;

/**
 * @Package com.obdera.accmobile.ebook.ui
 * 目录书签长按监听
 */
class CatalogBookmarkLongClickListener implements AdapterView.OnItemLongClickListener {
    final    CatalogAndBookMark mark;

    CatalogBookmarkLongClickListener(CatalogAndBookMark catalogAndBookMark) {
        super();
        this.mark = catalogAndBookMark;
    }

    //返回true，消费该事件
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        mark.bookmarkAdapter.markChecked(position);
        // The row layout must contain item_delete, or findViewById returns null and the next line
        // throws.
        View deleteImage = view.findViewById(R.id.item_delete);//删除图片
        deleteImage.setVisibility(View.VISIBLE);
        // Consuming the event keeps the list from also sending a normal item click for the same
        // press.
        return true;
    }
}
