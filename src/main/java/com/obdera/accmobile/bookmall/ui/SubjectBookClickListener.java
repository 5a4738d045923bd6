/*
 * Routes the per-book buttons of SubjectBooksAdapter to SubjectBooksFragment, finding each book in
 * the shared list by adapter position. Cart and destine actions need sign-in, otherwise the login
 * view opens. When signed in they store the book in the fragment's selectedBook and send a
 * one-entry cart map through its bookManager. Read and trial-read call fragment.openBook, and
 * tapping the item opens DetailsActivity. Most actions also log a button event named after the
 * current subject.
 */
package com.obdera.accmobile.bookmall.ui;

import android.content.Intent;
import android.widget.Toast;

import com.obdera.accmobile.ebook.adapter2.SubjectBooksAdapter;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.accmobile.ebook.entity.join_shopping_car.JsonBean;
import com.obdera.accmobile.ebook.ui.DetailsActivity;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

class SubjectBookClickListener implements SubjectBooksAdapter.SubjectBookActionListener {
    final SubjectBooksFragment fragment;
    final List books;

    SubjectBookClickListener(SubjectBooksFragment fragment, List books) {
        this.fragment = fragment;
        this.books = books;
    }

    @Override
    public void onDetailClick(int position) {
        // selectedBook is set before the sign-in check, so it changes even when the login view
        // opens instead.
        fragment.selectedBook = (SubjectBooks.BookListInfoBean) books.get(position);
        if (SessionFacade.isSignedIn()) {
            // 加入购物车
            fragment.trackButtonEvent(fragment.eduSubjectName, "加入购物车");
            // The map holds one entry, e.g. key id1024 for product 1024, whose JsonBean is built
            // from 1 and the product id.
            JsonBean userCurrent = new JsonBean(1, fragment.selectedBook.getProductID());
            HashMap<String, JsonBean> jsonObject = new HashMap<>();
            jsonObject.put("id" + fragment.selectedBook.getProductID(), userCurrent);
            fragment.bookManager.addToCart(jsonObject, fragment.activity, fragment.courseEduId, 1);
        } else {
            EbookUtils.openLoginView(fragment.activity);
        }

    }

    @Override
    public void onPriceClick(int position) {
        fragment.trackButtonEvent(fragment.eduSubjectName, "阅读");
        ToastUtils.showToast(fragment.activity, "点击了阅读按钮", Toast.LENGTH_SHORT);
        fragment.openBook(position, books);
    }

    @Override
    public void onDownloadClick(int position) {
        if (SessionFacade.isSignedIn()) {
            fragment.trackButtonEvent(fragment.eduSubjectName, "预定");
            fragment.selectedBook = (SubjectBooks.BookListInfoBean) books.get(position);
            // Sends the same cart request as onDetailClick, but tracked as 预定 and only after
            // sign-in is confirmed.
            JsonBean userCurrent = new JsonBean(1, ((SubjectBooks.BookListInfoBean) books.get(position)).getProductID());
            HashMap<String, JsonBean> jsonObject = new HashMap<>();
            jsonObject.put("id" + ((SubjectBooks.BookListInfoBean) books.get(position)).getProductID(), userCurrent);
            fragment.bookManager.addToCart(jsonObject, fragment.activity, fragment.courseEduId, 1);
        } else {
            EbookUtils.openLoginView(fragment.activity);
        }
    }

    @Override
    public void onCollectClick(int position) {
        // Unlike onPriceClick, the book is opened before the event is logged.
        fragment.openBook(position, books);
        fragment.trackButtonEvent(fragment.eduSubjectName, "试读");
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(fragment.activity, DetailsActivity.class);
        // DetailsActivity receives the entry's isEbook value, product id and flag, plus the
        // fragment's subject id.
        intent.putExtra("isBook", ((SubjectBooks.BookListInfoBean) books.get(position)).getIsEbook());
        // 书的productID
        intent.putExtra("productID", ((SubjectBooks.BookListInfoBean) books.get(position)).getProductID());
        // 书是否已购
        intent.putExtra("isbuy", ((SubjectBooks.BookListInfoBean) books.get(position)).getFlag());
        intent.putExtra("eduSubjectID", fragment.eduSubjectId);
        fragment.startActivity(intent);
    }
}
