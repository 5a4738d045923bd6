/*
 * Implements the DownloadQueue hooks for books. Once a book file is downloaded, startTask unpacks
 * it into a per-book folder, while the add and remove hooks write completion and progress into
 * BookRecordManager. Unpacking calls BookZipExtractor directly for the key-less type. Other types
 * go through an asynchronous key request whose ExtractOnKeyCallback does the extraction, so the
 * DownloadCallback may be answered after startTask has returned.
 */
package com.obdera.accmobile.app.download.book;

import com.obdera.accmobile.R;
import com.obdera.accmobile.prefs.TimeFormat;
import com.obdera.accmobile.data.constant.DownloadTypes;
import com.obdera.accmobile.ebook.cache.BookDownloadManager;
import com.obdera.accmobile.data.db.BookRecordManager;
import com.obdera.accmobile.ebook.entity.Book;
import com.obdera.accmobile.ebook.utils.BookPaths;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.util.NetworkUtil;

import app.core.AppGlobals;
import app.download.DownloadCallback;
import app.download.DownloadFile;
import app.download.DownloadIndex;
import app.download.DownloadQueue;
import app.download.model.DownloadSettings;

import java.io.File;

public class BookFileDownloader implements DownloadQueue {
    /**
     * Only reports success; the book is not used and nothing is unpacked.
     */
    private void notifySuccess(Book book, DownloadCallback downloadCallback) {
        if (downloadCallback != null) {
            downloadCallback.onSuccess();
        }
    }

    private void extractBookFile(Book book, DownloadCallback downloadCallback) {
        DownloadIndex downloadIndex = book.getDownloadIndex();
        File file = new File(book.getDownloadPath(), book.getFileName());
        String bookId = downloadIndex.getArg1();
        // The target folder is external path, book dir and the index's first argument; for
        // example, book id 42 unpacks into <external>/<bookDir>/42.
        String unzipPath = EbookUtils.getExternalPath() + File.separator + BookPaths.getBookDir() + File.separator + bookId;
        String absolutePath = file.getAbsolutePath();
        // Books of this type are unpacked without requesting a key first
        if (DownloadTypes.KEY_TYPE.equals(downloadIndex.getArg3())) {
            // Result 1 means success; any other result is reported as error code 11 with the unzip
            // error text.
            if (1 == BookZipExtractor.extractBookZip(unzipPath, absolutePath, null)) {
                if (downloadCallback != null) {
                    downloadCallback.onSuccess();
                    return;
                }
                return;
            } else if (downloadCallback != null) {
                downloadCallback.onError(String.valueOf(11), AppGlobals.getApplicationContext().getString(R.string.book_unzip_error));
                return;
            } else {
                return;
            }
        }
        // For other types, extraction waits for the key and runs in ExtractOnKeyCallback, so this
        // returns before the callback is answered.
        BookKeyRequester.requestBookKey(downloadIndex.getArg1(), new ExtractOnKeyCallback(this, unzipPath, absolutePath, downloadCallback));
    }

    @Override
    public void addTask(DownloadFile downloadFile) {
        DownloadIndex downloadIndex = downloadFile.getDownloadIndex();
        // Marks the record completed using the index's second and first arguments, then stamps the
        // last access time with the current time.
        BookRecordManager.getInstance().markCompleted(downloadIndex.getArg2(), downloadIndex.getArg1());
        BookDownloadManager.getInstance().updateLastAccess(downloadIndex.getArg1(), TimeFormat.now());
    }

    @Override
    public boolean hasTasks() {
        // True only when the device is not on Wi-Fi and the download-check setting is on.
        return (NetworkUtil.isWifi(AppGlobals.getApplicationContext()) || !DownloadSettings.getInstance().isDownloadCheck()) ? false : true;
    }

    @Override
    public void removeTask(DownloadFile downloadFile) {
        DownloadIndex downloadIndex = downloadFile.getDownloadIndex();
        BookRecordManager.getInstance().updateProgress(downloadIndex.getArg2(), downloadIndex.getArg1(), downloadFile.getFileSize(), downloadFile.getDownloadSize());
    }

    @Override
    public boolean startTask(DownloadFile downloadFile, DownloadCallback downloadCallback) {
        if (downloadFile instanceof Book) {
            Book book = (Book) downloadFile;
            int isBuy = book.getIsBuy();
            // isBuy 0 or 1 unpacks the file, and 2 reports success without unpacking. Any other
            // value, like a file that is not a Book, returns true without calling the callback;
            // every path returns true.
            if (isBuy != 1 && isBuy != 0) {
                if (isBuy == 2) {
                    notifySuccess(book, downloadCallback);
                    return true;
                }
            } else {
                extractBookFile(book, downloadCallback);
                return true;
            }
        }
        return true;
    }
}
