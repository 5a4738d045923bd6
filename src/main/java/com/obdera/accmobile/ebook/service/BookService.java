package com.obdera.accmobile.ebook.service;

import android.content.Context;

/**
 * The e-book services of one screen, bound to its context.
 */
public class BookService {
    private final Context context;

    public BookService(Context context) {
        this.context = context;
    }
}
