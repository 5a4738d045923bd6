package com.obdera.accmobile.ebook.ui;

class CatalogLoadRunnable implements Runnable {

    /**
     * A reference back to the parent CatalogAndBookMark instance.
     */
    final CatalogAndBookMark catalog;

    /**
     * The data string to be parsed into a catalog tree.
     */
    final String data;

    /**
     * Package-private constructor to initialise the final fields.
     *
     * @param catalog The parent CatalogAndBookMark instance.
     * @param data The data string to be parsed into a catalog tree.
     */
    CatalogLoadRunnable(CatalogAndBookMark catalog, String data) {
        this.catalog = catalog;
        this.data = data;
    }

    @Override
    public void run() {
        // Order matters here. The data is parsed into bookCatalog before buildCatalog reads it,
        // and message 0 is sent only after both finish.
        catalog.bookCatalog.setData(data, catalog.bookId);
        catalog.buildCatalog();
        catalog.handler.sendEmptyMessage(0);
    }
}
