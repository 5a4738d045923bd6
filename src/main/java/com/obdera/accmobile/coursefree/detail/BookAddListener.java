/*
 * Handles the add action on a book card. A signed-in user sends a "coursefree_add_book" broadcast
 * that carries the book under "coursefreebook", using the owning row's context. Anyone else is
 * sent to login instead, and nothing is broadcast.
 */
package com.obdera.accmobile.coursefree.detail;

import android.content.Intent;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.callback2.ValueCallback2;
import com.obdera.accmobile.coursefree.entity.CourseBook;
import com.obdera.accmobile.login.LoginUtils;

class BookAddListener implements ValueCallback2<CourseBook> {

    final CategoryItemHolder owner;

    BookAddListener(CategoryItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public void accept(CourseBook courseBook) {
        if(SessionFacade.isSignedIn()) {
            Intent intent = new Intent("coursefree_add_book");
            intent.putExtra("coursefreebook",courseBook);
            owner.context.sendBroadcast(intent);
        }else{
            LoginUtils.startLogin(owner.context);
        }

    }


}
