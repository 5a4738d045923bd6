package com.obdera.accmobile.ebook.download;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.ebook.entity.BookStatus;

/**
 * Starts, pauses and resumes e-book downloads: queues the book and starts BookDownloadService,
 * which works through the queue, or tells the service to pause the book.
 */
public class DownloadManager {
    private static DownloadManager instance;
    private final Context context;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    /**
     * Queues the book (status 2) and makes sure the service runs. A positive priority puts it
     * before the other waiting books; the tag is for the caller's own bookkeeping.
     */
    public void download(String tag, BookStatus book, int priority) {
        book.setStatus(2);
        DownloadDao dao = DownloadConstants.getDownloadDao();
        dao.save(book);
        dao.updateStatus(book.getBookId(), 2);
        DownloadConstants.addToQueue(book, priority > 0);
        context.startService(new Intent(context, BookDownloadService.class));
    }

    /** Takes the book out of the queue (status 4) and stops its transfer if it is running. */
    public void pause(String tag, BookStatus book) {
        book.setStatus(4);
        DownloadConstants.getDownloadDao().updateStatus(book.getBookId(), 4);
        if (DownloadConstants.getCurrentBook() == null
                || !book.getBookId().equals(DownloadConstants.getCurrentBook().getBookId())) {
            DownloadConstants.removeFromQueue(book);
        }
        Intent intent = new Intent("com.obdera.accmobile.ebook.download");
        intent.putExtra("cmd", 4);
        intent.putExtra("bookid", book.getBookId());
        context.sendBroadcast(intent);
    }

    /** Queues a paused book again; its download goes on from the part already fetched. */
    public void resume(String tag, BookStatus book, int priority) {
        download(tag, book, priority);
    }
}
