/*
 * Routes a tap on a book-shop category to the matching screen after logging the category name
 * through the fragment. The column type picks the branch. "shopType" opens the shelf, and
 * "shopFree" opens the free-book list only when a network is available. Any other type opens a
 * classify screen chosen by the category's course education ID.
 */
package com.obdera.accmobile.bookmall.ui;

import android.content.Intent;

import com.obdera.accmobile.ebook.adapter.BookCategoryAdapter;
import com.obdera.accmobile.ebook.entity.BookCategory;
import com.obdera.accmobile.ebook.ui.BookCityClassifyActivity;
import com.obdera.accmobile.ebook.ui.FreeBookActivity;
import com.obdera.accmobile.ebook.ui.MyBookShelfActivity;
import com.obdera.accmobile.ebook.ui.OtherClassifyActivity;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.util.NetworkUtil;

class CategoryClickListener implements BookCategoryAdapter.BookCategoryListener {
    final BookShopFragment owner;

    CategoryClickListener(BookShopFragment bookShopFragment) {
        this.owner = bookShopFragment;
    }

    @Override
    public void onCategoryClick(BookCategory category) {
        if (category != null) {
            String type = category.getColumnType();
            Intent intent = null;
            this.owner.logNavButtonClick(category.getClassName());
            if ("shopType".equals(type)) {
                intent = new Intent(this.owner.getActivity(), MyBookShelfActivity.class);
            } else if ("shopFree".equals(type)) {
                if (NetworkUtil.isNetworkAvailable(this.owner.getActivity())) {
                    // This branch starts its activity directly and leaves intent null, so the
                    // start at the end does nothing for it.
                    this.owner.startActivity(new Intent(this.owner.getActivity(), FreeBookActivity.class));
                } else {
                    // Without a network, a centered toast is shown and nothing opens.
                    EbookUtils.showCenterToast(this.owner.getActivity(), "请连接网络!");
                }
            } else {
                try {
                    String className;
                    // A course education ID above 0, such as "5", opens the course classify screen
                    // with courseEduID 5 and the class name under courseEduName. Zero or a
                    // negative value opens the other classify screen with the category ID and the
                    // class name under titleName.
                    if (Integer.parseInt(category.getCourseEduID()) > 0) {
                        intent = new Intent(this.owner.getActivity(), BookCityClassifyActivity.class);
                        intent.putExtra("courseEduID", Integer.parseInt(category.getCourseEduID()));
                        className = "courseEduName";
                        // type is reused here to carry the class name that goes into the extra
                        // below.
                        type = category.getClassName();
                    } else {
                        intent = new Intent(this.owner.getActivity(), OtherClassifyActivity.class);
                        intent.putExtra("categoryID", Integer.parseInt(category.getCategoryID()));
                        className = "titleName";
                        type = category.getClassName();
                    }
                    intent.putExtra(className, type);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (intent != null) {
                this.owner.startActivity(intent);
            }
        }
    }
}
