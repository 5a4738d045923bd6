/*
 * Static helpers that prepare Book objects for the shared DownloadManager and keep their download
 * fields in step with it. ensureDownloadIndex and ensureDownloadPath fill in a missing key and
 * folder, and the lookup, stop and start helpers call them first. Status codes go through
 * applyDownloadStatus, which also derives the book's isDownLoad flag. Before the stop and start
 * helpers hand a book to DownloadManager, they save it through BookRecordManager under the current
 * org name.
 */
package com.obdera.accmobile.app.download.book;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.ebook.cache.BookDownloadManager;
import com.obdera.accmobile.data.db.BookRecordManager;
import com.obdera.accmobile.ebook.entity.Book;
import com.obdera.accmobile.ebook.ui.BookShlfActivity;
import com.obdera.accmobile.ebook.utils.EbookUtils;

import app.core.AppGlobals;
import app.question.view.ListUtils;
import com.obdera.framework.util.StringUtils;
import app.download.DownloadFile;
import app.download.DownloadIndex;
import app.media.DownloadPathResolver;

import java.util.ArrayList;
import java.util.Iterator;

public class BookDownloadUtils {
    /**
     * Returns the first book whose download index equals the given one, or null for an empty list,
     * a null index or no match. Each book visited gets ensureDownloadIndex first, so books checked
     * before the match may be given an index and path as a side effect.
     */
    public static Book findBookByIndex(ArrayList<Book> books, DownloadIndex downloadIndex) {
        if (ListUtils.isEmpty(books) || downloadIndex == null) {
            return null;
        }
        Iterator<Book> it = books.iterator();
        while (it.hasNext()) {
            Book book = it.next();
            ensureDownloadIndex(book);
            if (book.getDownloadIndex().equals(downloadIndex)) {
                return book;
            }
        }
        return null;
    }

    /**
     * With isBuy 1 the buy record is updated with the fixed first argument "0", the book is marked
     * purchased and its files are deleted through EbookUtils. Any other value removes the book
     * from BookDownloadManager and clears its files there. Null is ignored.
     */
    public static void updateBuyState(Book book) {
        if (book == null) {
            return;
        }
        if (book.getIsBuy() == 1) {
            BookDownloadManager.getInstance().updateBuyRecord("0", book.getIsBuy(), SessionFacade.getOrgName(), book.getBookId(), book.getCloseTime());
            BookRecordManager.getInstance().markPurchased(book.getBookId());
            EbookUtils.deleteBookFiles(book);
            return;
        }
        BookDownloadManager.getInstance().removeBook(book.getBookId());
        BookDownloadManager.getInstance().clearBookFiles(book.getBookId());
    }

    /**
     * Stores the status as given, then derives the isDownLoad flag: 2, 3 and 6 map to 2, 1 maps to
     * 1, and every other value maps to 0. For example, the 4 set by enqueueBook gives 0 and the 3
     * set by startBookDownload gives 2. The status is set before the try, so it stays even if
     * setting the flag throws.
     */
    public static void applyDownloadStatus(Book book, int downloadStatus) {
        int downloadFlag;
        if (book == null) {
            return;
        }
        book.setDownloadStatus(downloadStatus);
        try {
            if (downloadStatus == 2 || downloadStatus == 3 || downloadStatus == 6) {
                downloadFlag = Integer.parseInt("2");
            } else if (downloadStatus != 1) {
                downloadFlag = Integer.parseInt("0");
            } else {
                downloadFlag = Integer.parseInt("1");
            }
            book.setIsDownLoad(downloadFlag);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public static void syncProgress(Book book, DownloadFile downloadFile, int downloadStatus) {
        if (book == null || downloadFile == null) {
            return;
        }
        // Sizes are copied before percent and status, so the status applied last sets the flag
        // from the same value it stores.
        book.setDownloadSize(downloadFile.getDownloadSize());
        book.setFileSize(downloadFile.getFileSize());
        // When the file's own percent is still zero, the progress is computed from the download
        // file instead.
        if (downloadFile.getPercent() == 0) {
            book.setPercent(DownloadManager.getDownloadProgress(downloadFile));
        } else {
            book.setPercent(downloadFile.getPercent());
        }
        applyDownloadStatus(book, downloadStatus);
    }

    /**
     * enqueueBook only stops books that are currently downloading, so this stops every downloading
     * book in the list and leaves the others unchanged.
     */
    public static void enqueueAll(ArrayList<Book> books) {
        if (ListUtils.isEmpty(books)) {
            return;
        }
        Iterator<Book> it = books.iterator();
        while (it.hasNext()) {
            enqueueBook(it.next());
        }
    }

    public static void ensureDownloadIndex(Book book) {
        if (book == null) {
            return;
        }
        // An existing index is kept as is, even if the session's org name has changed since. A new
        // one combines the book id, the org name passed through toSafeString, and the type.
        if (book.getDownloadIndex() == null) {
            book.setDownloadIndex(new DownloadIndex(book.getBookId(), StringUtils.toSafeString(SessionFacade.getOrgName()), book.getType()));
        }
        ensureDownloadPath(book);
    }

    public static void ensureDownloadPath(Book book) {
        if (book == null) {
            return;
        }
        String downloadPath = book.getDownloadPath();
        // The literal text "null" counts as missing, the same as an empty path.
        if (TextUtils.isEmpty(downloadPath) || "null".equals(downloadPath)) {
            book.setDownloadPath(DownloadPathResolver.getDownloadPath());
        }
    }

    public static void enqueueBook(Book book) {
        if (book == null) {
            return;
        }
        ensureDownloadIndex(book);
        // Only a book that is downloading is touched. Status 4 clears its flag to 0, the record is
        // saved, and only then is the task stopped.
        if (DownloadManager.sharedInstance.isDownloading(book)) {
            applyDownloadStatus(book, 4);
            BookRecordManager.getInstance().saveBook(SessionFacade.getOrgName(), book);
            DownloadManager.sharedInstance.stopTask(book);
        }
    }

    public static void startBookDownload(Book book) {
        if (book == null) {
            return;
        }
        ensureDownloadIndex(book);
        // Without a usable path from checkDownloadPath, the method returns with no change to
        // status or records.
        if (TextUtils.isEmpty(DownloadPathResolver.checkDownloadPath(AppGlobals.getApplicationContext()))) {
            return;
        }
        // Only a stopped task is restarted: status 3 (flag 2), needQueue off, display name set to
        // the book name, the record saved, then the task started with an intent whose component is
        // BookShlfActivity.
        if (DownloadManager.sharedInstance.isStopped(book)) {
            applyDownloadStatus(book, 3);
            book.setNeedQueue(false);
            book.setDisplayName(book.getBookName());
            BookRecordManager.getInstance().saveBook(SessionFacade.getOrgName(), book);
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(AppGlobals.getApplicationContext(), BookShlfActivity.class));
            DownloadManager.sharedInstance.startTask(book, intent);
        }
    }
}
