package com.obdera.accmobile.ebook.download;

import com.obdera.accmobile.ebook.entity.BookStatus;

/**
 * The stored download state of the e-books, one record a book.
 */
public interface DownloadDao {

    /** The book's record once a part of it is complete (its type and size), else null. */
    BookStatus getBook(String bookId);

    void updateDownloadSize(String bookId, int downloadSize);

    /** Records the size of the part being downloaded. */
    void updateSize(String bookId, int size);

    /** Records that the part of this type is complete. */
    void updateCompletedType(String bookId, String type);

    /** Marks the whole book downloaded. */
    void setCompleted(String bookId);

    /** Sets the status: 0 not downloaded, 1 done, 2 downloading, 4 paused. */
    void updateStatus(String bookId, int status);

    /** Adds the book's record unless there is one. */
    void save(BookStatus book);
}
