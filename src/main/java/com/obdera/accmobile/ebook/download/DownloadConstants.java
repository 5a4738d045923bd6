package com.obdera.accmobile.ebook.download;

import com.obdera.accmobile.ebook.entity.BookStatus;
import com.obdera.framework.BaseVolleyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The queue of books to download, shared by the download manager and BookDownloadService. The
 * head of the queue is the book being downloaded; it stays there until its download returns.
 */
public class DownloadConstants {
    private static final List<BookStatus> queue = new ArrayList<>();
    private static BookStatus currentBook;
    private static DownloadDao downloadDao;

    public static synchronized DownloadDao getDownloadDao() {
        if (downloadDao == null) {
            downloadDao = new DownloadDatabase(BaseVolleyApplication.context);
        }
        return downloadDao;
    }

    /** A copy of the queue, head first. */
    public static synchronized List<BookStatus> getQueue() {
        return new ArrayList<>(queue);
    }

    /** Adds the book unless a book of the same id is queued; first puts it right after the head. */
    public static synchronized boolean addToQueue(BookStatus book, boolean first) {
        for (BookStatus queued : queue) {
            if (queued.getBookId() != null && queued.getBookId().equals(book.getBookId())) {
                return false;
            }
        }
        if (first && queue.size() > 1) {
            queue.add(1, book);
        } else {
            queue.add(book);
        }
        return true;
    }

    public static synchronized void removeFromQueue(BookStatus book) {
        for (int i = queue.size() - 1; i >= 0; i--) {
            BookStatus queued = queue.get(i);
            if (queued == book || (queued.getBookId() != null && queued.getBookId().equals(book.getBookId()))) {
                queue.remove(i);
            }
        }
    }

    public static synchronized void clearQueue() {
        queue.clear();
    }

    public static synchronized BookStatus getCurrentBook() {
        return currentBook;
    }

    public static synchronized void setCurrentBook(BookStatus book) {
        currentBook = book;
    }
}
