/*
 * Turns the row actions of a subject-book list into work on the owning SubjectBooksFragment2:
 * adding a book to the cart, opening it for reading, or starting the details screen. Each callback
 * looks up the book by adapter position in the shared list. It then reads or writes fragment
 * fields such as selectedBook, helper, courseEduId and eduSubjectId.
 */
package com.obdera.accmobile.bookmall.ui;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.ebook.adapter.SubjectBookAdapter;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.accmobile.ebook.entity.join_shopping_car.JsonBean;
import com.obdera.accmobile.ebook.ui.DetailsActivity;
import com.obdera.accmobile.ebook.utils.EbookUtils;

import java.util.HashMap;
import java.util.List;

class BookItemClickListener implements SubjectBookAdapter.SubjectBookActionListener {
    final SubjectBooksFragment2 fragment;
    /**
     * Raw list of SubjectBooks.BookListInfoBean entries; the positions passed to every callback
     * index into it, so it must hold the same order the adapter shows.
     */
    final List books;

    BookItemClickListener(SubjectBooksFragment2 fragment, List books) {
        this.fragment = fragment;
        this.books = books;
    }

    @Override
    public void onDetail(int position) {
        if (SessionFacade.isSignedIn()) {
            // Recorded on the fragment before the cart request, so later handlers on the fragment
            // can tell which book was added.
            fragment.selectedBook = (SubjectBooks.BookListInfoBean) books.get(position);
            JsonBean jb = new JsonBean(1, ((SubjectBooks.BookListInfoBean) books.get(position)).getProductID());
            HashMap params = new HashMap<>();
            // The cart map is keyed by "id" plus the product ID. For example, product 1024 gives
            // the key "id1024", holding a JsonBean built from 1 and that product ID.
            params.put("id" + ((SubjectBooks.BookListInfoBean) books.get(position)).getProductID(), jb);
            fragment.helper.addToCart(params, fragment.getActivity(), fragment.courseEduId, 1);
        } else {
            // Users who are not signed in get the login view and no cart request is made.
            EbookUtils.openLoginView((Context) fragment.getActivity());
        }
    }

    @Override
    public void onRead(int position) {
        fragment.openBook(position, books);
    }

    @Override
    public void onAddToCart(int position) {
        if (SessionFacade.isSignedIn()) {
            fragment.selectedBook = (SubjectBooks.BookListInfoBean) books.get(position);
            JsonBean jb = new JsonBean(1, ((SubjectBooks.BookListInfoBean) books.get(position)).getProductID());
            HashMap params = new HashMap<>();
            params.put("id" + ((SubjectBooks.BookListInfoBean) books.get(position)).getProductID(), jb);
            fragment.helper.addToCart(params, fragment.getActivity(), fragment.courseEduId, 1);
        } else {
            EbookUtils.openLoginView((Context) fragment.getActivity());
        }
    }

    @Override
    public void onFavorite(int position) {
        fragment.openBook(position, books);
    }

    @Override
    public void onBuy(int position) {
        // Opens DetailsActivity without any sign-in check. The extras carry the book's ebook flag,
        // its product ID, getFlag under the key isbuy, and the fragment's subject ID.
        Intent intent = new Intent(fragment.getActivity(), DetailsActivity.class);
        intent.putExtra("isBook", ((SubjectBooks.BookListInfoBean) books.get(position)).getIsEbook());
        intent.putExtra("productID", ((SubjectBooks.BookListInfoBean) books.get(position)).getProductID());
        intent.putExtra("isbuy", ((SubjectBooks.BookListInfoBean) books.get(position)).getFlag());
        intent.putExtra("eduSubjectID", fragment.eduSubjectId);
        fragment.startActivity(intent);
    }
}
