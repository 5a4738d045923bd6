/*
 * Opens the book details screen when a book card is tapped. It passes the book's ebook flag and
 * product id as ints, a buy flag of 0, and the owning row's column name as "eduSubjectID".
 */
package com.obdera.accmobile.coursefree.detail;

import android.content.Intent;

import com.obdera.accmobile.callback2.ValueListener;
import com.obdera.accmobile.coursefree.entity.CourseBook;
import com.obdera.accmobile.ebook.ui.DetailsActivity;

class BookClickListener implements ValueListener<CourseBook> {

    final CategoryItemHolder owner;

    BookClickListener(CategoryItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public void handle(CourseBook courseBook) {
        Intent intent = new Intent(owner.context,
                                              DetailsActivity.class);
        // getIsEbook and getProductID must hold decimal integers such as "1" and "1024";
        // Integer.parseInt throws NumberFormatException for anything else, including null or empty
        // text.
        int isBook = Integer.parseInt(courseBook.getIsEbook());
        int productId = Integer.parseInt(courseBook.getProductID());
        intent.putExtra("isBook", isBook);
        intent.putExtra("productID", productId);
        intent.putExtra("isbuy", 0);
        // The column name is whatever setEduSubjectID or setColumnName last stored on the row, and
        // null if neither ran.
        intent.putExtra("eduSubjectID", owner.getColumnName());
        owner.context.startActivity(intent);
    }
}
